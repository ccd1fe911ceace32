/*
 * Part of the stand-in for the app's HTTP API server (see ApiServer): wallets (coin balance, real
 * name, bound Alipay account, records), recharge and withdrawal, red packets, VIP and coupon
 * (card) orders (Api paths v1/server/wallet/*, redPacket/*, vip/*, order/*, coupon/*, product/*,
 * login/blockRechargeInfo and login/blockToRecharge).
 * Payments are a billing stand-in: an order paid through WeChat Pay or Alipay stays unpaid, and
 * only a test's own call (markPaid) may set it paid; orders paid with coins are paid at once.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Keeps one server's coins, orders, coupons and red packets in memory: register makes one Wallet
 * per ApiServer and records it for of and offersCoupons, which give null or false before that.
 * Every balance change goes through move, which refuses a result below zero with NOT_ENOUGH_COINS
 * and puts a record at the head of the member's details. Coin-paid orders are charged and
 * delivered at once; others wait for markPaid, which credits a recharge, then deliver extends VIP
 * or issues a coupon code. A red packet's whole amount leaves the sender through move when sent,
 * and each share is credited through move when opened.
 */
public class Wallet {
    /** The server's answer code for a balance too low for a red packet (the app opens recharge). */
    static final int NOT_ENOUGH_COINS = 19146;

    private static final Map<ApiServer, Wallet> OF = new HashMap<>();

    final Store store;
    /** memberId -> WalletInfo (coin, isRealName, realName, cardNo, alipayId, alipayPhone). */
    public final Map<Integer, JsonObject> wallets = new HashMap<>();
    /** memberId -> WalletDetail records, newest first. */
    final Map<Integer, List<JsonObject>> details = new HashMap<>();
    /** Price lists: recharge options, withdrawal options, VIP plans, VIP rights. */
    final List<JsonObject> rechargeConfigs = new ArrayList<>();
    final List<JsonObject> withdrawConfigs = new ArrayList<>();
    final String withdrawRate = "0.05";
    final List<JsonObject> vipConfigs = new ArrayList<>();
    final List<JsonObject> vipRights = new ArrayList<>();
    /** orderNum -> order (memberId, kind, item, payType, paid). */
    public final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /** packet id -> red packet (RedPacket fields and the receivers). */
    public final Map<Integer, JsonObject> packets = new HashMap<>();
    /** Coupons that businesses offer, and the coupons members bought (by code). */
    final Map<Integer, JsonObject> couponOffers = new LinkedHashMap<>();
    final Map<String, JsonObject> coupons = new LinkedHashMap<>();
    private final Random random = new Random();

    /** A recharge or withdrawal option {id, coins, money}, as the app reads it. */
    private static JsonObject option(int[] r) {
        JsonObject c = new JsonObject();
        c.addProperty("id", r[0]);
        c.addProperty("coinCount", r[1]);
        c.addProperty("price", String.valueOf(r[2]));
        c.addProperty("money", String.valueOf(r[2]));
        c.addProperty("amount", String.valueOf(r[1]));
        c.addProperty("status", 1);
        return c;
    }

    Wallet(Store store) {
        this.store = store;
        int[][] recharge = {{1, 60, 6}, {2, 300, 30}, {3, 680, 68}, {4, 1280, 128}, {5, 3280, 328}, {6, 6480, 648}};
        for (int[] r : recharge) {
            JsonObject c = option(r);
            c.addProperty("alipayPay", 1);
            c.addProperty("wechatPay", 1);
            rechargeConfigs.add(c);
        }
        int[][] withdraw = {{11, 100, 10}, {12, 500, 50}, {13, 1000, 100}};
        for (int[] r : withdraw) withdrawConfigs.add(option(r));
        // The levels as the app reads them: 10 no VIP, 20 to 50 VIP1 to VIP4.
        for (int level = 20; level <= 50; level += 10) {
            int n = level / 10 - 1;
            JsonObject config = new JsonObject();
            config.addProperty("vipLevel", level);
            JsonArray plans = new JsonArray();
            int[][] terms = {{30, 30}, {90, 80}, {365, 300}};
            for (int[] t : terms) {
                JsonObject p = new JsonObject();
                p.addProperty("configId", level + "-" + t[0]);
                p.addProperty("vipName", "VIP" + n + " " + t[0] + "d");
                p.addProperty("price", String.valueOf(t[1] * n));
                p.addProperty("originalPrice", String.valueOf(t[1] * n * 2));
                p.addProperty("coinPrice", t[1] * n * 10);
                p.addProperty("aliPay", 1);
                p.addProperty("wxPay", 1);
                p.addProperty("recommend", t[0] == 90 ? 1 : 0);
                p.addProperty("days", t[0]);
                plans.add(p);
            }
            config.add("list", plans);
            vipConfigs.add(config);
            JsonObject rights = new JsonObject();
            rights.addProperty("vipLevel", level);
            JsonArray menus = new JsonArray();
            String[] menuNames = {"badge", "groups", "friends"};
            for (int i = 0; i < menuNames.length; i++) {
                JsonObject m = new JsonObject();
                m.addProperty("id", i + 1);
                m.addProperty("menuName", menuNames[i]);
                m.addProperty("remark", menuNames[i] + " x" + n);
                m.addProperty("has", 1);
                m.addProperty("num", n * 100);
                menus.add(m);
            }
            rights.add("list", menus);
            rights.add("groupList", menus.deepCopy());
            vipRights.add(rights);
        }
    }

    /** The wallet data of this server (for tests: markPaid, offerCoupon). */
    public static synchronized Wallet of(ApiServer server) {
        return OF.get(server);
    }

    static void register(ApiServer server) {
        Wallet w = new Wallet(server.store);
        synchronized (Wallet.class) {
            OF.put(server, w);
        }
        // The ID number leaves the server masked (first and last four characters).
        server.route("v1/server/wallet/get", call -> {
            JsonObject out = w.wallet(call.myId()).deepCopy();
            if (out.has("cardNo")) {
                String card = out.get("cardNo").getAsString();
                out.addProperty("cardNo", card.substring(0, 4) + "*".repeat(card.length() - 8) + card.substring(card.length() - 4));
            }
            return out;
        });
        server.route("v1/server/wallet/list", call -> w.rechargeConfigs);
        server.route("v1/server/wallet/withdrawList", call -> {
            JsonObject out = new JsonObject();
            out.add("withdrawConfigs", ApiServer.GSON.toJsonTree(w.withdrawConfigs));
            out.addProperty("rates", w.withdrawRate);
            return out;
        });
        server.route("v1/server/wallet/details", call -> {
            List<JsonObject> all = w.details.getOrDefault(call.myId(), List.of());
            // pageNum counts from 0 (the records screen's first page).
            int from = Math.min(all.size(), Math.max(0, call.intParam("pageNum", 0)) * 20);
            return all.subList(from, Math.min(all.size(), from + 20));
        });
        server.route("v1/server/wallet/realName", call -> {
            JsonObject wallet = w.wallet(call.myId());
            String name = call.need("realName").trim();
            String card = call.need("cardNo").trim().toUpperCase();
            if (wallet.get("isRealName").getAsInt() == 1) throw new ApiServer.ApiError("real name verified already");
            if (!idCardValid(card)) throw new ApiServer.ApiError("invalid ID card number");
            wallet.addProperty("isRealName", 1);
            wallet.addProperty("realName", name);
            wallet.addProperty("cardNo", card);
            return null;
        });
        // Alipay account binding: the app sends the auth code that Alipay's SDK gave it.
        server.route("v1/server/wallet/getAlipayUrl", call ->
                "apiname=com.alipay.account.auth&method=alipay.open.auth.sdk.code.get&scope=kuaijie"
                        + "&target_id=" + call.myId() + "-" + UUID.randomUUID());
        server.route("v1/server/wallet/bindAlipay", call -> {
            JsonObject wallet = w.wallet(call.myId());
            wallet.addProperty("alipayId", "alipay-" + call.need("code"));
            wallet.addProperty("alipayPhone", call.me().get("telephone").getAsString());
            return null;
        });
        server.route("v1/server/wallet/withdraw", call -> {
            JsonObject wallet = w.wallet(call.myId());
            JsonObject config = find(w.withdrawConfigs, "id", call.need("configId"));
            if (wallet.get("isRealName").getAsInt() != 1) throw new ApiServer.ApiError("real name not verified");
            if (!wallet.has("alipayId")) throw new ApiServer.ApiError("no Alipay account bound");
            w.move(call.myId(), -config.get("coinCount").getAsLong(), "withdrawal to Alipay");
            return null;
        });
        server.route("v1/server/order/coin/create", call ->
                w.order(call, call.myId(), "coin", find(w.rechargeConfigs, "id", call.need("configId"))));
        server.route("v1/server/order/vip/create", call -> w.order(call, call.myId(), "vip", w.vipPlan(call.need("configId"))));
        server.route("v1/server/order/coupon/create", call -> {
            JsonObject offer = w.couponOffers.get(Integer.parseInt(call.need("couponId")));
            if (offer == null) throw new ApiServer.ApiError("no such coupon");
            return w.order(call, call.myId(), "coupon", offer);
        });
        server.route("v1/server/vip/list", call -> w.vipConfigs);
        // A prohibited member, not logged in, buys VIP (to apply to be unblocked): the same plans
        // and orders, the member named by memberId.
        server.route("v1/server/login/blockRechargeInfo", call -> w.vipConfigs);
        server.route("v1/server/login/blockToRecharge", call -> {
            JsonObject u = w.store.user(call.intParam("memberId", 0));
            if (!u.has("prohibited")) throw new ApiServer.ApiError("this account is not prohibited");
            return w.order(call, u.get("memberId").getAsInt(), "vip", w.vipPlan(call.need("configId")));
        });
        server.route("v1/server/vip/rights", call -> w.vipRights);
        server.route("v1/server/coupon/validCoupons", call -> w.couponOffers.values());
        server.route("v1/server/coupon/banner", call -> w.couponOffers.values());
        server.route("v1/server/coupon/validCouponsByBusinessId", call -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : w.couponOffers.values()) {
                if (call.need("businessId").equals(o.get("businessId").getAsString())) out.add(o);
            }
            return out;
        });
        server.route("v1/server/coupon/list", call -> {
            int status = call.intParam("status", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : w.coupons.values()) {
                if (c.get("owner").getAsInt() == call.myId() && c.get("status").getAsInt() == status) out.add(c);
            }
            return out;
        });
        // A business checks a coupon that a customer shows: unused once, then used; the
        // customer's app is told (typeu 53, coupon_write_off).
        server.route("v1/server/coupon/writeOff", call -> {
            call.me();
            JsonObject c = w.coupons.get(call.need("couponCode").trim());
            JsonObject out = c == null ? new JsonObject() : c.deepCopy();
            if (c == null || c.get("status").getAsInt() != 0) {
                out.addProperty("actionStatus", "0");
                out.addProperty("errorMsg", c == null ? "no such coupon" : "coupon used or expired");
                return out;
            }
            c.addProperty("status", 1);
            out.addProperty("status", 1);
            JsonObject notice = new JsonObject();
            notice.addProperty("infoType", "coupon_write_off");
            notice.addProperty("couponCode", c.get("couponCode").getAsString());
            Friends.push(c.get("owner").getAsInt(), Accounts.NOTICE_INFO, notice.toString());
            out.addProperty("actionStatus", "1");
            return out;
        });
        RedPackets.register(server, w);
    }

    /** The caller's wallet, made empty on first use. */
    JsonObject wallet(int memberId) {
        store.user(memberId);
        return wallets.computeIfAbsent(memberId, id -> {
            JsonObject o = new JsonObject();
            o.addProperty("coin", 0L);
            o.addProperty("isRealName", 0);
            return o;
        });
    }

    public long coins(int memberId) {
        synchronized (store) {
            return wallet(memberId).get("coin").getAsLong();
        }
    }

    /** Moves coins into (or, negative, out of) a wallet and records it; fails if too few. */
    void move(int memberId, long amount, String remark) {
        JsonObject wallet = wallet(memberId);
        long coin = wallet.get("coin").getAsLong() + amount;
        if (coin < 0) throw new ApiServer.ApiError(NOT_ENOUGH_COINS, "not enough coins");
        wallet.addProperty("coin", coin);
        JsonObject d = new JsonObject();
        d.addProperty("amount", String.valueOf(amount));
        d.addProperty("remark", remark);
        d.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        details.computeIfAbsent(memberId, id -> new ArrayList<>()).add(0, d);
    }

    /** The VIP plan configId, with its level. */
    JsonObject vipPlan(String configId) {
        for (JsonObject c : vipConfigs) {
            for (var p : c.getAsJsonArray("list")) {
                if (configId.equals(p.getAsJsonObject().get("configId").getAsString())) {
                    JsonObject plan = p.getAsJsonObject().deepCopy();
                    plan.addProperty("vipLevel", c.get("vipLevel").getAsInt());
                    return plan;
                }
            }
        }
        throw new ApiServer.ApiError("no such VIP plan");
    }

    /**
     * A new order of memberId for item: payType 3 pays with coins at once; 1 (WeChat Pay) and 2
     * (Alipay) give the payment data for the app's SDK and stay unpaid. The answer is an OrderVip.
     */
    private JsonObject order(ApiServer.Call call, int memberId, String kind, JsonObject item) {
        int payType = call.intParam("payType", 0);
        String num = "O" + store.nextId() + System.currentTimeMillis();
        JsonObject order = new JsonObject();
        order.addProperty("orderNum", num);
        order.addProperty("memberId", memberId);
        order.addProperty("kind", kind);
        order.add("item", item);
        order.addProperty("payType", payType);
        order.addProperty("paid", false);
        JsonObject out = new JsonObject();
        out.addProperty("payType", payType);
        if (payType == 3) {
            if (kind.equals("coin")) throw new ApiServer.ApiError("coins are not bought with coins");
            move(memberId, -item.get("coinPrice").getAsLong(), kind.equals("vip") ? "VIP " + item.get("vipName").getAsString()
                    : "coupon " + item.get("couponName").getAsString());
            orders.put(num, order);
            deliver(order);
            out.addProperty("data", num);
        } else if (payType == 1) {
            orders.put(num, order);
            JsonObject pay = new JsonObject();
            pay.addProperty("appId", "wxlocalstandin");
            pay.addProperty("partnerId", "localstandin");
            pay.addProperty("prepayId", num);
            pay.addProperty("packge", "Sign=WXPay");
            pay.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
            pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.addProperty("sign", "unsigned");
            out.addProperty("data", ApiServer.GSON.toJson(pay));
        } else if (payType == 2) {
            orders.put(num, order);
            String price = item.has("price") ? item.get("price").getAsString() : item.get("couponPrice").getAsString();
            out.addProperty("data", "out_trade_no=" + num + "&total_amount=" + price + "&subject=" + kind);
        } else {
            throw new ApiServer.ApiError("unknown pay type");
        }
        return out;
    }

    /**
     * The billing stand-in's one way to pay: a test's own call sets a WeChat Pay / Alipay order
     * paid, and the order is delivered (coins, VIP, coupon).
     */
    public void markPaid(String orderNum) {
        synchronized (store) {
            JsonObject order = orders.get(orderNum);
            if (order == null || order.get("paid").getAsBoolean()) throw new IllegalStateException("no unpaid order " + orderNum);
            if (order.get("kind").getAsString().equals("coin")) {
                move(order.get("memberId").getAsInt(), order.getAsJsonObject("item").get("coinCount").getAsLong(), "recharge");
            }
            deliver(order);
        }
    }

    private void deliver(JsonObject order) {
        order.addProperty("paid", true);
        int memberId = order.get("memberId").getAsInt();
        JsonObject item = order.getAsJsonObject("item");
        if (order.get("kind").getAsString().equals("vip")) {
            JsonObject user = store.user(memberId);
            long now = System.currentTimeMillis();
            long from = user.has("vipTimestamp") && user.get("vipLevel").getAsInt() == item.get("vipLevel").getAsInt()
                    ? Math.max(now, user.get("vipTimestamp").getAsLong()) : now;
            user.addProperty("vipLevel", Math.max(user.get("vipLevel").getAsInt(), item.get("vipLevel").getAsInt()));
            user.addProperty("vipTimestamp", from + item.get("days").getAsLong() * 86_400_000L);
            // The member's app is told (typeu 53, open_vip: the level and its end in ms).
            JsonObject notice = new JsonObject();
            notice.addProperty("infoType", "open_vip");
            notice.addProperty("vipLevel", user.get("vipLevel").getAsInt());
            notice.addProperty("vipTime", user.get("vipTimestamp").getAsLong());
            Friends.push(memberId, Accounts.NOTICE_INFO, notice.toString());
        } else if (order.get("kind").getAsString().equals("coupon")) {
            JsonObject c = item.deepCopy();
            String code = String.valueOf(100_000_000 + random.nextInt(900_000_000));
            while (coupons.containsKey(code)) code = String.valueOf(100_000_000 + random.nextInt(900_000_000));
            c.addProperty("couponCode", code);
            c.addProperty("status", 0);
            c.addProperty("owner", memberId);
            coupons.put(code, c);
        }
    }

    /** Whether the member (a business) offers coupons, on the server of store. */
    static boolean offersCoupons(Store store, int memberId) {
        Wallet w;
        synchronized (Wallet.class) {
            w = OF.values().stream().filter(x -> x.store == store).findFirst().orElse(null);
        }
        return w != null && w.couponOffers.values().stream()
                .anyMatch(o -> o.get("businessId").getAsString().equals(String.valueOf(memberId)));
    }

    /** A coupon that a business offers (made in the business's own back office, not in this app). */
    public JsonObject offerCoupon(String businessId, String name, String price, long coinPrice) {
        synchronized (store) {
            JsonObject o = new JsonObject();
            int id = store.nextId();
            o.addProperty("id", id);
            o.addProperty("businessId", businessId);
            o.addProperty("couponName", name);
            o.addProperty("couponPrice", price);
            o.addProperty("originalPrice", price);
            o.addProperty("coinPrice", String.valueOf(coinPrice));
            o.addProperty("validity", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 30 * 86_400_000L)));
            o.addProperty("rule", name);
            o.addProperty("apply", name);
            o.addProperty("status", 0);
            couponOffers.put(id, o);
            return o;
        }
    }

    static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) {
            if (o.get(key).getAsString().equals(value)) return o;
        }
        throw new ApiServer.ApiError("no such option: " + value);
    }

    /** A mainland resident ID number: 17 digits and the ISO 7064 MOD 11-2 check character. */
    static boolean idCardValid(String card) {
        if (!card.matches("\\d{17}[\\dX]")) return false;
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (card.charAt(i) - '0') * weights[i];
        return "10X98765432".charAt(sum % 11) == card.charAt(17);
    }

    /** Red packets: sent from the sender's coins, opened into the receivers' wallets. */
    static class RedPackets {
        static void register(ApiServer server, Wallet w) {
            server.route("v1/server/redPacket/send", call -> {
                int me = call.myId();
                long amount = Long.parseLong(call.need("amount"));
                int num = call.intParam("num", 1);
                int type = call.intParam("packetType", 1);
                if (amount < num || num < 1) throw new ApiServer.ApiError("each packet needs at least 1 coin");
                if (type == 1 && amount % num != 0) throw new ApiServer.ApiError("amount does not split evenly");
                w.move(me, -amount, "red packet sent");
                int id = w.store.nextId();
                JsonObject p = new JsonObject();
                p.addProperty("id", id);
                p.addProperty("packetId", String.valueOf(id));
                p.addProperty("packetType", type);
                p.addProperty("bless", call.param("bless"));
                p.addProperty("sendId", me);
                p.addProperty("sendNickName", call.me().get("nickName").getAsString());
                p.addProperty("nickName", call.me().get("nickName").getAsString());
                p.addProperty("toType", call.intParam("toType", 1));
                p.addProperty("toId", Long.parseLong(call.need("toId")));
                if (call.param("exclusiveId") != null) p.addProperty("exclusiveId", call.param("exclusiveId"));
                p.addProperty("amount", String.valueOf(amount));
                p.addProperty("remainAmount", String.valueOf(amount));
                p.addProperty("num", num);
                p.addProperty("isEnd", 0);
                p.addProperty("timestamp", System.currentTimeMillis());
                p.add("receiveInfo", new JsonArray());
                w.packets.put(id, p);
                return view(p, me);
            });
            // 0: still open to take; 1: all taken (or taken by the caller); -1: not for the caller.
            server.route("v1/server/redPacket/status", call -> {
                JsonObject p = packet(w, call);
                JsonObject out = new JsonObject();
                int status = p.get("isEnd").getAsInt() == 1 || received(p, call.myId()) != null ? 1 : 0;
                String reason = refusal(p, call.myId());
                if (status == 0 && reason != null && p.get("sendId").getAsInt() != call.myId()) {
                    status = -1;
                    out.addProperty("msg", reason);
                }
                out.addProperty("status", status);
                return out;
            });
            server.route("v1/server/redPacket/open", call -> {
                JsonObject p = packet(w, call);
                int me = call.myId();
                if (received(p, me) != null) throw new ApiServer.ApiError("already received");
                if (p.get("isEnd").getAsInt() == 1) throw new ApiServer.ApiError("all taken");
                String reason = refusal(p, me);
                if (reason != null) throw new ApiServer.ApiError(reason);
                JsonArray got = p.getAsJsonArray("receiveInfo");
                long remain = p.get("remainAmount").getAsLong();
                int left = p.get("num").getAsInt() - got.size();
                long share;
                if (left == 1) {
                    share = remain;
                } else if (p.get("packetType").getAsInt() == 2) {
                    // Lucky packet: 1 .. twice the mean of what is left, keeping 1 for each other.
                    long max = Math.min(remain - (left - 1), 2 * remain / left);
                    share = 1 + (long) w.random.nextInt((int) Math.max(1, max));
                } else {
                    share = p.get("amount").getAsLong() / p.get("num").getAsInt();
                }
                JsonObject r = new JsonObject();
                r.addProperty("memberId", me);
                r.addProperty("nickName", call.me().get("nickName").getAsString());
                r.addProperty("amount", String.valueOf(share));
                r.addProperty("timestamp", System.currentTimeMillis());
                r.addProperty("time", System.currentTimeMillis() / 1000); // seconds (RedPacketListAdapter)
                got.add(r);
                p.addProperty("remainAmount", String.valueOf(remain - share));
                w.move(me, share, "red packet received");
                if (got.size() == p.get("num").getAsInt()) {
                    p.addProperty("isEnd", 1);
                    p.addProperty("second", (System.currentTimeMillis() - p.get("timestamp").getAsLong()) / 1000);
                    if (p.get("packetType").getAsInt() == 2) {
                        JsonObject best = null;
                        for (var e : got) {
                            if (best == null || e.getAsJsonObject().get("amount").getAsLong() > best.get("amount").getAsLong()) {
                                best = e.getAsJsonObject();
                            }
                        }
                        best.addProperty("isBest", true);
                    }
                }
                return view(p, me);
            });
            server.route("v1/server/redPacket/receiveInfo", call -> view(packet(w, call), call.myId()));
        }

        static JsonObject packet(Wallet w, ApiServer.Call call) {
            JsonObject p = w.packets.get(Integer.parseInt(call.need("packetId")));
            if (p == null) throw new ApiServer.ApiError("no such red packet");
            return p;
        }

        static JsonObject received(JsonObject p, int memberId) {
            for (var e : p.getAsJsonArray("receiveInfo")) {
                if (e.getAsJsonObject().get("memberId").getAsInt() == memberId) return e.getAsJsonObject();
            }
            return null;
        }

        /** Why memberId may not take this packet, or null. */
        static String refusal(JsonObject p, int memberId) {
            boolean toPerson = p.get("toType").getAsInt() == 1;
            if (toPerson && p.get("sendId").getAsInt() == memberId) return "the receiver opens this red packet";
            if (toPerson && p.get("toId").getAsLong() != memberId) return "not for you";
            if (p.has("exclusiveId") && !p.get("exclusiveId").getAsString().equals(String.valueOf(memberId))) {
                return "only for another member";
            }
            return null;
        }

        /** The packet as the app reads it, with the caller's own share in receiveAmount. */
        static JsonObject view(JsonObject p, int memberId) {
            JsonObject out = p.deepCopy();
            JsonObject mine = received(p, memberId);
            out.addProperty("receiveAmount", mine == null ? "0" : mine.get("amount").getAsString());
            out.addProperty("isOpen", mine == null ? 0 : 1);
            return out;
        }
    }
}
