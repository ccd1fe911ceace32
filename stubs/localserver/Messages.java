/*
 * Part of the stand-in for the app's HTTP API server (see ApiServer): the chat messages that the
 * IM server stand-in (LocalIMServer, in the same process) relays, kept in memory, and the calls
 * on them: the messages of a merged-forward record (v1/server/msg/share/pf) and clearing the
 * history of a conversation (v1/server/offline/single/clear; the group's is in Groups).
 */
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Messages {
    /** Message type (ty) of a merged-forward record: its m is {fingerPrintList, chatType, list}. */
    static final int TY_MERGE_FORWARD = 9;

    /** One relayed chat message (MsgBody4Friend / MsgBody4Group: ty, f, t, m). */
    static final class Kept {
        String fp, from, to, gid, text;
        int ty;
        long date;
        /** Who may still read it: the sender and the receiver, or the group's members. */
        final Set<String> readers = new HashSet<>();
        /** A merged-forward record: the messages it holds, as they were when it was sent. */
        List<Kept> record;
    }

    /** fingerprint -> message, in the order relayed. */
    private static final Map<String, Kept> kept = new LinkedHashMap<>();

    /**
     * Keeps a chat message the IM server relays: from the user from to the user to, or to the
     * group gid (to null); readers are the users it is for (the sender is added).
     */
    public static synchronized void keep(String fp, String from, String to, String gid, Collection<String> readers, String body) {
        if (fp == null) return;
        Kept k = new Kept();
        try {
            JsonObject b = JsonParser.parseString(body).getAsJsonObject();
            k.ty = b.has("ty") ? b.get("ty").getAsInt() : 0;
            k.text = b.has("m") && !b.get("m").isJsonNull() ? b.get("m").getAsString() : null;
        } catch (RuntimeException e) {
            return; // not a chat message body
        }
        k.fp = fp;
        k.from = from;
        k.to = to;
        k.gid = gid;
        k.date = System.currentTimeMillis();
        k.readers.addAll(readers);
        k.readers.add(from);
        if (k.ty == TY_MERGE_FORWARD) {
            // The record holds the messages of its fingerprint list that its sender could read.
            k.record = new ArrayList<>();
            try {
                for (JsonElement f : JsonParser.parseString(k.text).getAsJsonObject().getAsJsonArray("fingerPrintList")) {
                    Kept m = kept.get(f.getAsString());
                    if (m != null && m.readers.contains(from)) k.record.add(m);
                }
            } catch (RuntimeException e) {
                // no fingerprint list: an empty record
            }
        }
        kept.put(fp, k);
    }

    static void register(ApiServer server) {
        Store store = server.store;
        // The messages of the merged-forward record whose fingerprint is pf, as the app reads
        // them into its Message (MergeForwardListActivity).
        server.route("v1/server/msg/share/pf", call -> {
            List<JsonObject> out = new ArrayList<>();
            synchronized (Messages.class) {
                Kept r = kept.get(call.need("pf"));
                if (r == null || r.record == null || !r.readers.contains(String.valueOf(call.myId()))) {
                    throw new ApiServer.ApiError("no such record");
                }
                for (Kept m : r.record) out.add(view(store, m));
            }
            return out;
        });
        server.route("v1/server/offline/single/clear", call -> {
            String me = String.valueOf(call.myId()), friend = call.need("friendId");
            clear(me, m -> m.gid == null && (me.equals(m.from) && friend.equals(m.to) || friend.equals(m.from) && me.equals(m.to)));
            // Both sides' history ("清空双方"): the friend's app is told to clear its copy.
            JsonObject notice = new JsonObject();
            notice.addProperty("infoType", "clear_single_msg");
            notice.addProperty("memberId", call.myId());
            Friends.push(Integer.parseInt(friend), Moments.NOTICE_MOMENT, notice.toString());
            return cleared(call.myId());
        });
    }

    /** The caller no longer reads the kept messages of the conversation. */
    static synchronized void clear(String me, java.util.function.Predicate<Kept> ofConversation) {
        for (Kept m : kept.values()) if (ofConversation.test(m)) m.readers.remove(me);
    }

    /** ClearMessage: the member whose history was cleared. */
    static JsonObject cleared(int me) {
        JsonObject o = new JsonObject();
        o.addProperty("memberId", me);
        return o;
    }

    /** A message as the app's Message reads it. */
    private static JsonObject view(Store store, Kept m) {
        JsonObject o = new JsonObject();
        o.addProperty("senderId", m.from);
        JsonObject u = m.from.matches("\\d{1,9}") ? store.users.get(Integer.valueOf(m.from)) : null;
        o.addProperty("senderDisplayName", u == null ? m.from : u.get("nickName").getAsString());
        o.addProperty("date", m.date);
        o.addProperty("text", m.text);
        o.addProperty("msgType", m.ty);
        o.addProperty("fingerPrintOfProtocal", m.fp);
        if (m.gid != null) o.addProperty("fingerPrintOfParent", m.fp);
        return o;
    }
}
