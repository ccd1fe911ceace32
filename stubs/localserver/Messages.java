/*
 * Part of the stand-in for the app's HTTP API server (see ApiServer): the chat messages that the
 * IM server stand-in (LocalIMServer, in the same process) relays, kept in memory, and the calls
 * on them: the messages of a merged-forward record (v1/server/msg/share/pf), clearing the
 * history of a conversation (v1/server/offline/single/clear; the group's is in Groups), and the
 * offline messages: those relayed while their receiver was not logged in, which the app fetches
 * after each IM login (MessageBroadcast: v1/server/offline/group/newPfDel, .../single/newSingleList,
 * .../group/newGrouplist) and then deletes (.../single/newSingleDel, .../group/newGroupDel); the
 * broadcasts (v1/server/broadcast/list) are none, as nothing in the app posts one.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class Messages {
    /** Message type (ty) of a merged-forward record: its m is {fingerPrintList, chatType, list}. */
    static final int TY_MERGE_FORWARD = 9;

    /** One relayed chat message (MsgBody4Friend / MsgBody4Group: ty, f, t, m). */
    static final class Kept {
        String fp, from, to, gid, text;
        /** The body's extra (m2: a quote, mentions), the sender's group nickname and parent fingerprint. */
        String m2, nickName, parentFp;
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
            k.text = string(b, "m");
            k.m2 = string(b, "m2");
            k.nickName = string(b, "nickName");
            k.parentFp = string(b, "parentFp");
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

    private static String string(JsonObject b, String name) {
        return b.has(name) && !b.get(name).isJsonNull() ? b.get(name).getAsString() : null;
    }

    /** A kept message waiting for a user who was not logged in when it was relayed. */
    private static final class Offline {
        final int historyId;
        final String user;
        final Kept m;

        Offline(int historyId, String user, Kept m) {
            this.historyId = historyId;
            this.user = user;
            this.m = m;
        }
    }

    /** The offline messages, in the order of their historyId. */
    private static final List<Offline> offline = new ArrayList<>();
    private static int lastHistoryId;

    /**
     * Keeps the kept message fp (one-to-one or group) for the user, who is not logged in, until the
     * user's app has fetched and deleted it; false when no chat message of that fingerprint is kept.
     */
    public static synchronized boolean queue(String fp, String user) {
        Kept k = fp == null ? null : kept.get(fp);
        if (k == null) return false;
        offline.add(new Offline(++lastHistoryId, user, k));
        return true;
    }

    /** The caller's offline messages of one conversation after maxHistoryId, as OffHistoryMsgNew. */
    private static synchronized JsonObject page(String me, String gid, long maxHistoryId) {
        JsonArray list = new JsonArray();
        long max = maxHistoryId;
        for (Offline o : offline) {
            Kept m = o.m;
            if (!o.user.equals(me) || o.historyId <= maxHistoryId || !Objects.equals(gid, m.gid) || !m.readers.contains(me)) continue;
            // OffHistoryMsg: the body's fields, msgContent2 the fingerprint.
            JsonObject r = new JsonObject();
            r.addProperty("historyId", o.historyId);
            r.addProperty("msgType", m.ty);
            r.addProperty("msgContent", m.text);
            r.addProperty("msgContent2", m.fp);
            r.addProperty("m2", m.m2);
            r.addProperty("historyTime2", m.date);
            r.addProperty("userUid", m.from);
            if (gid == null) {
                r.addProperty("chatType", "0"); // a chat message (others are commands)
                r.addProperty("friendUserUid", m.to);
            } else {
                r.addProperty("groupId", gid);
                r.addProperty("nickName", m.nickName);
                r.addProperty("parentFp", m.parentFp != null ? m.parentFp : m.fp);
            }
            list.add(r);
            max = o.historyId;
        }
        // One page holds them all (hasMsg false).
        JsonObject out = new JsonObject();
        out.addProperty("hasMsg", false);
        out.addProperty("maxHistoryId", max);
        out.add("offlineMsgVoList", list);
        return out;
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
        // After each IM login: the groups with offline messages for the caller. The fingerprint pf
        // (the last group message the app holds) deletes nothing here: a message waits only for a
        // member it was not relayed to.
        server.route("v1/server/offline/group/newPfDel", call -> {
            String me = String.valueOf(call.myId());
            Set<Integer> gids = new LinkedHashSet<>();
            synchronized (Messages.class) {
                for (Offline o : offline) {
                    if (o.user.equals(me) && o.m.gid != null && o.m.readers.contains(me)) gids.add(Integer.valueOf(o.m.gid));
                }
            }
            return gids;
        });
        server.route("v1/server/offline/single/newSingleList",
                call -> page(String.valueOf(call.myId()), null, Long.parseLong(call.need("maxHistoryId"))));
        server.route("v1/server/offline/group/newGrouplist", call -> {
            JsonObject out = page(String.valueOf(call.myId()), call.need("groupId"), Long.parseLong(call.need("maxHistoryId")));
            Groups.Group group = server.groups.groups.get(Integer.parseInt(call.need("groupId")));
            for (JsonElement r : out.getAsJsonArray("offlineMsgVoList")) {
                r.getAsJsonObject().addProperty("groupName", group == null ? "" : group.groupName);
            }
            return out;
        });
        // The app has saved them: the caller's offline messages up to maxHistoryId are dropped.
        server.route("v1/server/offline/single/newSingleDel", call -> {
            drop(String.valueOf(call.myId()), null, Long.parseLong(call.need("maxHistoryId")));
            return null;
        });
        server.route("v1/server/offline/group/newGroupDel", call -> {
            drop(String.valueOf(call.myId()), call.need("groupId"), Long.parseLong(call.need("maxHistoryId")));
            return null;
        });
        server.route("v1/server/broadcast/list", call -> List.of());
    }

    private static synchronized void drop(String me, String gid, long maxHistoryId) {
        offline.removeIf(o -> o.user.equals(me) && Objects.equals(gid, o.m.gid) && o.historyId <= maxHistoryId);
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
