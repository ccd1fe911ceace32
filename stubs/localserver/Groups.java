/*
 * Part of the stand-in for the app's HTTP API server (see ApiServer): groups (Api paths
 * v1/server/group/...): creating (also groups placed on the map, found through
 * discover/group), members, details, owner and managers, mute, blacklist, join
 * requests and joining. Member lists are handed to the IM server stand-in (LocalIMServer), so
 * that it relays group messages to the members; the members' apps hear of changes by notices
 * sent through it.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.x52im.mobileimsdk.server.protocal.Protocal;
import net.x52im.mobileimsdk.server.protocal.Wire;
import net.x52im.mobileimsdk.server.protocal.c.PLoginInfo;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Groups {
    /** adminType of a member row, as the app reads it. */
    static final int OWNER = 30, MANAGER = 20, MEMBER = 10;
    /** The answer code the join screen shows as a message: the request waits for approval. */
    static final int WAITING_FOR_AUDIT = 10126;

    static final class Member {
        int rowId;
        int memberId;
        int adminType;
        /** My nickname in the group; null when none is set. */
        String groupNickName;
    }

    static final class Group {
        int groupId;
        String groupName;
        String bulletin = "";
        String originalUrl = "";
        int vipLevel, allowAddStats, needAudit, qrCodeDay;
        /** 1: joining by the group's QR code is allowed (a new group's setting). */
        int allowQrCode = 1;
        /** 1 for a group made by createPublic (the app then offers its VIP level). */
        int isPublic;
        /** 1: all may speak; 0: only the owner and managers (the app's reading). */
        int banStats = 1;
        final Map<Integer, Member> members = new LinkedHashMap<>();
        final Set<Integer> black = new LinkedHashSet<>();
        /** Join requests waiting: member id -> id of who brought them (0: themselves). */
        final Map<Integer, Integer> applies = new LinkedHashMap<>();
        /** Members kicked or blacklisted whose apps have not yet handled it (kick/del clears it). */
        final Set<Integer> kicked = new LinkedHashSet<>();
        /** Where a group made by createPublic stands: [longitude, latitude]; null for others. */
        double[] at;
    }

    final Map<Integer, Group> groups = new LinkedHashMap<>();
    private final Store store;

    Groups(Store store) {
        this.store = store;
    }

    static Groups register(ApiServer server) {
        Groups g = new Groups(server.store);
        server.route("v1/server/group/create", call -> g.bean(g.create(call), call.myId()));
        // A group placed at a point (the owner's), that others find through discover/group.
        server.route("v1/server/group/createPublic", call -> {
            Group group = g.create(call);
            group.vipLevel = call.intParam("vipLevel", 0);
            group.isPublic = 1;
            group.at = new double[] {Double.parseDouble(call.need("longitude")), Double.parseDouble(call.need("latitude"))};
            JsonObject out = new JsonObject();
            out.add("groupVo", g.bean(group, call.myId()));
            return out;
        });
        // The placed groups, nearest the caller's reported position first, 20 a page from page 0.
        server.route("v1/server/discover/group", call -> {
            double[] here = server.store.positions.get(call.myId());
            if (here == null) throw new ApiServer.ApiError("your location is unknown");
            List<JsonObject> all = new ArrayList<>();
            for (Group group : g.groups.values()) {
                if (group.at == null) continue;
                JsonObject o = g.bean(group, call.myId());
                o.addProperty("distance", Math.round(Moments.distance(here, group.at)));
                all.add(o);
            }
            all.sort((a, b) -> Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble()));
            int from = call.intParam("page", 0) * 20;
            return all.subList(Math.min(from, all.size()), Math.min(from + 20, all.size()));
        });
        server.route("v1/server/group/list", call -> {
            List<JsonObject> out = new ArrayList<>();
            for (Group group : g.groups.values()) {
                if (group.members.containsKey(call.myId())) out.add(g.bean(group, call.myId()));
            }
            return out;
        });
        server.route("v1/server/group/get", call -> g.bean(g.group(call), call.myId()));
        server.route("v1/server/group/get/v2", call -> g.bean(g.group(call), call.myId()));
        // Members by id (all of them without ids), and all members of the groups given.
        server.route("v1/server/group/members/groupMemberVo", call -> {
            Group group = g.group(call);
            List<Integer> ids = ints(call.param("memberIdList"));
            List<JsonObject> out = new ArrayList<>();
            for (Member m : group.members.values()) {
                if (ids.isEmpty() || ids.contains(m.memberId)) out.add(g.memberVo(group, m));
            }
            return out;
        });
        server.route("v1/server/group/time/groupMemberVo", call -> {
            List<Integer> ids = call.param("groupIdList") != null ? ints(call.param("groupIdList"))
                    : List.of(g.group(call).groupId);
            List<JsonObject> out = new ArrayList<>();
            for (int id : ids) {
                Group group = g.groups.get(id);
                if (group == null || !group.members.containsKey(call.myId())) continue;
                for (Member m : group.members.values()) out.add(g.memberVo(group, m));
            }
            return out;
        });
        server.route("v1/server/group/members/black", call -> {
            Group group = g.member(call);
            JsonObject vo = g.bean(group, call.myId());
            vo.addProperty("id", group.groupId);
            JsonArray members = new JsonArray();
            for (Member m : group.members.values()) members.add(g.memberVo(group, m));
            JsonArray black = new JsonArray();
            for (int id : group.black) black.add(g.person(group, id));
            JsonObject out = new JsonObject();
            out.add("groupVo", vo);
            out.add("groupMemberVoList", members);
            out.add("groupBlackVoList", black);
            return out;
        });
        // Inviting: each member id is added unless blacklisted, already in, or unknown.
        server.route("v1/server/group/join", call -> {
            Group group = g.member(call);
            JsonObject out = new JsonObject();
            JsonArray blackList = new JsonArray(), inAlready = new JsonArray(), all = new JsonArray();
            List<Integer> added = new ArrayList<>();
            for (int id : ints(call.need("memberIds"))) {
                if (group.black.contains(id)) {
                    blackList.add(id);
                } else if (group.members.containsKey(id)) {
                    inAlready.add(id);
                } else if (server.store.users.containsKey(id)) {
                    g.add(group, id, MEMBER);
                    added.add(id);
                }
            }
            if (!added.isEmpty()) g.joined(group, added);
            for (int id : group.members.keySet()) all.add(id);
            out.add("groupBlackList", blackList);
            out.add("noJoinGroupList", inAlready);
            out.add("groupMemberList", all);
            return out;
        });
        // Joining by the group's QR code or id (codeMemberId: whose code it was, or 0).
        server.route("v1/server/group/microcode/join", call -> {
            Group group = g.group(call);
            int me = call.myId();
            if (group.black.contains(me)) throw new ApiServer.ApiError("you may not join this group");
            if (group.members.containsKey(me)) throw new ApiServer.ApiError("you are in this group already");
            if (group.needAudit == 1) g.waitForAudit(group, me, call.intParam("codeMemberId", 0));
            g.add(group, me, MEMBER);
            g.joined(group, List.of(me));
            return null;
        });
        // A scanned QR code (group: groupId; person: memberId). Only a group's code expires: made
        // at time (ms), it holds a day when the group says so (qrCodeDay 1), else a week. A
        // person's code carries no time ("0").
        server.route("v1/server/qrCode/verify", call -> {
            if (call.param("groupId") == null) {
                server.store.user(call.intParam("memberId", 0));
                return null;
            }
            long made = Long.parseLong(call.need("time"));
            int days = g.group(call).qrCodeDay == 1 ? 1 : 7;
            if (System.currentTimeMillis() - made > days * 86_400_000L) throw new ApiServer.ApiError("this QR code has expired");
            return null;
        });
        // A member's invitation taken up by the one invited.
        server.route("v1/server/group/invite/join", call -> {
            Group group = g.group(call);
            int me = call.myId();
            if (!group.members.containsKey(call.intParam("inviteMemberId", 0))) {
                throw new ApiServer.ApiError("the one who invited you is not in this group");
            }
            if (group.black.contains(me)) throw new ApiServer.ApiError("you may not join this group");
            if (group.members.containsKey(me)) throw new ApiServer.ApiError("you are in this group already");
            if (group.needAudit == 1) g.waitForAudit(group, me, call.intParam("inviteMemberId", 0));
            g.add(group, me, MEMBER);
            g.joined(group, List.of(me));
            return null;
        });
        // A manager decides on a join request: status 1 lets them in, else it is refused.
        server.route("v1/server/group/apply/audit", call -> {
            Group group = g.managed(call);
            int id = call.intParam("memberId", 0);
            if (group.applies.remove(id) == null) throw new ApiServer.ApiError("no such request");
            if (call.intParam("status", 0) == 1 && !group.members.containsKey(id)) {
                g.add(group, id, MEMBER);
                g.joined(group, List.of(id));
            }
            return null;
        });
        // Renaming: every member is told (typeu 51, CMDBody4GroupNameChangedNotification).
        server.route("v1/server/group/changeGroupName", call -> {
            Group group = g.managed(call);
            group.groupName = call.need("groupName");
            JsonObject body = new JsonObject();
            body.addProperty("gid", String.valueOf(group.groupId));
            body.addProperty("nnewGroupName", group.groupName);
            body.addProperty("notificationContent", call.me().get("nickName").getAsString() + " renamed the group to " + group.groupName);
            List<Protocal> out = new ArrayList<>();
            for (int id : group.members.keySet()) {
                out.add(new Protocal(Wire.COMMON_DATA, body.toString(), Wire.SERVER_ID, String.valueOf(id), false, Protocal.genFingerPrint(), 51));
            }
            toIm(out.toArray(new Protocal[0]));
            return null;
        });
        server.route("v1/server/group/changeBulletin", call -> {
            Group group = g.managed(call);
            String bulletin = call.param("bulletin");
            group.bulletin = bulletin == null ? "" : bulletin;
            // Every member's app, the changer's too, keeps the bulletin the notice carries (typeu
            // 47, "change_bulletin", the text in m, from the changer).
            JsonObject data = new JsonObject();
            data.addProperty("operation", "change_bulletin");
            data.addProperty("groupId", group.groupId);
            systemNotice(47, String.valueOf(call.myId()), group, new ArrayList<>(group.members.keySet()), data, group.bulletin);
            return null;
        });
        // My own nickname in the group.
        server.route("v1/server/group/changeNickName", call -> {
            Group group = g.member(call);
            String nick = call.param("nickName");
            group.members.get(call.myId()).groupNickName = nick == null || nick.isEmpty() ? null : nick;
            return null;
        });
        server.route("v1/server/group/changeVipLevel", call -> {
            g.owned(call).vipLevel = call.intParam("vipLevel", 0);
            return null;
        });
        server.route("v1/server/group/changeAvatarUrl", call -> {
            g.managed(call).originalUrl = call.param("originalUrl");
            return null;
        });
        // The avatar screen (GroupQzInfoAc) after its upload: the head image last uploaded (Files:
        // upload/param/v2, head type) becomes the group's, and the other members are told to
        // reload it (operation "group_avatar").
        server.route("v1/server/group/sendChangeGroupAvatarInfo", call -> {
            Group group = g.managed(call);
            JsonObject me = call.me();
            if (!me.has("uploadedHead")) throw new ApiServer.ApiError("no image uploaded");
            group.originalUrl = me.get("uploadedHead").getAsString();
            Files.avatars.put("group-avatar/" + group.groupId + ".jpg", group.originalUrl);
            JsonObject data = new JsonObject();
            data.addProperty("operation", "group_avatar");
            data.addProperty("groupId", group.groupId);
            List<Integer> others = new ArrayList<>(group.members.keySet());
            others.remove(Integer.valueOf(call.myId()));
            systemNotice(group, others, data, me.get("nickName").getAsString() + " changed the group's avatar");
            return null;
        });
        // Clearing the group's chat history (GroupDetailsAc, "all members"): the kept messages for
        // every member, and the other members' apps are told to clear theirs ("clear_group_msg").
        server.route("v1/server/offline/group/clear", call -> {
            Group group = g.member(call);
            String gid = String.valueOf(group.groupId);
            for (int id : group.members.keySet()) Messages.clear(String.valueOf(id), m -> gid.equals(m.gid));
            JsonObject data = new JsonObject();
            data.addProperty("operation", "clear_group_msg");
            data.addProperty("groupId", group.groupId);
            List<Integer> others = new ArrayList<>(group.members.keySet());
            others.remove(Integer.valueOf(call.myId()));
            systemNotice(group, others, data, call.me().get("nickName").getAsString() + " cleared the chat history");
            return Messages.cleared(call.myId());
        });
        server.route("v1/server/group/transfer", call -> {
            Group group = g.owned(call);
            Member to = group.members.get(call.intParam("transferMemberId", 0));
            if (to == null || to.memberId == call.myId()) throw new ApiServer.ApiError("choose another member of the group");
            group.members.get(call.myId()).adminType = MEMBER;
            to.adminType = OWNER;
            // The members are told (typeu 47, "transfer": the new owner in transferMemberId, the
            // old one in memberId).
            JsonObject data = new JsonObject();
            data.addProperty("operation", "transfer");
            data.addProperty("groupId", group.groupId);
            data.addProperty("transferMemberId", to.memberId);
            data.addProperty("memberId", call.myId());
            systemNotice(group, new ArrayList<>(group.members.keySet()), data,
                    g.nickName(call.myId()) + " handed the group to " + g.nickName(to.memberId));
            return null;
        });
        server.route("v1/server/group/admin/add", call -> g.setAdmin(call, MANAGER));
        server.route("v1/server/group/admin/remove", call -> g.setAdmin(call, MEMBER));
        // Muting or letting all speak again: the members are told (operation "ban").
        server.route("v1/server/group/changeGroupBan", call -> {
            Group group = g.managed(call);
            group.banStats = call.intParam("banStats", 1);
            JsonObject data = new JsonObject();
            data.addProperty("operation", "ban");
            data.addProperty("groupId", group.groupId);
            data.addProperty("banStats", group.banStats);
            systemNotice(group, new ArrayList<>(group.members.keySet()), data,
                    group.banStats == 0 ? "only the owner and managers may speak now" : "all members may speak again");
            return null;
        });
        server.route("v1/server/group/changeAllowAddStats", call -> {
            g.managed(call).allowAddStats = call.intParam("allowAddStats", 0);
            return null;
        });
        server.route("v1/server/group/changeNeedAudit", call -> {
            g.managed(call).needAudit = call.intParam("needAudit", 0);
            return null;
        });
        server.route("v1/server/group/changeAllQrCode", call -> {
            g.managed(call).allowQrCode = call.intParam("allowQrCode", 0);
            return null;
        });
        server.route("v1/server/group/changeQrCodeDay", call -> {
            g.managed(call).qrCodeDay = call.intParam("qrCodeDay", 0);
            return null;
        });
        // Blacklisting takes the members out and keeps them out; they and the remaining members are
        // told (typeu 49, "add_black", the blacklisted in groupBlackVoList).
        server.route("v1/server/group/addBlack", call -> {
            Group group = g.managed(call);
            List<Integer> ids = ints(call.need("memberIdList"));
            JsonArray vos = new JsonArray();
            List<String> names = new ArrayList<>();
            for (int id : ids) {
                g.checkBelow(group, call.myId(), id);
                group.black.add(id);
                group.members.remove(id);
                group.kicked.add(id);
                vos.add(g.person(group, id));
                names.add(g.nickName(id));
            }
            g.tellIm(group);
            String text = String.join(", ", names) + " removed from the group and blacklisted";
            JsonObject data = new JsonObject();
            data.addProperty("operation", "add_black");
            data.addProperty("groupId", group.groupId);
            data.add("groupBlackVoList", vos);
            data.addProperty("otherMessage", text);
            List<Integer> to = new ArrayList<>(group.members.keySet());
            to.addAll(ids);
            systemNotice(49, group, to, data, text);
            return null;
        });
        // The members are told (typeu 49, "remove_black", the ids in blackIdList).
        server.route("v1/server/group/removeBlack", call -> {
            Group group = g.managed(call);
            List<Integer> ids = ints(call.need("memberIdList"));
            group.black.removeAll(ids);
            JsonObject data = new JsonObject();
            data.addProperty("operation", "remove_black");
            data.addProperty("groupId", group.groupId);
            data.add("blackIdList", ApiServer.GSON.toJsonTree(ids));
            systemNotice(49, group, new ArrayList<>(group.members.keySet()), data, "taken off the group's blacklist");
            return null;
        });
        server.route("v1/server/group/kick", call -> {
            Group group = g.managed(call);
            int id = call.intParam("kickId", 0);
            g.checkBelow(group, call.myId(), id);
            group.members.remove(id);
            group.kicked.add(id);
            g.tellIm(group);
            g.kickedNotice(group, id);
            return null;
        });
        // Removes several members; the answer lists those removed.
        server.route("v1/server/group/kickList", call -> {
            Group group = g.managed(call);
            List<Integer> removed = new ArrayList<>();
            for (int id : ints(call.need("memberIdList"))) {
                Member m = group.members.get(id);
                if (m != null && m.adminType < group.members.get(call.myId()).adminType) {
                    group.members.remove(id);
                    group.kicked.add(id);
                    removed.add(id);
                }
            }
            g.tellIm(group);
            for (int id : removed) g.kickedNotice(group, id);
            return removed;
        });
        // A kicked member's app has handled the kick (MessageBroadcast.delKickGroup): the record goes.
        server.route("v1/server/group/kick/del", call -> {
            g.group(call).kicked.remove(call.myId());
            return null;
        });
        server.route("v1/server/group/quit", call -> {
            Group group = g.member(call);
            if (group.members.get(call.myId()).adminType == OWNER) {
                throw new ApiServer.ApiError("the owner hands the group on or dismisses it");
            }
            group.members.remove(call.myId());
            g.tellIm(group);
            // The remaining members are told (typeu 50, "quit", who left in memberId).
            String text = g.nickName(call.myId()) + " left the group";
            JsonObject data = new JsonObject();
            data.addProperty("operation", "quit");
            data.addProperty("groupId", group.groupId);
            data.addProperty("memberId", call.myId());
            data.addProperty("message", text);
            systemNotice(50, group, new ArrayList<>(group.members.keySet()), data, text);
            return null;
        });
        // The other members are told (typeu 48: the group t is gone).
        server.route("v1/server/group/dismiss", call -> {
            Group group = g.owned(call);
            List<Integer> others = new ArrayList<>(group.members.keySet());
            others.remove(Integer.valueOf(call.myId()));
            g.groups.remove(group.groupId);
            group.members.clear();
            g.tellIm(group);
            systemNotice(48, group, others, null, "the owner dismissed the group");
            return null;
        });
        return g;
    }

    private Object setAdmin(ApiServer.Call call, int type) {
        Group group = owned(call);
        for (int id : ints(call.need("memberIdList"))) {
            Member m = group.members.get(id);
            if (m == null || m.adminType == OWNER) throw new ApiServer.ApiError("choose members of the group");
            m.adminType = type;
        }
        // The members are told (typeu 47, "add_admin" / "remove_admin": the new adminType of the
        // members in memberIdList, and the group's settings).
        JsonObject data = new JsonObject();
        data.addProperty("operation", type == MANAGER ? "add_admin" : "remove_admin");
        data.addProperty("groupId", group.groupId);
        data.addProperty("adminType", type);
        JsonArray ids = new JsonArray();
        for (int id : ints(call.need("memberIdList"))) ids.add(String.valueOf(id));
        data.add("memberIdList", ids);
        data.addProperty("banStats", group.banStats);
        data.addProperty("allowQrCode", group.allowQrCode);
        data.addProperty("vipLevel", group.vipLevel);
        data.addProperty("needAudit", group.needAudit);
        systemNotice(group, new ArrayList<>(group.members.keySet()), data,
                type == MANAGER ? "new managers of the group" : "managers of the group no more");
        return null;
    }

    /** Only a member ranked above another may remove them. */
    private void checkBelow(Group group, int me, int other) {
        Member m = group.members.get(other);
        if (other == me || m != null && m.adminType >= group.members.get(me).adminType) {
            throw new ApiServer.ApiError("you may not do that to this member");
        }
    }

    private Group group(ApiServer.Call call) {
        Group group = groups.get(call.intParam("groupId", 0));
        if (group == null) throw new ApiServer.ApiError("no such group");
        return group;
    }

    /** The group of the call, which the caller is a member of. */
    private Group member(ApiServer.Call call) {
        Group group = group(call);
        if (!group.members.containsKey(call.myId())) throw new ApiServer.ApiError("you are not in this group");
        return group;
    }

    /** ... which the caller owns or manages. */
    private Group managed(ApiServer.Call call) {
        Group group = member(call);
        if (group.members.get(call.myId()).adminType < MANAGER) {
            throw new ApiServer.ApiError("only the group's owner and managers may do that");
        }
        return group;
    }

    /** ... which the caller owns. */
    private Group owned(ApiServer.Call call) {
        Group group = member(call);
        if (group.members.get(call.myId()).adminType != OWNER) {
            throw new ApiServer.ApiError("only the group's owner may do that");
        }
        return group;
    }

    private void add(Group group, int memberId, int adminType) {
        Member m = new Member();
        m.rowId = store.nextId();
        m.memberId = memberId;
        m.adminType = adminType;
        group.members.put(memberId, m);
        group.applies.remove(memberId);
        group.kicked.remove(memberId);
        tellIm(group);
    }

    /** Hands the group's members to the IM server (packet GROUP_MEMBERS from the server's id "0"). */
    void tellIm(Group group) {
        JsonArray ids = new JsonArray();
        for (int id : group.members.keySet()) ids.add(String.valueOf(id));
        JsonObject members = new JsonObject();
        members.addProperty("gid", String.valueOf(group.groupId));
        members.add("members", ids);
        toIm(new Protocal(Wire.GROUP_MEMBERS, members.toString(), Wire.SERVER_ID, Wire.SERVER_ID, false, null, 0));
    }

    /**
     * Keeps a join request for the managers' decision and tells them (typeu 47, operation
     * "group_apply", the applicant in memberList), then answers the applicant that it waits.
     */
    private void waitForAudit(Group group, int memberId, int by) {
        group.applies.put(memberId, by);
        JsonObject u = store.users.get(memberId);
        JsonObject applicant = new JsonObject();
        applicant.addProperty("memberId", memberId);
        applicant.addProperty("nickName", u.get("nickName").getAsString());
        JsonObject data = new JsonObject();
        data.addProperty("operation", "group_apply");
        data.addProperty("groupId", group.groupId);
        data.addProperty("inviteMemberId", by);
        JsonArray list = new JsonArray();
        list.add(applicant);
        data.add("memberList", list);
        List<Integer> managers = new ArrayList<>();
        for (Member m : group.members.values()) {
            if (m.adminType >= MANAGER) managers.add(m.memberId);
        }
        systemNotice(group, managers, data, u.get("nickName").getAsString() + " asks to join the group");
        throw new ApiServer.ApiError(WAITING_FOR_AUDIT, "your request waits for the group's approval");
    }

    private static void systemNotice(Group group, List<Integer> to, JsonObject data, String text) {
        systemNotice(47, group, to, data, text);
    }

    /**
     * The group's system notice to some of its members (typeu 47 common, 48 dismissed, 49
     * blacklist, 50 a member removed): the app's group system message (MsgBody4Group: type 90
     * from "0" to the group t, text m) with the GroupMessageData in "data" (when given).
     */
    private static void systemNotice(int typeu, Group group, List<Integer> to, JsonObject data, String text) {
        systemNotice(typeu, Wire.SERVER_ID, group, to, data, text);
    }

    /** ... from the member (f) who made the change. */
    private static void systemNotice(int typeu, String from, Group group, List<Integer> to, JsonObject data, String text) {
        JsonObject body = new JsonObject();
        body.addProperty("ty", 90);
        body.addProperty("f", from);
        body.addProperty("t", String.valueOf(group.groupId));
        body.addProperty("m", text);
        if (data != null) body.add("data", data);
        List<Protocal> out = new ArrayList<>();
        for (int id : to) {
            out.add(new Protocal(Wire.COMMON_DATA, body.toString(), Wire.SERVER_ID, String.valueOf(id), false, Protocal.genFingerPrint(), typeu));
        }
        toIm(out.toArray(new Protocal[0]));
    }

    /** Tells the remaining members and the one removed that a member was removed (typeu 50, "kicked"). */
    private void kickedNotice(Group group, int id) {
        String text = nickName(id) + " was removed from the group";
        JsonObject data = new JsonObject();
        data.addProperty("operation", "kicked");
        data.addProperty("groupId", group.groupId);
        data.addProperty("kickId", id);
        data.addProperty("otherMessage", text);
        List<Integer> to = new ArrayList<>(group.members.keySet());
        to.add(id);
        systemNotice(50, group, to, data, text);
    }

    private String nickName(int id) {
        JsonObject u = store.users.get(id);
        return u == null ? String.valueOf(id) : u.get("nickName").getAsString();
    }

    /**
     * Tells every member that members joined (typeu 46, "add"): the new ones get the group, the
     * others fetch the newcomers (joinMemberIdList).
     */
    void joined(Group group, List<Integer> joined) {
        List<String> names = new ArrayList<>();
        for (int id : joined) names.add(nickName(id));
        for (int id : group.members.keySet()) notice(group, id, "add", joined, String.join(", ", names) + " joined the group");
    }

    /**
     * A notice of the group to a member, as the app reads them from the server's id "0": typeu 46
     * (I am in a group: operation "create" or "add"), {"data": GroupMessageData}.
     */
    void notice(Group group, int to, String operation, List<Integer> joined, String text) {
        JsonObject data = new JsonObject();
        data.addProperty("operation", operation);
        data.addProperty("groupId", group.groupId);
        JsonObject vo = bean(group, to);
        JsonObject u = store.users.get(to);
        vo.addProperty("initveBeNickName", u == null ? "" : u.get("nickName").getAsString());
        data.add("groupVo", vo);
        data.add("joinMemberIdList", ApiServer.GSON.toJsonTree(joined));
        data.addProperty("addMessage", text);
        data.addProperty("inviteMessage", text);
        JsonObject body = new JsonObject();
        body.add("data", data);
        toIm(new Protocal(Wire.COMMON_DATA, body.toString(), Wire.SERVER_ID, String.valueOf(to), false, Protocal.genFingerPrint(), 46));
    }

    /**
     * Sends packets to the IM server on the port of the system property mobileimsdk.server.port,
     * logged in as the server's id "0". A user not logged in misses what is sent to them; without
     * an IM server nothing is sent.
     */
    private static void toIm(Protocal... packets) {
        try (Socket s = new Socket(InetAddress.getLoopbackAddress(), Integer.getInteger("mobileimsdk.server.port", 8803))) {
            Writer out = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
            out.write(Wire.encode(new Protocal(Wire.LOGIN, ApiServer.GSON.toJson(new PLoginInfo(Wire.SERVER_ID, null, null)), Wire.SERVER_ID, Wire.SERVER_ID, false, null, 0)) + "\n");
            for (Protocal p : packets) out.write(Wire.encode(p) + "\n");
            out.write(Wire.encode(new Protocal(Wire.LOGOUT, null, Wire.SERVER_ID, Wire.SERVER_ID, false, null, 0)) + "\n");
            out.flush();
            // The server closes the link once it has taken the packets in order.
            s.getInputStream().transferTo(OutputStream.nullOutputStream());
        } catch (IOException e) {
            System.out.println("API server: no IM server to tell: " + e);
        }
    }

    /** The group as CreateGroupBean, seen by the user me. */
    /** A new group named by the call, the caller its owner. */
    Group create(ApiServer.Call call) {
        Group group = new Group();
        group.groupId = store.nextId();
        group.groupName = call.need("groupName");
        groups.put(group.groupId, group);
        add(group, call.myId(), OWNER);
        notice(group, call.myId(), "create", List.of(call.myId()), null);
        return group;
    }

    JsonObject bean(Group group, int me) {
        JsonObject o = new JsonObject();
        Member mine = group.members.get(me);
        o.addProperty("groupId", group.groupId);
        o.addProperty("rongGroupId", String.valueOf(group.groupId));
        o.addProperty("groupName", group.groupName);
        o.addProperty("bulletin", group.bulletin);
        o.addProperty("originalUrl", group.originalUrl);
        o.addProperty("smallUrl", group.originalUrl);
        o.addProperty("memberCount", group.members.size());
        o.addProperty("memberIds", String.join(",", group.members.keySet().stream().map(String::valueOf).toList()));
        o.addProperty("vipLevel", group.vipLevel);
        o.addProperty("banStats", group.banStats);
        o.addProperty("allowAddStats", group.allowAddStats);
        o.addProperty("needAudit", group.needAudit);
        o.addProperty("allowQrCode", group.allowQrCode);
        o.addProperty("qrCodeDay", group.qrCodeDay);
        o.addProperty("isPublic", group.isPublic);
        o.addProperty("isJoin", mine == null ? 0 : 1);
        o.addProperty("memberId", me);
        o.addProperty("groupMemberId", mine == null ? 0 : me);
        return o;
    }

    /** A user as the app's GroupMemberVo / GroupBlackVo rows (the user's own fields). */
    JsonObject person(Group group, int memberId) {
        JsonObject u = store.users.get(memberId);
        JsonObject o = new JsonObject();
        o.addProperty("memberId", memberId);
        o.addProperty("groupId", group.groupId);
        o.addProperty("rongGroupId", String.valueOf(group.groupId));
        for (String f : new String[]{"accountId", "userId", "nickName", "originalUrl", "smallUrl", "signature", "sex", "vipLevel"}) {
            if (u != null && u.has(f)) o.add(f, u.get(f));
        }
        return o;
    }

    JsonObject memberVo(Group group, Member m) {
        JsonObject o = person(group, m.memberId);
        o.addProperty("id", m.rowId);
        o.addProperty("adminType", m.adminType);
        if (m.groupNickName != null) o.addProperty("groupNickName", m.groupNickName);
        return o;
    }

    /** A list parameter: Retrofit repeats the name per item, which ApiServer joins with ",". */
    static List<Integer> ints(String list) {
        List<Integer> out = new ArrayList<>();
        if (list == null) return out;
        for (String s : list.split(",")) {
            if (!s.trim().isEmpty()) out.add(Integer.parseInt(s.trim()));
        }
        return out;
    }
}
