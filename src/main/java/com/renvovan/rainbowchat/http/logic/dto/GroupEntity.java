package com.renvovan.rainbowchat.http.logic.dto;

import java.io.Serializable;

/**
 * A group as the client keeps it: id, name, owner, this user's nickname in the group and the
 * time its avatar last changed (to refresh cached avatars).
 */
public class GroupEntity implements Serializable {
    /** The id of the default world channel. */
    public static final String DEFAULT_WORLD_CHAT_ID = "-1";

    private String g_id = null;
    private String g_name = null;
    private String g_owner_user_uid = null;
    private String nickname_ingroup = null;
    private long groupImageUpdateTimestamp = 0;

    /** Whether the given group id is the world channel (whose messages aren't stored). */
    public static boolean isWorldChat(String gid) {
        return DEFAULT_WORLD_CHAT_ID.equals(gid);
    }

    /** Copies the given group's data into this one. */
    public void update(GroupEntity newGroup) {
        if (newGroup == null)
            return;
        this.g_id = newGroup.g_id;
        this.g_name = newGroup.g_name;
        this.g_owner_user_uid = newGroup.g_owner_user_uid;
        this.nickname_ingroup = newGroup.nickname_ingroup;
        this.groupImageUpdateTimestamp = newGroup.groupImageUpdateTimestamp;
    }

    public String getG_id() { return g_id; }
    public void setG_id(String g_id) { this.g_id = g_id; }
    public String getG_name() { return g_name; }
    public void setG_name(String g_name) { this.g_name = g_name; }
    public String getG_owner_user_uid() { return g_owner_user_uid; }
    public void setG_owner_user_uid(String g_owner_user_uid) { this.g_owner_user_uid = g_owner_user_uid; }
    public String getNickname_ingroup() { return nickname_ingroup; }
    public void setNickname_ingroup(String nickname_ingroup) { this.nickname_ingroup = nickname_ingroup; }
    public long getGroupImageUpdateTimestamp() { return groupImageUpdateTimestamp; }
    public void setGroupImageUpdateTimestamp(long t) { this.groupImageUpdateTimestamp = t; }
}
