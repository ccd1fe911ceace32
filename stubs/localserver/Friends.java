/*
 * Part of the stand-in for the app's HTTP API server (see ApiServer): finding other users,
 * friend requests and friendships, remarks, the blacklist, the friend clean-up, complaints and pinned
 * conversations (Api paths v1/server/member/find*, friend/*, member/black/*, complain/*,
 * conversation/*). Notices the real server pushes (a friend request, an accepted request, a
 * deleted friend) go through the IM server stand-in, as app data from the server's id "0".
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.x52im.mobileimsdk.server.protocal.Protocal;
import net.x52im.mobileimsdk.server.protocal.Wire;
import net.x52im.mobileimsdk.server.protocal.c.PLoginInfo;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Friends {
    /** IM notice types (typeu) the app reads: a friend request, a request accepted, a status change. */
    static final int NOTICE_REQUEST = 7, NOTICE_ADDED = 10, NOTICE_STATUS = 12;

    /** owner -> friend -> {remarkName}: who has whom in the contacts. */
    public static final Map<Integer, Map<Integer, JsonObject>> friends = new HashMap<>();
    /** target -> requester -> {message, remarkName, timestamp}: open friend requests. */
    public static final Map<Integer, Map<Integer, JsonObject>> requests = new HashMap<>();
    /** owner -> blacklisted members. */
    public static final Map<Integer, Set<Integer>> blacks = new HashMap<>();
    public static final List<JsonObject> complaints = new ArrayList<>();
    /** owner -> pinned / do-not-disturb conversations ({conversationId, conversationType}). */
    public static final Map<Integer, List<JsonObject>> tops = new HashMap<>(), dnds = new HashMap<>();

    static void register(ApiServer server) {
        Store store = server.store;
        server.route("v1/server/member/find", call -> {
            String key = call.need("phone");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : store.users.values()) {
                String tel = u.get("telephone").getAsString();
                if (tel.equals(key) || tel.equals(u.get("areaCode").getAsString() + key)
                        || key.equals(u.get("accountId").getAsString())) {
                    out.add(view(store, call.myId(), u.get("memberId").getAsInt()));
                }
            }
            return out;
        });
        server.route("v1/server/member/findMemberId", call -> {
            String id = call.need("findMemberId");
            for (JsonObject u : store.users.values()) {
                if (id.equals(u.get("memberId").getAsString()) || id.equals(u.get("userId").getAsString())) {
                    return view(store, call.myId(), u.get("memberId").getAsInt());
                }
            }
            throw new ApiServer.ApiError("no such user");
        });
        server.route("v1/server/friend/invite", call -> {
            int me = call.myId(), to = Integer.parseInt(call.need("friendId"));
            store.user(to);
            if (to == me) throw new ApiServer.ApiError("you cannot add yourself");
            if (set(blacks, to).contains(me)) throw new ApiServer.ApiError("the user does not accept your request");
            if (of(friends, me).containsKey(to) && of(friends, to).containsKey(me)) {
                return view(store, me, to);
            }
            if (of(requests, me).containsKey(to) || of(friends, to).containsKey(me)) {
                // The other side asked already, or still has me: we are friends at once.
                befriend(me, to, call.param("remarkName"));
                befriend(to, me, null);
                of(requests, me).remove(to);
                notice(to, NOTICE_ADDED, view(store, to, me));
                return view(store, me, to);
            }
            JsonObject r = new JsonObject();
            r.addProperty("message", call.param("message"));
            r.addProperty("remarkName", call.param("remarkName"));
            r.addProperty("timestamp", System.currentTimeMillis());
            of(requests, to).put(me, r);
            JsonObject req = view(store, to, me);
            req.addProperty("friendType", 10);
            req.addProperty("timestamp", r.get("timestamp").getAsLong());
            notice(to, NOTICE_REQUEST, req);
            return null;
        });
        server.route("v1/server/friend/accept", call -> {
            int me = call.myId(), from = Integer.parseInt(call.need("friendId"));
            JsonObject r = of(requests, me).remove(from);
            if (r == null) throw new ApiServer.ApiError("no such friend request");
            befriend(me, from, call.param("remarkName"));
            befriend(from, me, r.has("remarkName") && !r.get("remarkName").isJsonNull() ? r.get("remarkName").getAsString() : null);
            notice(from, NOTICE_ADDED, view(store, from, me));
            JsonObject out = view(store, me, from);
            out.addProperty("friendType", 20);
            return out;
        });
        server.route("v1/server/friend/reject", call -> {
            int me = call.myId(), from = Integer.parseInt(call.need("friendId"));
            if (of(requests, me).remove(from) == null) throw new ApiServer.ApiError("no such friend request");
            JsonObject out = view(store, me, from);
            out.addProperty("friendType", 30);
            return out;
        });
        server.route("v1/server/friend/list", call -> {
            int me = call.myId();
            List<JsonObject> all = new ArrayList<>();
            for (int id : of(friends, me).keySet()) all.add(view(store, me, id));
            if (call.param("limit") == null) return all;
            // Paged: the friends after maxId (ids ascending), at most limit of them.
            int after = call.intParam("maxId", 0), limit = call.intParam("limit", 20);
            JsonArray page = new JsonArray();
            int last = after;
            for (JsonObject f : all) {
                int id = f.get("memberId").getAsInt();
                if (id > after && page.size() < limit) {
                    page.add(f);
                    last = Math.max(last, id);
                }
            }
            JsonObject out = new JsonObject();
            out.add("friendVoList", page);
            out.addProperty("maxId", last);
            return out;
        });
        server.route("v1/server/friend/get", call -> {
            List<JsonObject> out = new ArrayList<>();
            for (String id : call.need("friendId").split(",")) out.add(view(store, call.myId(), Integer.parseInt(id.trim())));
            return out;
        });
        server.route("v1/server/friend/remark", call -> {
            JsonObject rel = of(friends, call.myId()).get(Integer.parseInt(call.need("friendId")));
            if (rel == null) throw new ApiServer.ApiError("not your friend");
            rel.addProperty("remarkName", call.param("remarkName"));
            return null;
        });
        server.route("v1/server/friend/delete", call -> {
            if (!drop(store, call.myId(), Integer.parseInt(call.need("friendId")))) throw new ApiServer.ApiError("not your friend");
            return null;
        });
        // The friend clean-up (privacy settings), one list of my friends each (ClearFriend):
        // cancelList closed accounts, banList prohibited ones, blackList, delFriendList those who
        // deleted me. beRefresh finds them for the clean-up screen to choose from, blackList
        // being those who have me on their blacklist.
        server.route("v1/server/friend/beRefresh", call -> clearable(store, call.myId()));
        // The friends chosen on the clean-up screen ("12,34") leave my contacts; ids no longer
        // there are passed over.
        server.route("v1/server/friend/delFriend", call -> {
            int me = call.myId();
            for (String id : call.need("friendIds").split(",")) drop(store, me, Integer.parseInt(id.trim()));
            return null;
        });
        server.route("v1/server/member/black/add", call -> {
            int me = call.myId(), other = Integer.parseInt(call.need("blackId"));
            store.user(other);
            set(blacks, me).add(other);
            return black(store, me, other);
        });
        server.route("v1/server/member/black/remove", call -> {
            int me = call.myId(), other = Integer.parseInt(call.need("blackId"));
            if (!set(blacks, me).remove(other)) throw new ApiServer.ApiError("not on your blacklist");
            // No data: FriendSettingAc clears its black flag and row only on a null answer.
            return null;
        });
        server.route("v1/server/member/black/list", call -> {
            List<JsonObject> out = new ArrayList<>();
            for (int id : set(blacks, call.myId())) out.add(black(store, call.myId(), id));
            return out;
        });
        server.route("v1/server/complain/add", call -> {
            JsonObject c = new JsonObject();
            c.addProperty("from", call.myId());
            c.addProperty("complainType", call.intParam("complainType", 0));
            c.addProperty("content", call.param("content"));
            c.addProperty("toId", call.need("toId"));
            c.addProperty("toType", call.intParam("toType", 0));
            c.addProperty("urlList", call.param("urlList"));
            complaints.add(c);
            return null;
        });
        // Pinned ("top") and do-not-disturb ("dnd") conversations.
        for (Map.Entry<String, Map<Integer, List<JsonObject>>> kind : Map.of("top", tops, "dnd", dnds).entrySet()) {
            String path = "v1/server/conversation/" + kind.getKey();
            Map<Integer, List<JsonObject>> all = kind.getValue();
            server.route(path + "/list", call -> list(all, call.myId()));
            server.route(path + "/add", call -> {
                List<JsonObject> mine = list(all, call.myId());
                mine.removeIf(t -> same(t, call));
                JsonObject t = new JsonObject();
                t.addProperty("conversationId", call.intParam("conversationId", 0));
                t.addProperty("conversationType", call.intParam("conversationType", 0));
                t.addProperty("memberId", call.myId());
                mine.add(t);
                return null;
            });
            server.route(path + "/del", call -> {
                list(all, call.myId()).removeIf(t -> same(t, call));
                return null;
            });
        }
    }

    private static boolean same(JsonObject top, ApiServer.Call call) {
        return top.get("conversationId").getAsInt() == call.intParam("conversationId", 0)
                && top.get("conversationType").getAsInt() == call.intParam("conversationType", 0);
    }

    private static <V> Map<Integer, V> of(Map<Integer, Map<Integer, V>> map, int owner) {
        return map.computeIfAbsent(owner, k -> new LinkedHashMap<>());
    }

    private static <V> List<V> list(Map<Integer, List<V>> map, int owner) {
        return map.computeIfAbsent(owner, k -> new ArrayList<>());
    }

    private static Set<Integer> set(Map<Integer, Set<Integer>> map, int owner) {
        return map.computeIfAbsent(owner, k -> new LinkedHashSet<>());
    }

    /** Takes other out of my contacts and tells them (a status notice); false if not my friend. */
    private static boolean drop(Store store, int me, int other) {
        if (of(friends, me).remove(other) == null) return false;
        notice(other, NOTICE_STATUS, view(store, other, me));
        return true;
    }

    /**
     * My friends to clean up, each in the first list that fits: closed, prohibited, having me on
     * their blacklist, not having me any more.
     */
    private static JsonObject clearable(Store store, int me) {
        JsonObject out = new JsonObject();
        for (String list : new String[]{"cancelList", "banList", "blackList", "delFriendList"}) out.add(list, new JsonArray());
        for (int id : of(friends, me).keySet()) {
            JsonObject u = store.user(id);
            String list = Accounts.closed(u) ? "cancelList"
                    : u.has("prohibited") && u.get("prohibited").getAsBoolean() ? "banList"
                    : set(blacks, id).contains(me) ? "blackList"
                    : !of(friends, id).containsKey(me) ? "delFriendList" : null;
            if (list != null) out.getAsJsonArray(list).add(id);
        }
        return out;
    }

    private static void befriend(int owner, int friend, String remark) {
        JsonObject rel = new JsonObject();
        rel.addProperty("remarkName", remark == null ? "" : remark);
        of(friends, owner).put(friend, rel);
    }

    /**
     * Member `other` as `viewer` sees it (FriendVoListDTO): friendStats 2 when each has the other,
     * 1 when only the viewer still has them, 0 when not in the viewer's contacts; adType 1 for a
     * merchant, hasCoupon 1 when they offer coupons.
     */
    static JsonObject view(Store store, int viewer, int other) {
        JsonObject u = store.user(other);
        JsonObject v = new JsonObject();
        for (String k : new String[]{"memberId", "accountId", "userId", "nickName", "sex", "vipLevel", "adType",
                "originalUrl", "smallUrl", "signature", "address", "birthday"}) {
            JsonElement e = u.get(k);
            if (e != null) v.add(k, e);
        }
        JsonObject rel = of(friends, viewer).get(other);
        v.addProperty("remarkName", rel == null ? "" : rel.get("remarkName").getAsString());
        v.addProperty("friendStats", rel == null ? 0 : of(friends, other).containsKey(viewer) ? 2 : 1);
        v.addProperty("black", set(blacks, viewer).contains(other) ? 1 : 0);
        v.addProperty("circleNoShow", Moments.hidden(viewer).contains(other) ? 1 : 0);
        v.addProperty("hasCoupon", Wallet.offersCoupons(store, other) ? 1 : 0);
        return v;
    }

    private static JsonObject black(Store store, int viewer, int other) {
        JsonObject b = view(store, viewer, other);
        b.addProperty("id", other);
        return b;
    }

    /** A notice {"memberFriendPo": body} to a user (push). */
    static void notice(int to, int typeu, JsonObject body) {
        JsonObject data = new JsonObject();
        data.add("memberFriendPo", body);
        push(to, typeu, ApiServer.GSON.toJson(data));
    }

    /**
     * Pushes app data to a user through the IM server (system property mobileimsdk.server.port) as
     * the server's id. A user not logged in misses it; without an IM server nothing is sent.
     */
    static void push(int to, int typeu, String data) {
        try (Socket s = new Socket(InetAddress.getLoopbackAddress(), Integer.getInteger("mobileimsdk.server.port", 8803))) {
            s.setSoTimeout(2000);
            Writer out = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
            PLoginInfo login = new PLoginInfo(Wire.SERVER_ID, null, null);
            out.write(Wire.encode(new Protocal(Wire.LOGIN, ApiServer.GSON.toJson(login), Wire.SERVER_ID, Wire.SERVER_ID, false, null, 0)) + "\n");
            out.write(Wire.encode(new Protocal(Wire.COMMON_DATA, data, Wire.SERVER_ID, String.valueOf(to), false, Protocal.genFingerPrint(), typeu)) + "\n");
            out.write(Wire.encode(new Protocal(Wire.LOGOUT, null, Wire.SERVER_ID, Wire.SERVER_ID, false, null, 0)) + "\n");
            out.flush();
            s.getInputStream().read(new byte[256]);
        } catch (Exception e) {
            System.out.println("API server: no IM server for the notice to " + to + ": " + e);
        }
    }
}
