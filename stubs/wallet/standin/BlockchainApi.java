// Stand-in (see the class comment below): the wallet library's blockchain API, which no registry serves.
package wallet.standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the wallet library's blockchain API (balance and identity), which no registry
 * serves: a small HTTP server on 127.0.0.1 answering from in-memory balances and names that a
 * test sets ({@link #balances}, {@link #names}).
 * <ul>
 * <li>{@code POST /v1?chainId=C} with a JSON-RPC {@code eth_getBalance} body: the balance of the
 *     address on chain C as hex wei (0x0 for an unknown address), or a JSON-RPC error for a chain
 *     or method it does not know;
 * <li>{@code GET /v1/identity?chainId=C&address=A&projectId=P}: {@code {"name","avatar"}}, 404 with a
 *     text body for an address without a name, 401 without a project id.
 * </ul>
 */
public final class BlockchainApi {
    /** Balances in wei by chain id and then lower-case address. */
    public static final Map<String, Map<String, BigInteger>> balances = new ConcurrentHashMap<>();
    /** Name and avatar by lower-case address. */
    public static final Map<String, String[]> names = new ConcurrentHashMap<>();

    private static final Gson GSON = new Gson();
    private static HttpServer server;

    private BlockchainApi() {
    }

    /** Starts the server once on a free port; returns its base URL (ending in "/"). */
    public static synchronized String start() throws IOException {
        if (server == null) {
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            s.createContext("/v1", BlockchainApi::handle);
            s.start();
            server = s;
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            Map<String, String> query = new HashMap<>();
            if (uri.getRawQuery() != null) {
                for (String kv : uri.getRawQuery().split("&")) {
                    int eq = kv.indexOf('=');
                    if (eq > 0) query.put(kv.substring(0, eq), java.net.URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
                }
            }
            String chain = query.getOrDefault("chainId", "");
            String path = uri.getPath();
            if (path.equals("/v1/identity")) {
                if (query.getOrDefault("projectId", "").isEmpty()) {
                    reply(ex, 401, "text/plain", "projectId is missing");
                    return;
                }
                String[] known = names.get(query.getOrDefault("address", "").toLowerCase());
                if (known == null) {
                    reply(ex, 404, "text/plain", "no identity for this address");
                    return;
                }
                JsonObject o = new JsonObject();
                o.addProperty("name", known[0]);
                o.addProperty("avatar", known[1]);
                reply(ex, 200, "application/json", o.toString());
                return;
            }
            JsonObject call = GSON.fromJson(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
            JsonObject answer = new JsonObject();
            answer.add("id", call.get("id"));
            answer.addProperty("jsonrpc", "2.0");
            Map<String, BigInteger> onChain = balances.get(chain);
            if (!"eth_getBalance".equals(call.get("method").getAsString()) || onChain == null) {
                JsonObject error = new JsonObject();
                error.addProperty("code", -32602);
                error.addProperty("message", onChain == null ? "unsupported chain " + chain : "unsupported method");
                answer.add("error", error);
            } else {
                String address = call.getAsJsonArray("params").get(0).getAsString().toLowerCase();
                answer.addProperty("result", "0x" + onChain.getOrDefault(address, BigInteger.ZERO).toString(16));
            }
            reply(ex, 200, "application/json", answer.toString());
        } catch (RuntimeException e) {
            reply(ex, 400, "text/plain", "bad request: " + e);
        }
    }

    private static void reply(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
