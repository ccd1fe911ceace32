/*
 * Integer codes for message kinds, declared as public static final constants; the class has no
 * methods or state. Being compile-time constants, the values are inlined into code that uses them,
 * so changing one requires recompiling that code.
 */
package com.im.lib.im.bean;

public class MsgHistoryType {
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VOICE = 2;
    /**
     * The $ is a legal identifier character in Java; these names are ordinary constants.
     */
    public static final int TYPE_GIFT$SEND = 3;
    public static final int TYPE_GIFT$GET = 4;
    public static final int TYPE_FILE = 5;
    public static final int TYPE_SHORTVIDEO = 6;
    public static final int TYPE_CONTACT = 7;
    public static final int TYPE_LOCATION = 8;
    public static final int TYPE_FORWARD = 9;
    public static final int TYPE_QUOTE = 104;
    /**
     * The values are not in numeric order and not contiguous: 0 to 9 form a run, others sit in the
     * 50s and between 90 and 108, plus 1003, 10004 and 10021. All are currently distinct, and must
     * stay so, because switch statements reject duplicate case labels.
     */
    public static final int TYPE_UPDATE = 54;
    public static final int TYPE_IMAGE_EMOJI = 105;
    public static final int TYPE_REVOKE = 91;
    public static final int TYPE_SYSTEAM$INFO = 90;
    public static final int TYPE_INFO = 53;
    public static final int TYPE_BLACKS55 = 55;
    public static final int TYPE_INFO_FRIEND = 93;
    public static final int TYPE_INVITE_FRIEND = 92;
    public static final int TYPE_AGREE_FRIEND = 94;
    public static final int TYPE_DELETE_FRIEND = 95;
    public static final int TYPE_GROUP_CHANGE_NAME = 102;
    public static final int TYPE_GROUP_JOIN = 106;
    public static final int TYPE_RED_PACKET = 107;
    public static final int TYPE_RED_PACKET_TIP = 108;

    public static final int TYPE_GROUP_CHANGE_HEAD = 1003;
    public static final int TYPE_CREATE_GROUP = 96;
    public static final int TYPE_GROUP$INFO = 97;
    public static final int TYPE_GROUP$DISMISSED = 98;
    public static final int TYPE_GROUP$REMOVE = 99;
    public static final int TYPE_GROUP$KICKED = 100;
    public static final int TYPE_BLACK = 101;
    public static final int NEW_MESSAGE_TYPE = 10021;
    public static final int TYPE_Unknown = 10004;


}
