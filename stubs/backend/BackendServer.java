// Stand-in for the app's backend server (the "appapi" HTTP API behind AccountManager.host, and its
// file storage): a small HTTP server on 127.0.0.1 that the tests and the start command run.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend (the PHP "appapi" server behind {@code AccountManager.host}).
 * A small HTTP server on 127.0.0.1: {@code /appapi/?service=Module.action} (GET query, POST form
 * or JSON body) answers {@code {"ret":200,"data":{"code":..,"msg":..,"info":[..]}}} from the
 * in-memory state of {@link BackendStore}; {@code /upload/<name>} takes the PUT uploads whose
 * pre-signed URLs Upload.getCosInfo hands out (refusing as many as a test asked with
 * {@code standInFailUploads}) and serves them back with GET (the storage domain);
 * any other path is a web page (help, policy, invite and H5 pages) naming its path and query,
 * with a {@code copy://} link to its own address; {@code /vod/<vid>} takes the video SDK
 * uploader's PUT (the VOD space, {@code vod.standin.host}). Starting it sets {@code app.host} (and
 * AccountManager.host, read from it), {@code app.docs.host} (the help and policy pages) and
 * {@code vod.standin.host} to its address;
 * signed calls are checked against {@code app.sign.key}.
 */
public final class BackendServer {
    public static final int DEFAULT_PORT = 18765;
    static final Gson GSON = new Gson();
    private static HttpServer server;

    private BackendServer() {}

    /** Starts the server on port (0 picks a free one) and points {@code app.host} at it. */
    public static synchronized String start(int port) throws IOException {
        if (server != null) stop();
        BackendStore store = BackendStore.get();
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.createContext("/appapi", BackendServer::api);
        s.createContext("/upload/", BackendServer::upload);
        s.createContext("/", BackendServer::page);
        s.createContext("/vod/", BackendServer::vodUpload);
        s.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        s.start();
        server = s;
        String host = "http://127.0.0.1:" + s.getAddress().getPort();
        pointAt(host);
        synchronized (store) { store.host = host; }
        return host;
    }

    /** Points the app's settings (system properties, shared by every sandbox in the JVM) at host. */
    private static void pointAt(String host) {
        System.setProperty("app.host", host);
        System.setProperty("app.docs.host", host);
        System.setProperty("vod.standin.host", host);
        app.account.AccountManager.host = host;
    }

    /**
     * Starts once per process on {@code backend.port} (else 18765), or on a free port when another
     * run on this machine holds that one; later calls point the settings at it again and return it.
     */
    public static synchronized String startShared() {
        if (server != null) {
            // Another sandbox's stand-in (its own classes and data) may have pointed the settings
            // at itself since: point them back at this one.
            pointAt("http://127.0.0.1:" + server.getAddress().getPort());
            return System.getProperty("app.host");
        }
        try {
            return start(Integer.getInteger("backend.port", DEFAULT_PORT));
        } catch (IOException e) {
            try {
                return start(0);
            } catch (IOException again) {
                throw new IllegalStateException("backend stand-in cannot listen", again);
            }
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) throws Exception {
        System.out.println("backend stand-in at " + start(args.length > 0 ? Integer.parseInt(args[0])
                : Integer.getInteger("backend.port", DEFAULT_PORT)));
        Thread.currentThread().join();
    }

    /** The sign the app computes: md5 of "k=v&...&" followed by the shared key. */
    static String sign(String... keyValues) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            sb.append(keyValues[i]).append('=').append(keyValues[i + 1]).append('&');
        }
        return md5(sb.append(System.getProperty("app.sign.key", "")).toString());
    }

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A call's parameters, query and body merged. */
    static final class Req {
        final Map<String, String> p = new LinkedHashMap<>();
        final String service;

        Req(String service) { this.service = service; }

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k) {
            try {
                return (int) Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** The signed-in user of this call; an unknown or expired token ends the call with code 700. */
        BackendStore.User user() {
            BackendStore.User u = BackendStore.get().session(s("uid"), s("token"));
            if (u == null) throw new Reply(700, "login expired");
            return u;
        }

        /** The user when uid and token name a live session, else null (calls that also work signed out). */
        BackendStore.User viewer() {
            return BackendStore.get().session(s("uid"), s("token"));
        }

        /**
         * Who is looking, for read-only views: the session user, else the user uid names (several
         * reads send uid without token). Only relations and filtering use it, never private fields.
         */
        BackendStore.User looker() {
            BackendStore.User u = viewer();
            if (u != null) return u;
            synchronized (BackendStore.get()) { return BackendStore.get().users.get(s("uid")); }
        }

        /** Checks sign = md5 of the named fields (in this order) and the key. */
        void checkSign(String... keys) {
            String[] kv = new String[keys.length * 2];
            for (int n = 0; n < keys.length; n++) {
                kv[2 * n] = keys[n];
                kv[2 * n + 1] = s(keys[n]);
            }
            if (!sign(kv).equalsIgnoreCase(s("sign"))) throw new Reply(1001, "sign error");
        }
    }

    /** A finished answer: thrown for errors, returned for results. */
    static final class Reply extends RuntimeException {
        final int code;
        final JsonArray info = new JsonArray();

        Reply(int code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }

        static Reply ok(Object... items) {
            Reply r = new Reply(0, "");
            for (Object o : items) r.add(o);
            return r;
        }

        static Reply msg(String msg, Object... items) {
            Reply r = new Reply(0, msg);
            for (Object o : items) r.add(o);
            return r;
        }

        Reply add(Object o) {
            info.add(o instanceof JsonElement ? (JsonElement) o : GSON.toJsonTree(o));
            return this;
        }

        Reply addAll(Iterable<? extends JsonElement> items) {
            for (JsonElement e : items) info.add(e);
            return this;
        }

        String json() {
            JsonObject data = new JsonObject();
            data.addProperty("code", code);
            data.addProperty("msg", getMessage() == null ? "" : getMessage());
            data.add("info", info);
            JsonObject root = new JsonObject();
            root.addProperty("ret", 200);
            root.add("data", data);
            root.addProperty("msg", "");
            return root.toString();
        }
    }

    private static void api(HttpExchange ex) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.contains("json") || text.startsWith("{")) {
            if (!text.isEmpty()) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } else {
            parseForm(text, params);
        }
        Req req = new Req(params.getOrDefault("service", ""));
        req.p.putAll(params);
        Reply reply;
        try {
            reply = BackendServices.handle(req);
        } catch (Reply r) {
            reply = r;
        } catch (RuntimeException e) {
            reply = new Reply(1000, String.valueOf(e.getMessage()));
        }
        send(ex, 200, "application/json; charset=utf-8", reply.json().getBytes(StandardCharsets.UTF_8));
    }

    private static void upload(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/upload/".length());
        BackendStore store = BackendStore.get();
        if ("PUT".equals(ex.getRequestMethod())) {
            String expected;
            boolean refused;
            // The refused ones are the first to arrive whole (small files before large ones).
            byte[] data = readAll(ex.getRequestBody());
            synchronized (store) { expected = store.uploadSigns.get(name); refused = store.failUploads > 0; if (refused) store.failUploads--; }
            String query = ex.getRequestURI().getRawQuery();
            Map<String, String> q = new LinkedHashMap<>();
            parseForm(query, q);
            if (expected == null || !expected.equals(q.get("signature")) || refused) {
                send(ex, refused ? 503 : 403, "text/plain", (refused ? "unavailable" : "bad signature").getBytes(StandardCharsets.UTF_8));
                return;
            }
            synchronized (store) { store.files.put(name, data); }
            send(ex, 200, "text/plain", new byte[0]);
        } else {
            byte[] data;
            synchronized (store) { data = store.files.get(name); }
            if (data == null) send(ex, 404, "text/plain", new byte[0]);
            else send(ex, 200, "application/octet-stream", data);
        }
    }

    private static void page(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getRawQuery();
        String self = System.getProperty("app.host") + ex.getRequestURI();
        String html = "<html><head><title>" + path + "</title></head><body><h1>" + path + "</h1><p>"
                + (query == null ? "" : query.replace("&", "<br>")) + "</p><a href=\"copy://" + self + "\">copy</a></body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The VOD space's upload (the video SDK's uploader): PUT /vod/<vid>?token=.. with a session
     * token that Upload.GetCosInfoBP or Video.GetAuthByUpload handed out; the video is kept as a
     * stored file, which a post naming the vid as media_id plays once transcoded.
     */
    private static void vodUpload(HttpExchange ex) throws IOException {
        String vid = ex.getRequestURI().getPath().substring("/vod/".length());
        Map<String, String> q = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), q);
        byte[] data = readAll(ex.getRequestBody());
        BackendStore store = BackendStore.get();
        synchronized (store) {
            if (!"PUT".equals(ex.getRequestMethod()) || vid.isEmpty() || !store.vodTokens.containsKey(q.get("token"))) {
                send(ex, 403, "text/plain", "bad token".getBytes(StandardCharsets.UTF_8));
                return;
            }
            store.files.put(vid + ".mp4", data);
            store.vodVideos.put(vid, vid + ".mp4");
        }
        send(ex, 200, "text/plain", new byte[0]);
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
