// Stand-in for the app's API server: a JDK HTTP server on 127.0.0.1 that keeps real state (users,
// their servers) and serves the catalog in catalog.json, on the paths that app.api2 declares.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Serves JSON over HTTP from state shared by all requests, and handle is synchronized so that one
 * request runs at a time. handle copies the first value of each header into a case-insensitive map
 * and treats a body that is not a JSON object as an empty one. route then dispatches on "METHOD
 * path", and a thrown Refusal becomes its HTTP status plus a JSON body with code and message.
 * Registering by e-mail hands out a random UUID token, which the later calls use to find the
 * account. A server can be created only for a purchase token first passed to markPaid, and only
 * once per token. Its id counts up from 1, and polling it fills in generated credentials.
 */
public final class ApiServer {
    final Gson gson = new Gson();
    final JsonObject catalog = JsonParser.parseReader(new InputStreamReader(
            ApiServer.class.getResourceAsStream("catalog.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    final Map<String, Account> byEmail = new HashMap<>();
    final Map<String, Account> byToken = new HashMap<>();
    final Map<String, VpnServer> byPurchase = new HashMap<>();
    final Set<String> paid = new HashSet<>();
    final SecureRandom random = new SecureRandom();
    HttpServer http;

    /** The base URL once started, e.g. http://127.0.0.1:PORT/ */
    public String url;
    /** The headers of the last request; names are matched ignoring case. */
    public volatile Map<String, String> lastHeaders = Collections.emptyMap();

    /** Listens on a free port of 127.0.0.1 and returns the base URL. */
    public String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
        return url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Test call: the store has been paid for this purchase token; only such a token buys a server. */
    public synchronized String markPaid(String purchaseToken) {
        paid.add(purchaseToken);
        return purchaseToken;
    }

    /** Stops the server and its (non-daemon) thread. */
    public void stop() {
        http.stop(0);
    }

    synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        exchange.getRequestHeaders().forEach((name, values) -> headers.put(name, values.get(0)));
        lastHeaders = headers;
        JsonElement in = JsonParser.parseReader(
                new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
        Object answer;
        int status = 200;
        try {
            answer = route(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath(),
                    headers.get("X-user-token"), in.isJsonObject() ? in.getAsJsonObject() : new JsonObject());
        } catch (Refusal refusal) {
            status = refusal.status;
            answer = Map.of("code", refusal.code, "message", refusal.getMessage());
        }
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    Object route(String call, String token, JsonObject in) {
        switch (call) {
            case "POST /auth/register":
                return register(text(in, "email"), text(in, "idToken"));
            case "GET /init/locations":
                return catalog.get("locations");
            case "GET /init/packages":
                return catalog.get("packages");
            case "GET /init":
                // no token: no user; an unknown token: the session has expired
                return Collections.singletonMap("user", isEmpty(token) ? null : account(token));
            case "POST /servers":
                return create(account(token), text(in, "locationId"), text(in, "packageId"),
                        text(in, "purchaseToken"));
            case "POST /servers/restore":
                return restore(account(token), text(in, "purchaseToken"));
        }
        if (call.startsWith("GET /servers/")) {
            return poll(account(token), call.substring("GET /servers/".length()));
        }
        throw new Refusal(404, 1000, "Unknown request " + call);
    }

    /** Finds the user by e-mail or creates one with a new token. */
    Account register(String email, String idToken) {
        if (isEmpty(email) || isEmpty(idToken)) {
            throw new Refusal(400, 1001, "Sign-in needs the account's e-mail and id token");
        }
        Account account = byEmail.computeIfAbsent(email, e -> new Account(UUID.randomUUID().toString()));
        byToken.put(account.token, account);
        return account;
    }

    Account account(String token) {
        Account account = isEmpty(token) ? null : byToken.get(token);
        if (account == null) throw new Refusal(401, 2000, "Your session has expired, please sign in again");
        return account;
    }

    VpnServer create(Account account, String locationId, String packageId, String purchaseToken) {
        if (!paid.contains(purchaseToken)) throw new Refusal(400, 1002, "A purchase is needed to create a server");
        if (byPurchase.containsKey(purchaseToken)) {
            throw new Refusal(409, 1003, "This purchase already has a server");
        }
        JsonObject location = find("locations", locationId);
        if (location == null || find("packages", packageId) == null) {
            throw new Refusal(400, 1004, "Unknown location or package");
        }
        VpnServer server = new VpnServer();
        server.id = String.valueOf(byPurchase.size() + 1);
        server.status = "PREPARING";
        server.statusMessage = "Your server is being prepared";
        server.ip = "127.0.0.1";
        server.location = location;
        byPurchase.put(purchaseToken, server);
        account.servers.add(server);
        return server;
    }

    VpnServer restore(Account account, String purchaseToken) {
        VpnServer server = byPurchase.get(purchaseToken);
        if (server == null || !account.servers.contains(server)) {
            throw new Refusal(404, 1005, "No server was bought with this purchase");
        }
        return server;
    }

    /** Answers the user's server; a PREPARING server is RUNNING, with credentials, once polled. */
    VpnServer poll(Account account, String id) {
        for (VpnServer server : account.servers) {
            if (server.id.equals(id)) {
                if (server.status.equals("PREPARING")) {
                    server.status = "RUNNING";
                    server.statusMessage = "Your server is running";
                    server.credentials = Map.of("name", server.location.get("name").getAsString(),
                            "username", "vpn" + id, "password", new BigInteger(64, random).toString(36),
                            "config", "client\ndev tun\nproto udp\nremote 127.0.0.1 1194\nnobind\nauth-user-pass\n");
                }
                return server;
            }
        }
        throw new Refusal(404, 1006, "No such server");
    }

    JsonObject find(String list, String id) {
        for (JsonElement item : catalog.getAsJsonArray(list)) {
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) return item.getAsJsonObject();
        }
        return null;
    }

    static String text(JsonObject in, String name) {
        JsonElement value = in.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /** Answered as a User. */
    static final class Account {
        final String token;
        final List<VpnServer> servers = new ArrayList<>();

        Account(String token) {
            this.token = token;
        }
    }

    /** Answered as a Server. */
    static final class VpnServer {
        String id;
        String status;
        String statusMessage;
        String ip;
        JsonObject location;
        Map<String, String> credentials;
    }

    static final class Refusal extends RuntimeException {
        final int status;
        final int code;

        Refusal(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }
}
