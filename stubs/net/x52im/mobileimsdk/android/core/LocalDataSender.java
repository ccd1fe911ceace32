/* Stand-in for the MobileIMSDK IM client library: a small line-based JSON client for the local IM server (net.x52im.mobileimsdk.server.LocalIMServer). */
package net.x52im.mobileimsdk.android.core;

import net.x52im.mobileimsdk.android.ClientCoreSDK;
import net.x52im.mobileimsdk.server.protocal.Protocal;
import net.x52im.mobileimsdk.server.protocal.Wire;
import net.x52im.mobileimsdk.server.protocal.c.PLoginInfo;

/**
 * Sends login, logout and app data. Result codes: 0 sent; 203 the SDK is not initialised
 * (ClientCoreSDK.init); 204 not logged in or the link is down; 205 the link failed.
 * Call from a background thread: these write to the socket.
 */
public class LocalDataSender {
    public static final int CODE_OK = 0;
    public static final int CODE_NOT_INITIALED = 203;
    public static final int CODE_NOT_CONNECTED = 204;
    public static final int CODE_LINK_FAILED = 205;

    private static final LocalDataSender INSTANCE = new LocalDataSender();

    public static LocalDataSender getInstance() {
        return INSTANCE;
    }

    /** Connects and sends the login; the server's answer comes through ChatBaseEvent.onLoginResponse. */
    public int sendLogin(PLoginInfo loginInfo) {
        if (!ClientCoreSDK.getInstance().isInitialed()) {
            return CODE_NOT_INITIALED;
        }
        return ClientLink.get().login(loginInfo);
    }

    public int sendLoginout() {
        if (!ClientCoreSDK.getInstance().isInitialed()) {
            return CODE_NOT_INITIALED;
        }
        return ClientLink.get().logout();
    }

    /**
     * Sends app data to a user (or to "0", the server). With QoS the delivery is reported through
     * MessageQoSEvent: messagesBeReceived(fingerPrint) or messagesLost.
     */
    public int sendCommonData(String dataContent, String toUserId, boolean QoS, String fingerPrint, int typeu) {
        ClientCoreSDK sdk = ClientCoreSDK.getInstance();
        if (!sdk.isInitialed()) {
            return CODE_NOT_INITIALED;
        }
        if (!sdk.isConnectedToServer()) {
            return CODE_NOT_CONNECTED;
        }
        String fp = fingerPrint != null ? fingerPrint : Protocal.genFingerPrint();
        return ClientLink.get().sendData(new Protocal(Wire.COMMON_DATA, dataContent, sdk.getCurrentLoginUserId(), toUserId, QoS, fp, typeu));
    }

    /** Sends the login off the calling thread, then hands the send result to fireAfterSendLogin on the main thread. */
    public abstract static class SendLoginDataAsync {
        private final PLoginInfo loginInfo;

        public SendLoginDataAsync(PLoginInfo loginInfo) {
            this.loginInfo = loginInfo;
        }

        public void execute() {
            Thread t = new Thread(() -> {
                // Under the link's lock, so that this result is queued before the server's answer.
                synchronized (ClientLink.get()) {
                    final int code = LocalDataSender.getInstance().sendLogin(loginInfo);
                    ClientCoreSDK.runOnMain(() -> fireAfterSendLogin(code));
                }
            }, "mobileimsdk-login");
            t.setDaemon(true);
            t.start();
        }

        /** @param code 0 when the login went out; the login result itself comes later. */
        protected abstract void fireAfterSendLogin(int code);
    }
}
