/*
 * Stand-in for the app's HTTP API server, which is not available here: a small working server on
 * 127.0.0.1 only, keeping its data in memory (Store and the per-area route classes). It answers
 * the paths of com.common.lib.network.Api with the envelope the app reads (BasicResponse: code 1 =
 * success, msg, data); a handler's ApiError becomes code 0 (or its own code) with its message.
 * The app finds it through the system property "api.base.url" (read by HttpUtils.baseUrl; the
 * tests' value is in pom.xml); run alone: java ... localserver.ApiServer [port].
 */
package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class ApiServer {

    /** Answers one call: returns the response's data (any Gson-serialisable value, or null). */
    public interface Handler {
        Object handle(Call call);
    }

    /** Thrown by a handler: the call fails with this code and message. */
    public static class ApiError extends RuntimeException {
        final int code;

        public ApiError(String msg) {
            this(0, msg);
        }

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its query and form parameters, uploaded files and the caller's account. */
    public static class Call {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public byte[] body = new byte[0];
        /** The logged-in caller (by the "token" header), or null. */
        public JsonObject user;

        Call(String path) {
            this.path = path;
        }

        public String param(String name) {
            return params.get(name);
        }

        /** A parameter that must be there. */
        public String need(String name) {
            String v = params.get(name);
            if (v == null || v.isEmpty()) throw new ApiError(name + " is required");
            return v;
        }

        public int intParam(String name, int def) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
        }

        /** The caller's account; the call fails unless logged in. */
        public JsonObject me() {
            if (user == null) throw new ApiError(401, "not logged in");
            return user;
        }

        public int myId() {
            return me().get("memberId").getAsInt();
        }
    }

    public static final Gson GSON = new Gson();
    private static ApiServer shared;

    public final Store store = new Store();
    /** The groups (Messages names them in a group's offline messages). */
    Groups groups;
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer server;

    public ApiServer(int port) throws IOException {
        Accounts.register(this);
        Friends.register(this);
        groups = Groups.register(this);
        Moments.register(this);
        Wallet.register(this);
        Collects.register(this);
        Files.register(this);
        Messages.register(this);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /**
     * The one server of this process: on the port of the system property "api.base.url" when
     * that names this machine, else on a free port, which the property then names.
     */
    public static synchronized ApiServer shared() {
        if (shared == null) {
            String url = System.getProperty("api.base.url", "");
            java.net.URI uri = java.net.URI.create(url);
            try {
                shared = new ApiServer("127.0.0.1".equals(uri.getHost()) ? uri.getPort() : 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("api.base.url", shared.url());
        }
        return shared;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * Adds a handler. path: the Api path without its leading "/" ("v1/server/login/passwd"), or
     * for the old "index.php?r=..." paths the value of r ("api/login/set-password").
     */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    private void serve(HttpExchange ex) throws IOException {
        String key = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        Call call = new Call(key);
        parse(ex.getRequestURI().getRawQuery(), call.params);
        call.body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(call.body, StandardCharsets.UTF_8), call.params);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            multipart(call, type.substring(type.indexOf("boundary=") + 9));
        }
        if (key.equals("index.php") && call.params.containsKey("r")) key = call.params.get("r");
        JsonObject out = new JsonObject();
        Handler handler = routes.get(key);
        // A route ending in "/" answers every path under it ("files/...").
        if (handler == null && key.indexOf('/') > 0) handler = routes.get(key.substring(0, key.indexOf('/') + 1));
        try {
            String token = ex.getRequestHeaders().getFirst("token");
            call.user = token == null ? null : store.byToken(token);
            if (handler == null) throw new ApiError(404, "no such call: " + key);
            Object data;
            synchronized (store) {
                data = handler.handle(call);
            }
            if (data instanceof byte[]) {
                reply(ex, (byte[]) data, "application/octet-stream");
                return;
            }
            out.addProperty("code", 1);
            out.addProperty("msg", "success");
            out.add("data", GSON.toJsonTree(data));
        } catch (ApiError e) {
            out.addProperty("code", e.code);
            out.addProperty("msg", e.getMessage());
        } catch (RuntimeException e) {
            out.addProperty("code", 0);
            out.addProperty("msg", String.valueOf(e));
        }
        reply(ex, GSON.toJson(out).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    /** Sends the answer's bytes (a handler returning byte[] answers with the bytes themselves). */
    private static void reply(HttpExchange ex, byte[] bytes, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            // A list parameter comes as repeated names (idList=1&idList=2): kept, joined by commas.
            into.merge(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8),
                    (a, b) -> a + "," + b);
        }
    }

    /** multipart/form-data: plain parts become parameters, parts with a filename files. */
    private static void multipart(Call call, String boundary) {
        String all = new String(call.body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary)) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String value = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            String name = attr(headers, "name");
            if (name == null) continue;
            String file = attr(headers, "filename");
            if (file != null) {
                call.files.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
                call.params.put(name, file);
            } else {
                call.params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String headers, String name) {
        int i = headers.indexOf(" " + name + "=\"");
        if (i < 0) i = headers.indexOf(";" + name + "=\"");
        if (i < 0) return null;
        int start = i + name.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        ApiServer s = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API server at " + s.url());
    }
}
