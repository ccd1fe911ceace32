package com.renvovan.rainbowchat.logic.sns_group;

import com.renvovan.rainbowchat.logic.more.avatar.AvatarHelper;

/**
 * The group list's helpers as the chat core calls them: the address of a group's avatar.
 */
public class GroupsFragment {
    /** The group avatar's address (as {@link AvatarHelper#getUserAvatarDownloadURL2022Group}). */
    public static String getGroupAvatarDownloadURL(String gid) {
        return AvatarHelper.getUserAvatarDownloadURL2022Group(gid, false);
    }
}
