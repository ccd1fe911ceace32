/*
 * Part of the stand-in for the app's HTTP API server (see ApiServer): moments (the friends'
 * circle and the square), their likes and comments, the ranks, the discover calls (positions,
 * people nearby) and the advertiser sign-up, kept in memory (Api paths v1/server/circle/*,
 * square/*, discover/*, vip/rank*, ad/list, advertiser/*).
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BiPredicate;

class Moments {
    static final int PAGE = 10;

    /** The moments by id, oldest first; each is the JSON the app reads as CircleComment. */
    final Map<String, JsonObject> moments = new LinkedHashMap<>();
    /** Each comment's moment id, by comment id. */
    final Map<Integer, String> commentOf = new LinkedHashMap<>();
    /** The positions reported through discover/location, by member id: [longitude, latitude]. */
    final Map<Integer, double[]> positions = new LinkedHashMap<>();
    final Map<Integer, String> addresses = new LinkedHashMap<>();
    /** Uploaded files (moment images and videos) by their key. */
    final Map<String, byte[]> files = new LinkedHashMap<>();
    /** Advertiser sign-ups (MerchantRegister: id) with the fields the app sent. */
    final List<Map<String, String>> advertisers = new ArrayList<>();
    /**
     * Whether two members are friends, whose moments then show in each other's circle; the area
     * that keeps the friendships sets it (none here).
     */
    static BiPredicate<Integer, Integer> friends = (a, b) -> false;

    private final Store store;

    Moments(Store store) {
        this.store = store;
    }

    static void register(ApiServer server) {
        Moments m = new Moments(server.store);
        // Uploads: the app asks where to put a file (UploadParamBean), then PUTs it to endpoint +
        // "/" + key; here the endpoint is this server's upload/file call with the key as its query.
        server.route("v1/server/upload/param/v2", call -> {
            call.me();
            JsonObject p = new JsonObject();
            p.addProperty("fileDir", "type" + call.intParam("type", 0) + "/");
            p.addProperty("fileName", java.util.UUID.randomUUID().toString());
            p.addProperty("endpoint", server.url() + "v1/server/upload/file?key=");
            return p;
        });
        server.route("v1/server/upload/file", call -> {
            m.files.put(call.need("key").replaceFirst("^/+", ""), call.body);
            return null;
        });
        // Posting: circle/add (square=1 also shows it on the square), square/add.
        server.route("v1/server/circle/add", call -> m.view(m.add(call, "1".equals(call.param("square"))), call.myId()));
        server.route("v1/server/square/add", call -> m.view(m.add(call, true), call.myId()));
        // Feeds: the friends' circle pages by the last id shown, the square by page number.
        server.route("v1/server/circle/list", call -> {
            int me = call.myId();
            return m.page(id -> { JsonObject c = m.moments.get(id);
                int author = c.get("memberId").getAsInt();
                return author == me || friends.test(me, author); }, call.param("fcmId"), me);
        });
        server.route("v1/server/circle/member/list", call -> {
            int friend = Integer.parseInt(call.need("friendId"));
            return m.page(id -> m.moments.get(id).get("memberId").getAsInt() == friend, call.param("fcmId"), call.myId());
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
        if (on && !likes.contains(id)) likes.add(id);
        if (!on) likes.remove(id);
        return null;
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
        c.getAsJsonArray("commentList").add(k);
        commentOf.put(id, c.get("id").getAsString());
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
