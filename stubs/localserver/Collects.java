/*
 * Part of the stand-in for the app's HTTP API server (see ApiServer): each member's collections
 * (collected messages) and custom emoji (Api paths v1/server/collect/* and v1/server/memes/*).
 */
package localserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Collects {
    /** id -> MyCollectBean (memberId: whose message it was; owner: who collected it). */
    final Map<Integer, JsonObject> collects = new LinkedHashMap<>();
    /** id -> CustomEmoji (memberId: whose emoji it is). */
    final Map<Integer, JsonObject> memes = new LinkedHashMap<>();

    static void register(ApiServer server) {
        Collects c = new Collects();
        Store store = server.store;
        server.route("v1/server/collect/list", call -> c.mine(c.collects, "owner", call.myId()));
        server.route("v1/server/collect/add", call -> {
            JsonObject from = store.user(Integer.parseInt(call.need("collectMemberId")));
            JsonObject o = new JsonObject();
            int id = store.nextId();
            o.addProperty("id", id);
            o.addProperty("owner", call.myId());
            o.addProperty("collectBody", call.need("collectBody"));
            o.addProperty("collectType", call.intParam("collectType", 0));
            o.addProperty("memberId", from.get("memberId").getAsInt());
            o.addProperty("nickName", from.get("nickName").getAsString());
            o.addProperty("timestamp", System.currentTimeMillis());
            c.collects.put(id, o);
            return o;
        });
        server.route("v1/server/collect/remove", call -> {
            c.remove(c.collects, "owner", call.myId(), call.need("idList"));
            return null;
        });
        server.route("v1/server/memes/list", call -> c.mine(c.memes, "memberId", call.myId()));
        server.route("v1/server/memes/add", call -> {
            String md5 = call.need("md5");
            for (JsonObject e : c.mine(c.memes, "memberId", call.myId())) {
                if (md5.equals(e.get("md5").getAsString())) throw new ApiServer.ApiError("this emoji is added already");
            }
            JsonObject o = new JsonObject();
            int id = store.nextId();
            o.addProperty("id", id);
            o.addProperty("type", 1);
            o.addProperty("memberId", call.myId());
            o.addProperty("url", call.need("url"));
            o.addProperty("md5", md5);
            o.addProperty("width", call.intParam("width", 0));
            o.addProperty("height", call.intParam("height", 0));
            o.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            c.memes.put(id, o);
            return o;
        });
        server.route("v1/server/memes/remove", call -> {
            c.remove(c.memes, "memberId", call.myId(), call.need("ids"));
            return null;
        });
    }

    private List<JsonObject> mine(Map<Integer, JsonObject> all, String ownerKey, int memberId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all.values()) {
            if (o.get(ownerKey).getAsInt() == memberId) out.add(o);
        }
        return out;
    }

    /** ids: comma-separated; only the caller's own entries are removed. */
    private void remove(Map<Integer, JsonObject> all, String ownerKey, int memberId, String ids) {
        for (String s : ids.replaceAll("[\\[\\] ]", "").split(",")) {
            if (s.isEmpty()) continue;
            JsonObject o = all.get(Integer.parseInt(s));
            if (o == null || o.get(ownerKey).getAsInt() != memberId) throw new ApiServer.ApiError("no such entry: " + s);
            all.remove(Integer.parseInt(s));
        }
    }
}
