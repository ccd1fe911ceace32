package com.renvovan.rainbowchat.im.dto;

/**
 * The answer to a friend request (agree or reject) sent to the server as JSON; the message
 * type tells agreeing from rejecting.
 */
public class CMDBody4ProcessFriendRequest {
}
