package com.renvovan.rainbowchat.im.dto;

/**
 * The server's group notice that this user was invited into a group, read from JSON.
 */
public class CMDBody4MyselfBeInvitedGroupResponse {
}
