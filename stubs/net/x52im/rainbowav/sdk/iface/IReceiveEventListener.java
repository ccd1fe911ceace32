/* Stand-in for the RainbowAV real-time audio/video SDK: no media engine here. Calls ring, are
 * answered, refused and ended through IM messages (typeu 14-20) relayed by the IM server; this
 * interface is where an AV engine would report its events, and nothing here raises any. */
package net.x52im.rainbowav.sdk.iface;

public interface IReceiveEventListener {
    void onReceiveEvent(int what, long fromAccount, byte[] detail);
}
