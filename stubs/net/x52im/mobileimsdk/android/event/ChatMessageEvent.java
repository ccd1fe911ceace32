/* Stand-in for the MobileIMSDK IM client library: a small line-based JSON client for the local IM server (net.x52im.mobileimsdk.server.LocalIMServer). */
package net.x52im.mobileimsdk.android.event;

/** Incoming app data and server errors; called on the main thread. */
public interface ChatMessageEvent {
    void onRecieveMessage(String fingerPrintOfProtocal, String userid, String dataContent, int typeu);

    void onErrorResponse(int errorCode, String errorMsg);
}
