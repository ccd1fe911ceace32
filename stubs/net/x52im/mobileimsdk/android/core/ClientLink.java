/* Stand-in for the MobileIMSDK IM client library: a small line-based JSON client for the local IM server (net.x52im.mobileimsdk.server.LocalIMServer). */
package net.x52im.mobileimsdk.android.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;

import net.x52im.mobileimsdk.android.ClientCoreSDK;
import net.x52im.mobileimsdk.android.conf.ConfigEntity;
import net.x52im.mobileimsdk.android.event.ChatBaseEvent;
import net.x52im.mobileimsdk.android.event.ChatMessageEvent;
import net.x52im.mobileimsdk.android.event.MessageQoSEvent;
import net.x52im.mobileimsdk.server.protocal.Protocal;
import net.x52im.mobileimsdk.server.protocal.Wire;
import net.x52im.mobileimsdk.server.protocal.c.PLoginInfo;

/**
 * The socket to the IM server: one reader thread, a timer for keep-alive, QoS time-outs and
 * reconnects. Events go to ClientCoreSDK's observers on the main thread.
 */
public final class ClientLink {
    /** A QoS packet with no answer after this long is reported lost. */
    static final long QOS_TIMEOUT_MS = 10_000;

    private static final ClientLink INSTANCE = new ClientLink();

    private Socket socket;
    private Writer out;
    private ScheduledExecutorService timer;
    /** Set while logged in (or logging in): a lost link is then reconnected and logged in again. */
    private volatile boolean wantOnline;
    private long lastKeepAlive;
    private long nextReconnect;
    private final Map<String, Object[]> pending = new ConcurrentHashMap<>();

    public static ClientLink get() {
        return INSTANCE;
    }

    public synchronized void start() {
        if (timer == null) {
            timer = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "mobileimsdk-timer");
                t.setDaemon(true);
                return t;
            });
            timer.scheduleWithFixedDelay(this::tick, 1, 1, TimeUnit.SECONDS);
        }
    }

    public synchronized void stop() {
        wantOnline = false;
        closeQuietly();
        pending.clear();
        if (timer != null) {
            timer.shutdownNow();
            timer = null;
        }
    }

    synchronized int login(PLoginInfo info) {
        ClientCoreSDK.getInstance().setCurrentLoginInfo(info);
        wantOnline = true;
        int code = connectAndLogin();
        if (code != LocalDataSender.CODE_OK) {
            wantOnline = false;
            ClientCoreSDK.getInstance().setCurrentLoginInfo(null);
        }
        return code;
    }

    synchronized int logout() {
        int code = socket != null ? write(new Protocal(Wire.LOGOUT, null, ClientCoreSDK.getInstance().getCurrentLoginUserId(), Wire.SERVER_ID, false, null, 0))
                : LocalDataSender.CODE_NOT_CONNECTED;
        wantOnline = false;
        closeQuietly();
        ClientCoreSDK.getInstance().setLoginHasInit(false);
        ClientCoreSDK.getInstance().setCurrentLoginInfo(null);
        return code;
    }

    int sendData(Protocal p) {
        if (p.isQoS()) {
            // A QoS packet waits out one time-out and is never sent again, unlike the library,
            // which resends an unanswered QoS message a few times before reporting it lost.
            pending.put(p.getFp(), new Object[]{p, System.currentTimeMillis()});
        }
        int code;
        synchronized (this) {
            code = socket != null ? write(p) : LocalDataSender.CODE_NOT_CONNECTED;
        }
        if (code != LocalDataSender.CODE_OK) {
            pending.remove(p.getFp());
        }
        return code;
    }

    private int connectAndLogin() {
        closeQuietly();
        PLoginInfo info = ClientCoreSDK.getInstance().getCurrentLoginInfo();
        String host = ConfigEntity.getServerHost();
        int port = ConfigEntity.getServerPort();
        try {
            Socket s = new Socket();
            s.connect(new InetSocketAddress(host, port), 5000);
            socket = s;
            out = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
            Thread reader = new Thread(() -> readLoop(s), "mobileimsdk-reader");
            reader.setDaemon(true);
            reader.start();
        } catch (IOException | IllegalArgumentException e) {
            ClientCoreSDK.log("connect to " + host + ":" + port + " failed: " + e);
            closeQuietly();
            return LocalDataSender.CODE_LINK_FAILED;
        }
        lastKeepAlive = System.currentTimeMillis();
        return write(new Protocal(Wire.LOGIN, new Gson().toJson(info), info.getLoginUserId(), Wire.SERVER_ID, false, null, 0));
    }

    /** Callers hold the lock. */
    private int write(Protocal p) {
        try {
            out.write(Wire.encode(p));
            out.write('\n');
            out.flush();
            return LocalDataSender.CODE_OK;
        } catch (IOException | RuntimeException e) {
            ClientCoreSDK.log("send failed: " + e);
            // Closed but not forgotten: its reader then reports the lost link.
            ClientCoreSDK.getInstance().setConnectedToServer(false);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            return LocalDataSender.CODE_LINK_FAILED;
        }
    }

    /** Forgets the socket first, so that its reader ends without reporting a lost link. */
    private synchronized void closeQuietly() {
        Socket s = socket;
        socket = null;
        out = null;
        ClientCoreSDK.getInstance().setConnectedToServer(false);
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void readLoop(Socket s) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                if (!line.isEmpty()) {
                    handle(Wire.decode(line));
                }
            }
        } catch (IOException | RuntimeException e) {
            ClientCoreSDK.log("link read ended: " + e);
        }
        boolean lost;
        synchronized (this) {
            lost = socket == s;
            if (lost) {
                closeQuietly();
                nextReconnect = System.currentTimeMillis() + ConfigEntity.getSenseSeconds() * 1000L;
            }
        }
        if (lost) {
            ClientCoreSDK.runOnMain(() -> {
                ChatBaseEvent e = ClientCoreSDK.getInstance().getChatBaseEvent();
                if (e != null) {
                    e.onLinkClose(-1);
                }
            });
        }
    }

    private void handle(Protocal p) {
        ClientCoreSDK sdk = ClientCoreSDK.getInstance();
        switch (p.getType()) {
            case Wire.LOGIN_RESPONSE: {
                final int code = Integer.parseInt(p.getDataContent());
                sdk.setLoginHasInit(code == 0);
                sdk.setConnectedToServer(code == 0);
                if (code != 0) {
                    // Refused, or replaced by a login elsewhere: no reconnect.
                    wantOnline = false;
                }
                synchronized (this) {
                    // After the login's own send result (see SendLoginDataAsync).
                    ClientCoreSDK.runOnMain(() -> {
                        ChatBaseEvent e = ClientCoreSDK.getInstance().getChatBaseEvent();
                        if (e != null) {
                            e.onLoginResponse(code);
                        }
                    });
                }
                break;
            }
            case Wire.COMMON_DATA:
                // No receipt goes back for a QoS message and repeats reach the observer again,
                // unlike the library, which acknowledges each QoS message it receives and drops
                // duplicates.
                ClientCoreSDK.runOnMain(() -> {
                    ChatMessageEvent e = ClientCoreSDK.getInstance().getChatMessageEvent();
                    if (e != null) {
                        e.onRecieveMessage(p.getFp(), p.getFrom(), p.getDataContent(), p.getTypeu());
                    }
                });
                break;
            case Wire.RECEIVED:
                if (pending.remove(p.getDataContent()) != null) {
                    ClientCoreSDK.runOnMain(() -> {
                        MessageQoSEvent e = ClientCoreSDK.getInstance().getMessageQoSEvent();
                        if (e != null) {
                            e.messagesBeReceived(p.getDataContent());
                        }
                    });
                }
                break;
            case Wire.NOT_DELIVERED: {
                Object[] lost = pending.remove(p.getDataContent());
                if (lost != null) {
                    ArrayList<Protocal> list = new ArrayList<>();
                    list.add((Protocal) lost[0]);
                    reportLost(list);
                }
                break;
            }
            case Wire.ERROR:
                ClientCoreSDK.runOnMain(() -> {
                    ChatMessageEvent e = ClientCoreSDK.getInstance().getChatMessageEvent();
                    if (e != null) {
                        e.onErrorResponse(p.getTypeu(), p.getDataContent());
                    }
                });
                break;
            default:
                break;
        }
    }

    private void reportLost(ArrayList<Protocal> list) {
        ClientCoreSDK.runOnMain(() -> {
            MessageQoSEvent e = ClientCoreSDK.getInstance().getMessageQoSEvent();
            if (e != null) {
                e.messagesLost(list);
            }
        });
    }

    /** Once a second: QoS time-outs, keep-alive, reconnect. */
    private void tick() {
        long now = System.currentTimeMillis();
        ArrayList<Protocal> lost = new ArrayList<>();
        for (Iterator<Object[]> it = pending.values().iterator(); it.hasNext(); ) {
            Object[] e = it.next();
            if (now - (Long) e[1] > QOS_TIMEOUT_MS) {
                lost.add((Protocal) e[0]);
                it.remove();
            }
        }
        if (!lost.isEmpty()) {
            reportLost(lost);
        }
        long sense = ConfigEntity.getSenseSeconds() * 1000L;
        synchronized (this) {
            if (socket != null && now - lastKeepAlive >= sense) {
                lastKeepAlive = now;
                // Keep-alive answers are never checked, so a silent server shows only when the
                // read ends, unlike the library, which reports the link lost after a keep-alive
                // time-out.
                write(new Protocal(Wire.KEEPALIVE, null, ClientCoreSDK.getInstance().getCurrentLoginUserId(), Wire.SERVER_ID, false, null, 0));
            } else if (socket == null && wantOnline && ClientCoreSDK.getInstance().getCurrentLoginInfo() != null && now >= nextReconnect) {
                nextReconnect = now + sense;
                connectAndLogin();
            }
        }
    }
}
