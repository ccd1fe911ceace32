/* Stand-in for the MobileIMSDK IM client library: a small line-based JSON client for the local IM server (net.x52im.mobileimsdk.server.LocalIMServer). */
package net.x52im.mobileimsdk.android.event;

import net.x52im.mobileimsdk.server.protocal.s.PKickoutInfo;

/** Link and login events; called on the main thread. */
public interface ChatBaseEvent {
    /** @param errorCode 0: logged in; otherwise the server's refusal code (1028: replaced by a login elsewhere). */
    void onLoginResponse(int errorCode);

    /** @param errorCode -1: the link to the server was lost. */
    void onLinkClose(int errorCode);

    void onKickout(PKickoutInfo kickoutInfo);
}
