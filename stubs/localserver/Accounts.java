/*
 * Part of the stand-in for the app's HTTP API server (see ApiServer): registering, logging in
 * and the account's own calls (Api paths v1/server/login, register, code, vaptcha, member
 * (profile), write/off, config, token, qrCode).
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Accounts {
    /** Account closed (written off): it can't log in, its phone can't register. */
    static final int CLOSED_LOGIN = 10124, CLOSED_REGISTER = 10125;
    /** Account prohibited (blocked). */
    static final int PROHIBITED = 10057;
    /** IM notice type (typeu) of the server's notices about the account ({"infoType": ...}). */
    static final int NOTICE_INFO = 53;
    /** The VIP level the app reads as no VIP (the levels are 20 to 50), and the one to apply for unblocking. */
    static final int NO_VIP = 10, APPLY_VIP = 20;
    /** How long a closure waits before it is final (writeOffTime), in ms. */
    static final long CLOSE_DELAY = 15L * 24 * 3600 * 1000;

    /** The SMS code last "sent" to each telephone (area code and number), as the user reads it. */
    static final Map<String, String> smsCodes = new HashMap<>();
    /** The newest release of the app. */
    static String newVersion = "1.0.0";
    private static final Random random = new Random();

    /** Publishes a release of the app (what the operators do); a test's own call. */
    public static synchronized void release(String version) {
        newVersion = version;
    }

    /** The SMS code the server last sent to this telephone (area code and number), or null. */
    public static synchronized String sentCode(String telephone) {
        return smsCodes.get(telephone);
    }

    /** Prohibits an account for a reason (what the operators do); a test's own call. */
    public static void prohibit(ApiServer server, String telephone, String reason) {
        synchronized (server.store) {
            JsonObject u = server.store.byPhone(telephone);
            u.addProperty("prohibited", true);
            u.addProperty("blockReason", reason);
            u.addProperty("blockTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        }
    }

    /**
     * Approves the account's advertiser sign-up (what the operators do); a test's own call. The
     * member becomes a merchant (adType 1) and their app is told (typeu 53, open_ad).
     */
    public static void approveAdvertiser(ApiServer server, String telephone) {
        int memberId;
        synchronized (server.store) {
            JsonObject u = server.store.byPhone(telephone);
            if (!u.has("adInfoStatus")) throw new IllegalStateException("no advertiser sign-up of " + telephone);
            u.addProperty("adInfoStatus", 2);
            u.addProperty("adType", 1);
            memberId = u.get("memberId").getAsInt();
        }
        Friends.push(memberId, NOTICE_INFO, "{\"infoType\":\"open_ad\"}");
    }

    static synchronized String send(String telephone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(telephone, code);
        return code;
    }

    /** Checks and uses up the code sent to telephone. */
    static synchronized void checkCode(String telephone, String code) {
        if (code == null || !code.equals(smsCodes.get(telephone))) {
            throw new ApiServer.ApiError("wrong verification code");
        }
        smsCodes.remove(telephone);
    }

    static boolean closed(JsonObject u) {
        return u.has("writeOffTime") && u.get("writeOffTime").getAsLong() > 0;
    }

    /** The checks every login makes, then the login. */
    static JsonObject login(Store store, JsonObject u) {
        if (closed(u)) throw new ApiServer.ApiError(CLOSED_LOGIN, "this account is closed");
        if (u.has("prohibited") && u.get("prohibited").getAsBoolean()) {
            throw new ApiServer.ApiError(PROHIBITED, "this account is prohibited");
        }
        return store.login(u);
    }

    static void register(ApiServer server) {
        Store store = server.store;
        // Register: the code sent to the phone, then the account, logged in at once (the answer
        // is the CompleteInfoBean).
        server.route("v1/server/register/info", call -> {
            String phone = call.need("telephone");
            JsonObject old = store.byPhone(phone);
            if (old != null && closed(old)) throw new ApiServer.ApiError(CLOSED_REGISTER, "this phone's account is closed");
            checkCode(phone, call.need("smsCode"));
            String nick = call.param("nickName");
            JsonObject u = store.newUser(call.param("areaCode"), phone, call.need("passwd"),
                    nick == null || nick.isEmpty() ? phone : nick);
            u.addProperty("sex", call.intParam("sex", 0));
            return store.login(u);
        });
        // A nickname is free unless another account uses it.
        server.route("v1/server/register/checkName", call -> {
            String nick = call.need("nickName");
            for (JsonObject u : store.users.values()) {
                if (nick.equals(u.get("nickName").getAsString())) throw new ApiServer.ApiError("this nickname is taken");
            }
            return null;
        });
        // The image check (a captcha service's ticket): the page hands over a ticket and its
        // random string.
        server.route("v1/server/vaptcha/describe", call -> {
            call.need("ticket");
            call.need("randStr");
            return null;
        });
        // Sends a code by "SMS". stat: 1 register, 2 log in, 3 reset password, 5 new phone.
        server.route("v1/server/code/sendSms", call -> {
            String phone = call.need("telephone");
            JsonObject u = store.byPhone(phone);
            int stat = call.intParam("stat", 0);
            if (stat == 1 || stat == 5) {
                if (u != null && closed(u)) throw new ApiServer.ApiError(CLOSED_REGISTER, "this phone's account is closed");
                if (u != null) throw new ApiServer.ApiError("this phone number is registered already");
            } else if (u == null) {
                throw new ApiServer.ApiError("this phone number is not registered");
            } else if (closed(u)) {
                throw new ApiServer.ApiError(CLOSED_LOGIN, "this account is closed");
            }
            send(phone);
            return null;
        });
        // A code to the caller's own phone (before changing it).
        server.route("v1/server/code/sendLogin", call -> {
            send(call.me().get("telephone").getAsString());
            return null;
        });
        server.route("v1/server/code/checkSmsCode", call -> {
            checkCode(call.me().get("telephone").getAsString(), call.need("smsCode"));
            return null;
        });
        // Password login.
        server.route("v1/server/login/passwd", call -> {
            JsonObject u = store.byPhone(call.need("telephone"));
            if (u == null || !store.passwordMatches(u, call.param("passwd"))) {
                throw new ApiServer.ApiError("wrong phone number or password");
            }
            return login(store, u);
        });
        server.route("v1/server/login/smsCode", call -> {
            String phone = call.need("telephone");
            JsonObject u = store.byPhone(phone);
            if (u == null) throw new ApiServer.ApiError("this phone number is not registered");
            checkCode(phone, call.need("smsCode"));
            return login(store, u);
        });
        // A prohibited account's details (the Prohibit bean); from VIP1 (level 20) it may apply to
        // be unblocked, once.
        server.route("v1/server/login/blockInfo", call -> {
            JsonObject u = store.byPhone(call.need("areaCode") + call.need("phone"));
            if (u == null || !u.has("prohibited")) throw new ApiServer.ApiError("this account is not prohibited");
            JsonObject p = new JsonObject();
            for (String k : new String[] {"memberId", "nickName", "accountId", "vipLevel", "blockTime", "blockReason", "applyTime"}) {
                if (u.has(k)) p.add(k, u.get(k));
            }
            boolean applied = u.has("applyTime");
            p.addProperty("applyVipLevel", APPLY_VIP);
            p.addProperty("hasApply", applied ? 1 : 0);
            p.addProperty("canApply", !applied && u.get("vipLevel").getAsInt() >= APPLY_VIP ? 1 : 0);
            return p;
        });
        server.route("v1/server/login/selfUnblock", call -> {
            JsonObject u = store.user(call.intParam("memberId", 0));
            if (!u.has("prohibited") || u.has("applyTime") || u.get("vipLevel").getAsInt() < APPLY_VIP) {
                throw new ApiServer.ApiError("this account can't apply");
            }
            u.addProperty("applyTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            return null;
        });
        // The caller's own account, as it stands now (VIP level, ad type ...).
        server.route("v1/server/login/get", call -> call.me());
        server.route("v1/server/login/out", call -> {
            logout(store, call.myId());
            return null;
        });
        // Closing the account: closed at once (no login; its phone can't register again), final
        // at writeOffTime; a session still open may withdraw it.
        server.route("v1/server/write/off/apply", call -> {
            long at = System.currentTimeMillis() + CLOSE_DELAY;
            call.me().addProperty("writeOffTime", at);
            logout(store, call.myId());
            JsonObject r = new JsonObject();
            r.addProperty("code", 1);
            r.addProperty("writeOffTime", at);
            return r;
        });
        server.route("v1/server/write/off/cancel", call -> {
            call.me().remove("writeOffTime");
            return null;
        });
        // The profile.
        server.route("v1/server/member/change/nickName", call -> set(call, "nickName", call.need("nickName")));
        server.route("v1/server/member/change/signature", call -> set(call, "signature", call.param("signature")));
        server.route("v1/server/member/change/birthday", call -> set(call, "birthday", call.need("birthday")));
        server.route("v1/server/member/change/address", call -> set(call, "address", call.need("address")));
        server.route("v1/server/member/change/sex", call -> {
            call.me().addProperty("sex", call.intParam("sex", 0));
            return null;
        });
        server.route("v1/server/member/change/accountId", call -> {
            String id = call.need("accountId");
            for (JsonObject u : store.users.values()) {
                if (u != call.me() && id.equals(u.get("accountId").getAsString())) throw new ApiServer.ApiError("this ID is taken");
            }
            return set(call, "accountId", id);
        });
        // The head image last uploaded (Files: upload/param/v2, head type) becomes the avatar.
        server.route("v1/server/member/change/avatar", call -> {
            JsonObject me = call.me();
            if (!me.has("uploadedHead")) throw new ApiServer.ApiError("no image uploaded");
            me.addProperty("originalUrl", me.get("uploadedHead").getAsString());
            me.addProperty("smallUrl", me.get("uploadedHead").getAsString());
            Files.avatars.put("avatar/" + me.get("memberId").getAsInt() + ".jpg", me.get("uploadedHead").getAsString());
            return null;
        });
        server.route("v1/server/member/change/passwd", call -> {
            if (!store.passwordMatches(call.me(), call.param("oldPasswd"))) throw new ApiServer.ApiError("wrong password");
            store.setPassword(call.me(), call.need("newPasswd"));
            return null;
        });
        server.route("v1/server/member/change/passwd/smsCode", call -> {
            checkCode(call.me().get("telephone").getAsString(), call.need("smsCode"));
            store.setPassword(call.me(), call.need("newPasswd"));
            return null;
        });
        // New phone: smsCode was sent to the old phone, newSmsCode to the new one.
        server.route("v1/server/member/change/telephone", call -> {
            String phone = call.need("telephone");
            if (store.byPhone(phone) != null) throw new ApiServer.ApiError("this phone number is registered already");
            checkCode(phone, call.need("newSmsCode"));
            JsonObject me = call.me();
            me.addProperty("telephone", phone);
            me.addProperty("mobile", phone);
            me.addProperty("areaCode", call.need("areaCode"));
            return null;
        });
        // Privacy settings: every parameter sent is stored in the account's memberSetting.
        server.route("v1/server/member/setting/change", call -> {
            JsonObject setting = call.me().getAsJsonObject("memberSetting");
            call.params.forEach((k, v) -> setting.addProperty(k, Integer.parseInt(v)));
            return null;
        });
        // The system accounts (those with a memberType, e.g. the service account): SystemVoListBean.
        server.route("v1/server/member/system/list", call -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : store.users.values()) {
                if (u.has("memberType") && u.get("memberType").getAsInt() > 0) out.add(card(u));
            }
            return out;
        });
        // Who has the caller on their blacklist (Friends' blacklists).
        server.route("v1/server/member/blocked/list", call -> {
            List<JsonObject> out = new ArrayList<>();
            Friends.blacks.forEach((owner, set) -> {
                if (set.contains(call.myId())) out.add(card(store.user(owner)));
            });
            return out;
        });
        // A fresh login token (the IM server found the old one expired: RyTokenBean).
        server.route("v1/server/token/get", call -> {
            JsonObject t = new JsonObject();
            t.addProperty("token", store.login(call.me()).get("token").getAsString());
            return t;
        });
        // The device's push token, for notices.
        server.route("v1/server/token/push", call -> {
            call.me().addProperty("pushToken", call.need("token"));
            call.me().addProperty("pushType", call.intParam("pushType", 0));
            return null;
        });
        // The server's time (SystemTime), which QR codes carry.
        server.route("v1/server/qrCode/getTime", call -> {
            JsonObject t = new JsonObject();
            t.addProperty("time", System.currentTimeMillis());
            return t;
        });
        // The app's settings.
        server.route("v1/server/config/get", call -> config(server));
        server.route("v1/server/config/checkVersion", call -> config(server));
    }

    /** Ends the account's sessions. */
    static void logout(Store store, int memberId) {
        store.tokens.values().removeIf(id -> id == memberId);
    }

    /** A user as others see them (the shared fields of FriendVoListDTO, SystemVoListBean). */
    static JsonObject card(JsonObject u) {
        JsonObject c = new JsonObject();
        for (String k : new String[] {"memberId", "accountId", "userId", "nickName", "sex", "originalUrl", "smallUrl", "signature", "vipLevel", "memberType"}) {
            if (u.has(k)) c.add(k, u.get(k));
        }
        return c;
    }

    private static Object set(ApiServer.Call call, String field, String value) {
        call.me().addProperty(field, value);
        return null;
    }

    /**
     * The ConfigBean: versions, the IM server, where uploaded files are read (ossUris), the VIP
     * levels' limits.
     */
    static JsonObject config(ApiServer server) {
        JsonObject c = new JsonObject();
        synchronized (Accounts.class) {
            c.addProperty("appNewVersion", newVersion);
        }
        c.addProperty("appAvailableVersion", "1.0.0");
        c.addProperty("forcedUpdate", 0);
        c.addProperty("appDownloadUrl", server.url() + "files/app.apk");
        c.addProperty("imServer", System.getProperty("mobileimsdk.server.host", "127.0.0.1") + ":"
                + System.getProperty("mobileimsdk.server.port", "18481"));
        c.addProperty("hearBeatMode", 0);
        String base = server.url();
        c.addProperty("ossUris", String.join(",", base, base, base, base, base));
        c.addProperty("fileResourceUri", base);
        // The limits of each VIP level (10: no VIP; 20 to 50: VIP1 to VIP4).
        JsonArray levels = new JsonArray();
        for (int level = NO_VIP; level <= 50; level += 10) {
            int n = level / 10;
            JsonObject l = new JsonObject();
            l.addProperty("vipLevel", level);
            l.addProperty("vipName", level == NO_VIP ? "Member" : "VIP" + (n - 1));
            l.addProperty("vipNameAb", level == NO_VIP ? "" : "VIP" + (n - 1));
            l.addProperty("friendCount", 500 * n);
            l.addProperty("createGroupCount", 5 * n);
            l.addProperty("groupMemberCount", 500 * n);
            l.addProperty("blackCount", 100 * n);
            l.addProperty("maxDistance", 10 * n);
            levels.add(l);
        }
        c.add("vipLevelVoList", levels);
        c.addProperty("publicGroupMax", 500);
        return c;
    }
}
