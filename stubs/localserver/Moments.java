/*
 * Part of the stand-in for the app's HTTP API server (see ApiServer): moments (the friends'
 * circle and the square), their likes and comments, the ranks, the discover calls (positions,
 * people nearby), the advertiser sign-up and a merchant's pages, and each member's list of
 * people who may not see their moments, kept in memory (Api paths v1/server/circle/*, square/*,
 * discover/*, vip/rank*, advertiser/*, member/getCardUrl, member/circle/*).
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class Moments {
    static final int PAGE = 10;

    /** The moments by id, oldest first; each is the JSON the app reads as CircleComment. */
    final Map<String, JsonObject> moments = new LinkedHashMap<>();
    /** Each comment's moment id, by comment id. */
    final Map<Integer, String> commentOf = new LinkedHashMap<>();
    final Map<Integer, String> addresses = new LinkedHashMap<>();
    /** Advertiser sign-ups (MerchantRegister: id) with the fields the app sent. */
    final List<Map<String, String>> advertisers = new ArrayList<>();
    /**
     * owner -> members who may not see the owner's moments (the privacy screen's circle list, the
     * switch on a member's profile); the friends' circle and a member's moments leave them out.
     */
    static final Map<Integer, Set<Integer>> hiddenFrom = new HashMap<>();

    private final Store store;

    Moments(Store store) {
        this.store = store;
    }

    static void register(ApiServer server) {
        Moments m = new Moments(server.store);
        // Posting: circle/add (square=1 also shows it on the square), square/add.
        server.route("v1/server/circle/add", call -> m.view(m.add(call, "1".equals(call.param("square"))), call.myId()));
        server.route("v1/server/square/add", call -> m.view(m.add(call, true), call.myId()));
        // Feeds: the friends' circle (mine and my contacts') pages by the last id shown, the square
        // by page number.
        server.route("v1/server/circle/list", call -> {
            int me = call.myId();
            return m.page(id -> {
                int author = m.moments.get(id).get("memberId").getAsInt();
                return author == me || Friends.friends.getOrDefault(me, Map.of()).containsKey(author)
                        && !hidden(author).contains(me);
            }, call.param("fcmId"), me);
        });
        server.route("v1/server/circle/member/list", call -> {
            int friend = Integer.parseInt(call.need("friendId"));
            if (hidden(friend).contains(call.myId())) return List.of();
            return m.page(id -> m.moments.get(id).get("memberId").getAsInt() == friend, call.param("fcmId"), call.myId());
        });
        // Who may not see my moments (CompleteInfoBean), adding and taking them off the list.
        server.route("v1/server/member/circle/list", call -> {
            List<JsonObject> out = new ArrayList<>();
            for (int id : hidden(call.myId())) {
                JsonObject u = m.store.user(id).deepCopy();
                u.remove("token");
                out.add(u);
            }
            return out;
        });
        server.route("v1/server/member/circle/add", call -> {
            int me = call.myId(), other = Integer.parseInt(call.need("memberId"));
            m.store.user(other);
            if (other == me) throw new ApiServer.ApiError("you cannot add yourself");
            hidden(me).add(other);
            return null;
        });
        server.route("v1/server/member/circle/remove", call -> {
            hidden(call.myId()).remove(Integer.parseInt(call.need("memberId")));
            return null;
        });
        server.route("v1/server/square/list/V2", call -> {
            List<JsonObject> all = m.newestFirst(id -> m.moments.get(id).get("square").getAsInt() == 1);
            int from = call.intParam("pageNum", 0) * PAGE;
            List<JsonObject> out = new ArrayList<>();
            for (int i = from; i < Math.min(all.size(), from + PAGE); i++) out.add(m.view(all.get(i), call.myId()));
            return out;
        });
        // Detail.
        server.route("v1/server/circle/detail/id", call -> m.view(m.get(call.need("id")), call.myId()));
        server.route("v1/server/square/detail/id/V2", call -> {
            JsonObject c = m.view(m.get(call.need("id")), call.myId());
            JsonArray likers = new JsonArray();
            for (JsonElement id : c.getAsJsonArray("likeList")) {
                JsonObject u = m.store.user(id.getAsInt()), l = new JsonObject();
                l.add("memberId", u.get("memberId"));
                l.add("nickName", u.get("nickName"));
                l.add("vipLevel", u.get("vipLevel"));
                likers.add(l);
            }
            c.add("likeObjList", likers);
            return c;
        });
        // Likes (the square calls name the moment "scmId" or "id").
        server.route("v1/server/circle/like/add", call -> m.like(m.get(call.need("id")), call.myId(), true));
        server.route("v1/server/circle/like/remove", call -> m.like(m.get(call.need("id")), call.myId(), false));
        server.route("v1/server/square/like/add", call -> m.like(m.get(squareId(call)), call.myId(), true));
        server.route("v1/server/square/like/remove", call -> m.like(m.get(squareId(call)), call.myId(), false));
        // Comments.
        server.route("v1/server/circle/comment/add", call -> m.comment(m.get(call.need("id")), call));
        server.route("v1/server/square/comment/add", call -> m.comment(m.get(squareId(call)), call));
        server.route("v1/server/circle/comment/remove", call -> m.removeComment(call));
        server.route("v1/server/square/comment/remove", call -> m.removeComment(call));
        // Deleting a moment: its author only.
        server.route("v1/server/circle/remove", call -> m.remove(call.need("id"), call.myId()));
        server.route("v1/server/square/remove", call -> m.remove(call.need("scmId"), call.myId()));

        // Ranks: members by the likes their moments received (num), most first; none: unranked.
        server.route("v1/server/vip/rankTop", call -> {
            List<JsonObject> ranks = m.ranks();
            return ranks.subList(0, Math.min(3, ranks.size()));
        });
        server.route("v1/server/vip/rankList", call -> m.rankCircle(call.myId()));

        // Discover: the caller's position, people near it (nearby) or near a point (map).
        server.route("v1/server/discover/location", call -> {
            int me = call.myId();
            m.store.positions.put(me, new double[] {Double.parseDouble(call.need("longitude")), Double.parseDouble(call.need("latitude"))});
            m.addresses.put(me, call.params.getOrDefault("address", ""));
            return null;
        });
        server.route("v1/server/discover/remove", call -> {
            m.store.positions.remove(call.myId());
            return null;
        });
        server.route("v1/server/discover/nearby", call -> {
            double[] at = m.store.positions.get(call.myId());
            if (at == null) throw new ApiServer.ApiError("your location is unknown");
            List<JsonObject> all = m.near(at, call.intParam("sex", 2), call.myId(), Double.MAX_VALUE);
            int from = call.intParam("page", 0) * 20;
            return all.subList(Math.min(from, all.size()), Math.min(from + 20, all.size()));
        });
        server.route("v1/server/discover/map", call -> m.near(new double[] {
                Double.parseDouble(call.need("longitude")), Double.parseDouble(call.need("latitude"))},
                call.intParam("sex", 2), call.myId(), 50_000));

        // A merchant's page (the member as CompleteInfoBean) and the advertiser sign-up, which
        // waits for the operators' review (adInfoStatus 1; Accounts.approveAdvertiser).
        server.route("v1/server/square/getAdById", call -> m.store.user(Integer.parseInt(call.need("memberId"))));
        server.route("v1/server/advertiser/auth/add", call -> {
            call.me();
            Map<String, String> form = new java.util.HashMap<>(call.params);
            form.put("memberId", String.valueOf(call.myId()));
            m.advertisers.add(form);
            call.me().addProperty("adInfoStatus", 1);
            JsonObject r = new JsonObject();
            r.addProperty("id", m.advertisers.size());
            return r;
        });
        // A merchant's business card: the card image of their latest sign-up.
        server.route("v1/server/member/getCardUrl", call -> {
            String member = call.need("findMemberId");
            for (int i = m.advertisers.size() - 1; i >= 0; i--) {
                if (member.equals(m.advertisers.get(i).get("memberId"))) return m.advertisers.get(i).get("cardImg");
            }
            throw new ApiServer.ApiError("no business card");
        });
    }

    static Set<Integer> hidden(int owner) {
        return hiddenFrom.computeIfAbsent(owner, k -> new LinkedHashSet<>());
    }

    /** Members whose moments got likes, with their count (Rank: memberId, nickName, num, rank). */
    List<JsonObject> ranks() {
        Map<Integer, Integer> likes = new LinkedHashMap<>();
        for (JsonObject c : moments.values()) {
            int n = c.getAsJsonArray("likeList").size();
            if (n > 0) likes.merge(c.get("memberId").getAsInt(), n, Integer::sum);
        }
        List<Map.Entry<Integer, Integer>> order = new ArrayList<>(likes.entrySet());
        order.sort((a, b) -> b.getValue() - a.getValue());
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : order) {
            JsonObject r = new JsonObject();
            r.addProperty("memberId", e.getKey());
            r.add("nickName", store.user(e.getKey()).get("nickName"));
            r.addProperty("num", String.valueOf(e.getValue()));
            r.addProperty("rank", out.size() + 1);
            out.add(r);
        }
        return out;
    }

    /** The first 50 ranks and the caller's own (RankCircle). */
    JsonObject rankCircle(int me) {
        JsonObject out = new JsonObject(), self = new JsonObject();
        JsonArray list = new JsonArray();
        self.addProperty("memberId", me);
        self.addProperty("num", "0");
        self.addProperty("rank", 0);
        for (JsonObject r : ranks()) {
            if (list.size() < 50) list.add(r);
            if (r.get("memberId").getAsInt() == me) self = r;
        }
        out.add("rankList", list);
        out.add("self", self);
        return out;
    }

    /**
     * The other members with a position within radius metres of at, nearest first, as
     * CompleteInfoBean with distance (metres); sex 2: all, 0/1: women/men, 3: merchants (adType 1).
     */
    List<JsonObject> near(double[] at, int sex, int me, double radius) {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<Integer, double[]> e : store.positions.entrySet()) {
            if (e.getKey() == me) continue;
            JsonObject u = store.user(e.getKey()).deepCopy();
            int s = u.get("sex").getAsInt(), ad = u.has("adType") ? u.get("adType").getAsInt() : 0;
            if (sex == 3 ? ad != 1 : sex != 2 && s != sex) continue;
            double d = distance(at, e.getValue());
            if (d > radius) continue;
            u.remove("token");
            u.addProperty("longitude", e.getValue()[0]);
            u.addProperty("latitude", e.getValue()[1]);
            JsonArray loc = new JsonArray();
            loc.add(e.getValue()[0]);
            loc.add(e.getValue()[1]);
            u.add("loc", loc);
            u.addProperty("address", addresses.get(e.getKey()));
            u.addProperty("distance", Math.round(d));
            out.add(u);
        }
        out.sort((a, b) -> Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble()));
        return out;
    }

    /** Great-circle distance in metres between two [longitude, latitude] points. */
    static double distance(double[] a, double[] b) {
        double la1 = Math.toRadians(a[1]), la2 = Math.toRadians(b[1]);
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2)
                + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(Math.toRadians(b[0] - a[0]) / 2), 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(h));
    }

    private static String squareId(ApiServer.Call call) {
        String id = call.param("scmId");
        return id == null || id.isEmpty() ? call.need("id") : id;
    }

    JsonObject get(String id) {
        JsonObject c = moments.get(id);
        if (c == null) throw new ApiServer.ApiError("this moment has been deleted");
        return c;
    }

    JsonObject add(ApiServer.Call call, boolean square) {
        JsonObject me = call.me();
        String content = call.param("content"), url = call.param("url");
        if ((content == null || content.isEmpty()) && (url == null || url.isEmpty())) {
            throw new ApiServer.ApiError("content is required");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", String.valueOf(store.nextId()));
        c.add("memberId", me.get("memberId"));
        // The app reads these texts without null checks: an absent one is "".
        c.addProperty("content", content == null ? "" : content);
        c.addProperty("url", url == null ? "" : url);
        c.addProperty("msgType", call.intParam("msgType", 0));
        for (String k : new String[] {"wide", "high", "duration", "imgUnload"}) {
            c.addProperty(k, call.intParam(k, 0));
        }
        c.addProperty("commentStats", call.intParam("commentStats", 1)); // 0: comments closed
        c.addProperty("location", call.params.getOrDefault("location", ""));
        c.addProperty("longitude", Double.parseDouble(call.params.getOrDefault("longitude", "0")));
        c.addProperty("latitude", Double.parseDouble(call.params.getOrDefault("latitude", "0")));
        c.addProperty("square", square ? 1 : 0);
        c.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        c.add("likeList", new JsonArray());
        c.add("commentList", new JsonArray());
        moments.put(c.get("id").getAsString(), c);
        return c;
    }

    /** The moment as the viewer sees it: its author's current name and level, likes and counts. */
    JsonObject view(JsonObject c, int viewer) {
        JsonObject v = c.deepCopy();
        JsonObject author = store.user(c.get("memberId").getAsInt());
        for (String k : new String[] {"nickName", "vipLevel", "sex"}) v.add(k, author.get(k));
        JsonArray likes = c.getAsJsonArray("likeList");
        v.addProperty("likeCount", likes.size());
        v.addProperty("isLike", likes.contains(new com.google.gson.JsonPrimitive(viewer)) ? 1 : 0);
        v.addProperty("commentCount", c.getAsJsonArray("commentList").size());
        return v;
    }

    List<JsonObject> newestFirst(java.util.function.Predicate<String> which) {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, JsonObject> e : moments.entrySet()) {
            if (which.test(e.getKey())) out.add(0, e.getValue());
        }
        return out;
    }

    /** A page of the moments that pass, newest first, after the one with id fcmId ("0": from the top). */
    List<JsonObject> page(java.util.function.Predicate<String> which, String fcmId, int viewer) {
        List<JsonObject> all = newestFirst(which), out = new ArrayList<>();
        int from = 0;
        if (fcmId != null && !fcmId.isEmpty() && !"0".equals(fcmId)) {
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).get("id").getAsString().equals(fcmId)) from = i + 1;
            }
        }
        for (int i = from; i < Math.min(all.size(), from + PAGE); i++) out.add(view(all.get(i), viewer));
        return out;
    }

    Object like(JsonObject c, int me, boolean on) {
        JsonArray likes = c.getAsJsonArray("likeList");
        com.google.gson.JsonPrimitive id = new com.google.gson.JsonPrimitive(me);
        if (on && !likes.contains(id)) {
            likes.add(id);
            tell(c, me, "circle_like", null);
        }
        if (!on) likes.remove(id);
        return null;
    }

    /** IM app data type (typeu) of the moment notices the app reads: {"infoType", "circlePo"}. */
    static final int NOTICE_MOMENT = 55;

    /**
     * Tells the moment's author that another member liked or commented on it (CircleCommBean)
     * through the IM server stand-in (Friends.push); an author not logged in misses it.
     */
    void tell(JsonObject c, int actor, String infoType, String comment) {
        int author = c.get("memberId").getAsInt();
        if (author == actor) return;
        JsonObject who = store.user(actor), po = new JsonObject(), data = new JsonObject();
        po.add("circleId", c.get("id"));
        po.addProperty("circleType", c.get("square").getAsInt() == 1 ? "2" : "1");
        po.addProperty("memberId", actor);
        po.add("nickName", who.get("nickName"));
        po.add("vipLevel", who.get("vipLevel"));
        po.addProperty("msgType", c.get("msgType").getAsString());
        po.addProperty("message", c.get("msgType").getAsInt() == 0 ? c.get("content").getAsString()
                : c.get("url").getAsString().split(",")[0]);
        po.addProperty("commentMsg", comment);
        po.addProperty("timeStamps", System.currentTimeMillis());
        data.addProperty("infoType", infoType);
        data.add("circlePo", po);
        Friends.push(author, NOTICE_MOMENT, data.toString());
    }

    /** A comment (CommentList) on the moment, to its author or to the member answered. */
    JsonObject comment(JsonObject c, ApiServer.Call call) {
        JsonObject me = call.me();
        String content = call.need("content");
        if (c.get("commentStats").getAsInt() == 0 && c.get("memberId").getAsInt() != call.myId()) {
            throw new ApiServer.ApiError("comments on this moment are closed");
        }
        int to = call.intParam("toMemberId", 0);
        JsonObject k = new JsonObject();
        int id = store.nextId();
        k.addProperty("id", id);
        k.addProperty("content", content);
        k.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        k.add("sendMemberId", me.get("memberId"));
        k.add("sendNickName", me.get("nickName"));
        k.add("vipLevel", me.get("vipLevel"));
        k.add("sendVipLevel", me.get("vipLevel"));
        k.addProperty("toMemberId", to);
        if (to != 0) k.add("toNickName", store.user(to).get("nickName"));
        JsonArray comments = new JsonArray(); // newest first, as the detail shows them
        comments.add(k);
        comments.addAll(c.getAsJsonArray("commentList"));
        c.add("commentList", comments);
        commentOf.put(id, c.get("id").getAsString());
        tell(c, call.myId(), "circle_comment", content);
        return k;
    }

    /** Deletes a comment: its writer or the moment's author may. */
    Object removeComment(ApiServer.Call call) {
        int id = Integer.parseInt(call.need("id"));
        String momentId = commentOf.get(id);
        JsonObject c = momentId == null ? null : moments.get(momentId);
        if (c == null) throw new ApiServer.ApiError("this comment has been deleted");
        JsonArray list = c.getAsJsonArray("commentList");
        for (int i = 0; i < list.size(); i++) {
            JsonObject k = list.get(i).getAsJsonObject();
            if (k.get("id").getAsInt() != id) continue;
            if (k.get("sendMemberId").getAsInt() != call.myId() && c.get("memberId").getAsInt() != call.myId()) {
                throw new ApiServer.ApiError("not your comment");
            }
            list.remove(i);
            commentOf.remove(id);
            break;
        }
        return null;
    }

    Object remove(String id, int me) {
        if (get(id).get("memberId").getAsInt() != me) throw new ApiServer.ApiError("not your moment");
        moments.remove(id);
        commentOf.values().removeIf(id::equals);
        return null;
    }
}
