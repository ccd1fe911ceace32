/* Stand-in for the MobileIMSDK IM client library: a small line-based JSON client for the local IM server (net.x52im.mobileimsdk.server.LocalIMServer). */
package net.x52im.mobileimsdk.server.protocal;

import com.google.gson.Gson;

/**
 * The packet types of the line protocol shared by the client stand-in and LocalIMServer, and the
 * one-JSON-object-per-line encoding.
 */
public final class Wire {
    /** client -> server: dataContent is a PLoginInfo as JSON. */
    public static final int LOGIN = 0;
    /** client -> server, every sense interval: keeps the link checked. */
    public static final int KEEPALIVE = 1;
    /** both ways: app data, typeu is the app's message type. */
    public static final int COMMON_DATA = 2;
    /** server -> client: the QoS packet whose fingerprint is dataContent was delivered. */
    public static final int RECEIVED = 4;
    /** client -> server. */
    public static final int LOGOUT = 5;
    /** server -> client: dataContent is the login result code (0 ok, 1028 replaced by another login). */
    public static final int LOGIN_RESPONSE = 50;
    /** server -> client: the QoS packet whose fingerprint is dataContent could not be delivered. */
    public static final int NOT_DELIVERED = 51;
    /** server -> client: dataContent is an error text, typeu the error code. */
    public static final int ERROR = 52;
    /** from the server side (a session logged in as "0") -> server: dataContent is {"gid":..,"members":[..]}. */
    public static final int GROUP_MEMBERS = 60;

    /** The user id of the server itself: app commands and group messages are addressed to it. */
    public static final String SERVER_ID = "0";
    /** typeu of a group message as the app sends it (to "0", group id in the JSON field "t"). */
    public static final int TYPEU_GROUP_MSG_TO_SERVER = 44;
    /** typeu of a group message as the server relays it to each member. */
    public static final int TYPEU_GROUP_MSG_TO_MEMBER = 45;

    private static final Gson GSON = new Gson();

    private Wire() {
    }

    public static String encode(Protocal p) {
        return GSON.toJson(p);
    }

    public static Protocal decode(String line) {
        return GSON.fromJson(line, Protocal.class);
    }
}
