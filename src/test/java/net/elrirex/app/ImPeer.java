/*
 * Connects a test IM client to the local server over loopback, logs in as the given user and
 * queues every decoded incoming line from a daemon reader thread. Lookups drain that queue while
 * TestSupport idles, returning the first packet that matches. The constructor waits for the login
 * response, so send is usable at once.
 */
package net.elrirex.app;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Predicate;

import localserver.ApiServer;
import net.x52im.mobileimsdk.server.protocal.Protocal;
import net.x52im.mobileimsdk.server.protocal.Wire;
import net.x52im.mobileimsdk.server.protocal.c.PLoginInfo;

/** A second IM client (the friend's phone) on the IM server stand-in, speaking its line protocol. */
class ImPeer implements AutoCloseable {
    private final Socket socket;
    private final Writer out;
    /**
     * Filled by the reader thread and drained by next; it is unbounded, so add never blocks the
     * reader.
     */
    final BlockingQueue<Protocal> in = new LinkedBlockingQueue<>();

    ImPeer(String uid) throws IOException {
        socket = new Socket(InetAddress.getLoopbackAddress(), TestSupport.imPort());
        out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
        Thread reader = new Thread(() -> {
            try (BufferedReader r = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
                // Each line is one packet, and the loop ends at end of stream.
                for (String line; (line = r.readLine()) != null; ) in.add(Wire.decode(line));
            } catch (IOException e) {
                // closed
            }
        });
        // Daemon, so an unclosed peer doesn't keep the JVM alive.
        reader.setDaemon(true);
        reader.start();
        send(new Protocal(Wire.LOGIN, ApiServer.GSON.toJson(new PLoginInfo(uid, "", "")), uid, Wire.SERVER_ID, false, null, 0));
        next(p -> p.getType() == Wire.LOGIN_RESPONSE);
    }

    void send(Protocal p) throws IOException {
        // The newline ends a frame, matching the peer's readLine framing.
        out.write(Wire.encode(p) + "\n");
        // The writer buffers, so without flush the server might not receive the packet.
        out.flush();
    }

    /** The next app data of this typeu, while the app's main looper runs. */
    Protocal next(int typeu) {
        return next(p -> p.getType() == Wire.COMMON_DATA && p.getTypeu() == typeu);
    }

    /** The next packet that matches, while the app's main looper runs. */
    Protocal next(Predicate<Protocal> match) {
        // A one-element array, because the lambda cannot assign a local variable.
        Protocal[] found = new Protocal[1];
        TestSupport.idleUntil("a packet at the friend's IM client", () -> {
            // Non-matching packets polled here are dropped, so a later call won't see them.
            for (Protocal p; (p = in.poll()) != null; ) {
                if (match.test(p)) {
                    found[0] = p;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    @Override
    public void close() throws IOException {
        // Closing the socket ends the reader thread's loop.
        socket.close();
    }
}
