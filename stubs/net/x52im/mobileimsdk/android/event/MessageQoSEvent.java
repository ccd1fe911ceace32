/* Stand-in for the MobileIMSDK IM client library: a small line-based JSON client for the local IM server (net.x52im.mobileimsdk.server.LocalIMServer). */
package net.x52im.mobileimsdk.android.event;

import java.util.ArrayList;

import net.x52im.mobileimsdk.server.protocal.Protocal;

/** Delivery reports for packets sent with QoS; called on the main thread. */
public interface MessageQoSEvent {
    /** The packets were not delivered (recipient not logged in, or no answer in time). */
    void messagesLost(ArrayList<Protocal> lostMessages);

    /** The packet with this fingerprint reached its recipient. */
    void messagesBeReceived(String theFingerPrint);
}
