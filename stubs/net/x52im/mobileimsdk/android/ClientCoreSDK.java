/* Stand-in for the MobileIMSDK IM client library: a small line-based JSON client for the local IM server (net.x52im.mobileimsdk.server.LocalIMServer). */
package net.x52im.mobileimsdk.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import net.x52im.mobileimsdk.android.core.ClientLink;
import net.x52im.mobileimsdk.android.event.ChatBaseEvent;
import net.x52im.mobileimsdk.android.event.ChatMessageEvent;
import net.x52im.mobileimsdk.android.event.MessageQoSEvent;
import net.x52im.mobileimsdk.server.protocal.c.PLoginInfo;

/** The client's state: initialised, logged in, connected, and the event observers. */
public class ClientCoreSDK {
    public static boolean DEBUG = false;

    private static final ClientCoreSDK INSTANCE = new ClientCoreSDK();

    private volatile boolean initialized = false;
    private volatile boolean loginHasInit = false;
    private volatile boolean connectedToServer = false;
    private volatile PLoginInfo currentLoginInfo = null;
    private Context context = null;

    private volatile ChatBaseEvent chatBaseEvent = null;
    private volatile ChatMessageEvent chatMessageEvent = null;
    private volatile MessageQoSEvent messageQoSEvent = null;

    public static ClientCoreSDK getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (!initialized) {
            this.context = context;
            ClientLink.get().start();
            initialized = true;
        }
    }

    /** Drops the link and the login; init must be called again before the next login. */
    public synchronized void release() {
        ClientLink.get().stop();
        loginHasInit = false;
        connectedToServer = false;
        currentLoginInfo = null;
        initialized = false;
    }

    public boolean isInitialed() {
        return initialized;
    }

    /** True once the server accepted this session's login, until logout, refusal or release. */
    public boolean isLoginHasInit() {
        return loginHasInit;
    }

    public void setLoginHasInit(boolean loginHasInit) {
        this.loginHasInit = loginHasInit;
    }

    /** True while the link is up and logged in. */
    public boolean isConnectedToServer() {
        return connectedToServer;
    }

    public void setConnectedToServer(boolean connectedToServer) {
        this.connectedToServer = connectedToServer;
    }

    public PLoginInfo getCurrentLoginInfo() {
        return currentLoginInfo;
    }

    public void setCurrentLoginInfo(PLoginInfo currentLoginInfo) {
        this.currentLoginInfo = currentLoginInfo;
    }

    public String getCurrentLoginUserId() {
        PLoginInfo info = currentLoginInfo;
        return info != null ? info.getLoginUserId() : null;
    }

    public Context getContext() {
        return context;
    }

    public ChatBaseEvent getChatBaseEvent() {
        return chatBaseEvent;
    }

    public void setChatBaseEvent(ChatBaseEvent chatBaseEvent) {
        this.chatBaseEvent = chatBaseEvent;
    }

    public ChatMessageEvent getChatMessageEvent() {
        return chatMessageEvent;
    }

    public void setChatMessageEvent(ChatMessageEvent chatMessageEvent) {
        this.chatMessageEvent = chatMessageEvent;
    }

    public MessageQoSEvent getMessageQoSEvent() {
        return messageQoSEvent;
    }

    public void setMessageQoSEvent(MessageQoSEvent messageQoSEvent) {
        this.messageQoSEvent = messageQoSEvent;
    }

    /** Runs r on the main thread when there is one (the app), else at once (a plain JVM). */
    public static void runOnMain(Runnable r) {
        Looper main = Looper.getMainLooper();
        if (main != null) {
            new Handler(main).post(r);
        } else {
            r.run();
        }
    }

    public static void log(String msg) {
        if (DEBUG) {
            System.out.println("[mobileimsdk] " + msg);
        }
    }
}
