/* Stand-in for the app's IM server (the MobileIMSDK server side): a small relay on 127.0.0.1
 * speaking the line-based JSON protocol of net.x52im.mobileimsdk.server.protocal.Wire.
 * Start: java -cp target/classes:<gson jar> net.x52im.mobileimsdk.server.LocalIMServer [port] */
package net.x52im.mobileimsdk.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import localserver.Friends;
import localserver.Messages;
import net.x52im.mobileimsdk.server.protocal.Protocal;
import net.x52im.mobileimsdk.server.protocal.Wire;
import net.x52im.mobileimsdk.server.protocal.c.PLoginInfo;

/**
 * Accepts logins (a second login of a user replaces the first, which is told 1028), relays app
 * data to the logged-in recipient and acknowledges QoS packets (RECEIVED when written to the
 * recipient, NOT_DELIVERED when the recipient is not logged in, each after a network's round trip
 * (ACK_DELAY_MS, so the sender has taken in its own send first), except that a chat message
 * (typeu 3) to a user not logged in is stored by localserver.Messages as an offline message, which
 * the app fetches over HTTP at its next login, and acknowledged as RECEIVED). Group messages
 * (typeu 44 to "0", group id in the JSON field "t") go to every other logged-in member as typeu 45
 * and are stored as offline messages for the other members; the members of
 * a group are given by a session logged in as "0" (a GROUP_MEMBERS packet) or setGroupMembers.
 * A user's logged-in friends (the friendships of the API server stand-in in this process) are
 * told when the user comes online (typeu 1) and goes offline (typeu 2), with the user's id.
 * The chat messages it relays (typeu 3 to a user, group messages) are kept by localserver.Messages
 * for the API server stand-in in this process.
 */
public class LocalIMServer {
    /** Login result for a login without a user id. */
    public static final int LOGIN_NO_USER = 1;
    /** Login result sent to a session replaced by a newer login of the same user. */
    public static final int LOGIN_REPLACED = 1028;
    /** App data typeu of the notices that a friend came online / went offline. */
    public static final int TYPEU_FRIEND_ONLINE = 1;
    public static final int TYPEU_FRIEND_OFFLINE = 2;
    /** App data typeu of a chat message to a user. */
    public static final int TYPEU_CHAT = 3;
    /** Error code for data sent before logging in. */
    public static final int ERROR_NOT_LOGGED_IN = 301;

    /** A QoS answer goes back this long after the packet came in, as over a network. */
    static final long ACK_DELAY_MS = 300;

    private static LocalIMServer shared;
    private final ScheduledExecutorService acks = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "IM server acks");
        t.setDaemon(true);
        return t;
    });

    private final ServerSocket serverSocket;
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> groups = new ConcurrentHashMap<>();

    public LocalIMServer(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("mobileimsdk.server.port", 8803);
        LocalIMServer server = new LocalIMServer(port);
        System.out.println("IM server listening on 127.0.0.1:" + server.getPort());
        server.serve();
    }

    /**
     * The one server of this process, started on first use on the port of the system property
     * mobileimsdk.server.port (a free port when it is unset, which the property then names).
     */
    public static synchronized LocalIMServer shared() {
        if (shared == null) {
            try {
                shared = new LocalIMServer(Integer.getInteger("mobileimsdk.server.port", 0)).startInBackground();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("mobileimsdk.server.port", String.valueOf(shared.getPort()));
        }
        return shared;
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /** Starts accepting on a daemon thread (for a run or test that needs the server in-process). */
    public LocalIMServer startInBackground() {
        Thread t = new Thread(this::serve, "im-server");
        t.setDaemon(true);
        t.start();
        return this;
    }

    public void serve() {
        while (!serverSocket.isClosed()) {
            try {
                Socket s = serverSocket.accept();
                Session session = new Session(s);
                Thread t = new Thread(session::run, "im-session");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (!serverSocket.isClosed()) {
                    System.out.println("IM server: accept failed: " + e);
                }
            }
        }
    }

    public void close() throws IOException {
        serverSocket.close();
        for (Session s : sessions.values()) {
            s.close();
        }
    }

    public void setGroupMembers(String gid, Set<String> members) {
        groups.put(gid, Collections.unmodifiableSet(members));
    }

    private void login(Session session, Protocal p) {
        PLoginInfo info = new Gson().fromJson(p.getDataContent(), PLoginInfo.class);
        String uid = info != null ? info.getLoginUserId() : null;
        if (uid == null || uid.isEmpty()) {
            session.send(new Protocal(Wire.LOGIN_RESPONSE, String.valueOf(LOGIN_NO_USER), Wire.SERVER_ID, null, false, null, 0));
            return;
        }
        if (session.uid != null && !session.uid.equals(uid)) {
            sessions.remove(session.uid, session);
        }
        session.uid = uid;
        if (Wire.SERVER_ID.equals(uid)) {
            // The app server's own links (notices, group members): several may be open at once,
            // and nothing is addressed to them.
            session.send(new Protocal(Wire.LOGIN_RESPONSE, "0", Wire.SERVER_ID, uid, false, null, 0));
            return;
        }
        Session old = sessions.put(uid, session);
        if (old != null && old != session) {
            System.out.println("IM server: " + uid + " logged in again, the earlier session is kicked out");
            old.uid = null;
            old.send(new Protocal(Wire.LOGIN_RESPONSE, String.valueOf(LOGIN_REPLACED), Wire.SERVER_ID, uid, false, null, 0));
            old.close();
        }
        System.out.println("IM server: " + uid + " logged in");
        session.send(new Protocal(Wire.LOGIN_RESPONSE, "0", Wire.SERVER_ID, uid, false, null, 0));
        if (old == null) {
            tellFriends(uid, TYPEU_FRIEND_ONLINE);
        }
    }

    /** Tells the user's logged-in friends that the user came online or went offline. */
    private void tellFriends(String uid, int typeu) {
        Map<Integer, ?> friends = uid.matches("\\d{1,9}") ? Friends.friends.get(Integer.valueOf(uid)) : null;
        for (Object friend : friends == null ? List.of() : new ArrayList<>(friends.keySet())) {
            Session target = sessions.get(String.valueOf(friend));
            if (target != null) {
                target.send(new Protocal(Wire.COMMON_DATA, uid, uid, String.valueOf(friend), false, null, typeu));
            }
        }
    }

    private void relay(Session from, Protocal p) {
        String to = p.getTo();
        boolean delivered;
        if (Wire.SERVER_ID.equals(to)) {
            // Addressed to the server: a group message is passed on to the members, any other app
            // command is taken in (the server is its recipient).
            if (p.getTypeu() == Wire.TYPEU_GROUP_MSG_TO_SERVER) {
                relayToGroup(from.uid, p);
            }
            delivered = true;
        } else {
            if (p.getTypeu() == TYPEU_CHAT) {
                Messages.keep(p.getFp(), from.uid, to, null, List.of(to), p.getDataContent());
            }
            Session target = sessions.get(to);
            delivered = target != null
                    && target.send(new Protocal(Wire.COMMON_DATA, p.getDataContent(), from.uid, to, p.isQoS(), p.getFp(), p.getTypeu()));
            if (!delivered && p.getTypeu() == TYPEU_CHAT) {
                // Stored for the recipient's next login (offline messages): taken in, as sent.
                delivered = Messages.queue(p.getFp(), to);
            }
        }
        System.out.println("IM server: " + from.uid + " -> " + to + " typeu=" + p.getTypeu() + (delivered ? " delivered" : " not delivered"));
        if (p.isQoS()) {
            Protocal ack = new Protocal(delivered ? Wire.RECEIVED : Wire.NOT_DELIVERED, p.getFp(), Wire.SERVER_ID, from.uid, false, null, 0);
            acks.schedule(() -> from.send(ack), ACK_DELAY_MS, TimeUnit.MILLISECONDS);
        }
    }

    private void relayToGroup(String fromUid, Protocal p) {
        String gid = null;
        try {
            JsonElement t = JsonParser.parseString(p.getDataContent()).getAsJsonObject().get("t");
            gid = t != null && !t.isJsonNull() ? t.getAsString() : null;
        } catch (RuntimeException e) {
            // not a group body: nothing to pass on
        }
        Set<String> members = gid != null ? groups.get(gid) : null;
        if (members == null) {
            return;
        }
        Messages.keep(p.getFp(), fromUid, null, gid, members, p.getDataContent());
        for (String uid : members) {
            Session target = sessions.get(uid);
            if (!uid.equals(fromUid) && (target == null
                    || !target.send(new Protocal(Wire.COMMON_DATA, p.getDataContent(), fromUid, uid, false, p.getFp(), Wire.TYPEU_GROUP_MSG_TO_MEMBER)))) {
                Messages.queue(p.getFp(), uid); // for the member's next login
            }
        }
    }

    private void setGroup(Protocal p) {
        JsonObject o = JsonParser.parseString(p.getDataContent()).getAsJsonObject();
        Set<String> members = ConcurrentHashMap.newKeySet();
        for (JsonElement m : o.getAsJsonArray("members")) {
            members.add(m.getAsString());
        }
        setGroupMembers(o.get("gid").getAsString(), members);
    }

    private class Session {
        private final Socket socket;
        private final Writer out;
        volatile String uid;

        Session(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
        }

        void run() {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = in.readLine()) != null) {
                    if (!line.isEmpty()) {
                        handle(Wire.decode(line));
                    }
                }
            } catch (IOException | RuntimeException e) {
                // the link ended
            } finally {
                logout();
            }
        }

        private void handle(Protocal p) {
            switch (p.getType()) {
                case Wire.LOGIN:
                    login(this, p);
                    break;
                case Wire.LOGOUT:
                    logout();
                    break;
                case Wire.COMMON_DATA:
                case Wire.GROUP_MEMBERS:
                    if (uid == null) {
                        send(new Protocal(Wire.ERROR, "not logged in", Wire.SERVER_ID, null, false, null, ERROR_NOT_LOGGED_IN));
                    } else if (p.getType() == Wire.COMMON_DATA) {
                        relay(this, p);
                    } else if (Wire.SERVER_ID.equals(uid)) {
                        setGroup(p);
                    }
                    break;
                default:
                    break;
            }
        }

        private void logout() {
            String u = uid;
            if (u != null && sessions.remove(u, this)) {
                System.out.println("IM server: " + u + " logged out");
                tellFriends(u, TYPEU_FRIEND_OFFLINE);
            }
            uid = null;
            close();
        }

        synchronized boolean send(Protocal p) {
            try {
                out.write(Wire.encode(p));
                out.write('\n');
                out.flush();
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
