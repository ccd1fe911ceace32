package com.renvovan.rainbowchat.im.dto;

/**
 * Body of a temporary (stranger) chat message and of the control messages relayed with it.
 */
public class MsgBody4Guest extends MsgBodyRoot {
}
