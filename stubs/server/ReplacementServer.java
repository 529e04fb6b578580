// Part of the replacement for the library's server: start-up, routing, the data file and the
// state kept in memory for the run (sessions, one-time codes, saved items, orders, uploads).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ReplacementServer {
    static final String API = "/rest/mobile/";

    final String base;          // http://127.0.0.1:<port>, put in place of {base} in the data file
    final Path filesDir;        // stubs/server/files: the PNG images
    final JsonObject data;
    final JsonObject org;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Map<String, Api.Handler> routes = new HashMap<>();
    private final LibraryHandlers reading;

    // What the app changes, kept for the run.
    final Map<String, String> sessions = new HashMap<>();             // loginId -> deviceId of the live session
    final Map<String, String> otps = new HashMap<>();                 // loginId -> one-time code
    final Map<String, String> fcmTokens = new HashMap<>();            // loginId -> the app's push token
    final Map<String, Integer> failedLogins = new HashMap<>();        // loginId -> wrong passwords in a row
    final Map<String, Integer> failedOtps = new HashMap<>();          // loginId -> wrong codes for the current code
    final Map<String, Map<String, JsonObject>> savedItems = new HashMap<>();   // loginId -> key -> docAttrs
    final Map<String, Map<String, String>> savedSearches = new HashMap<>();    // loginId -> id -> keyword
    final Map<String, List<Integer>> readNotifications = new HashMap<>();
    final List<String> accessRequests = new ArrayList<>();
    final Map<String, Api.Part> uploads = new HashMap<>();            // upload id -> file
    final Map<String, JsonObject> orders = new LinkedHashMap<>();     // razorPayOrderId -> order
    final Map<String, List<Integer>> purchases = new HashMap<>();     // loginId -> group ids paid for
    final Map<String, List<String>> reads = new HashMap<>();          // loginId -> URLs logged as read
    private final Map<String, Integer> calls = new HashMap<>();       // endpoint -> requests received

    private ReplacementServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        try {
            Path dataFile = Paths.get(System.getProperty("library.data", "stubs/server/library-data.json"));
            filesDir = dataFile.toAbsolutePath().getParent().resolve("files");
            String text = Files.readString(dataFile, StandardCharsets.UTF_8).replace("{base}", base);
            data = JsonParser.parseString(text).getAsJsonObject();
            org = data.getAsJsonObject("organisation");
            new SignInHandlers(this).register(routes);
            new HomeHandlers(this).register(routes);
            new CatalogueHandlers(this).register(routes);
            reading = new LibraryHandlers(this);
            reading.register(routes);
            new ProfileHandlers(this).register(routes);
        } catch (IOException | RuntimeException e) {
            http.stop(0); // the data file could not be read: free the port
            throw e;
        }
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        ReplacementServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("Replacement server listening on " + s.base + " (API at " + s.base + "/rest/mobile)");
    }

    public static ReplacementServer start(int port) {
        try {
            return new ReplacementServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the replacement server on port " + port, e);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The last one-time code made for this member (e-mail or loginId), or null. */
    public synchronized String lastOtp(String email) {
        JsonObject m = member(email);
        return m == null ? null : otps.get(Api.str(m, "loginId"));
    }

    /** The URLs the member's app logged as read (addLogging "Read"), oldest first. */
    public synchronized List<String> reads(String email) {
        JsonObject m = member(email);
        return new ArrayList<>(m == null ? List.of() : reads.getOrDefault(Api.str(m, "loginId"), List.of()));
    }

    /** How many requests the given endpoint (e.g. "performSearch") has received in this run. */
    public synchronized int calls(String endpoint) {
        return calls.getOrDefault(endpoint, 0);
    }

    /** The push token the app last sent for this member (e-mail or loginId), or null. */
    public synchronized String fcmToken(String email) {
        JsonObject m = member(email);
        return m == null ? null : fcmTokens.get(Api.str(m, "loginId"));
    }

    /** The id of the last order this member (e-mail or loginId) placed, or null. */
    public synchronized String lastOrder(String email) {
        JsonObject m = member(email);
        String last = null;
        for (Map.Entry<String, JsonObject> o : orders.entrySet())
            if (m != null && Api.str(o.getValue(), "loginId").equals(Api.str(m, "loginId"))) last = o.getKey();
        return last;
    }

    /** The secret the given order's payment signature is checked with (HMAC-SHA256 of order_id|payment_id). */
    public synchronized String orderSecret(String razorPayOrderId) {
        JsonObject o = orders.get(razorPayOrderId);
        return o == null ? null : Api.str(o, "secret");
    }

    // ---- lookups shared by the handlers ----

    JsonArray list(String name) {
        JsonElement e = data.get(name);
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }

    /** A member by loginId, e-mail or (for type "mobile") contact number, ignoring case. */
    JsonObject member(String id) {
        if (id == null || id.isEmpty()) return null;
        for (JsonElement e : list("members")) {
            JsonObject m = e.getAsJsonObject();
            if (id.equalsIgnoreCase(Api.str(m, "loginId")) || id.equalsIgnoreCase(Api.str(m, "email"))
                    || id.equals(Api.str(m.getAsJsonObject("profile"), "contactNos"))) return m;
        }
        return null;
    }

    JsonObject byId(String listName, String key, String id) {
        for (JsonElement e : list(listName)) {
            JsonObject o = e.getAsJsonObject();
            if (Api.str(o, key).equals(id) || Api.values(o, key).contains(id)) return o;
        }
        return null;
    }

    boolean orgMatches(String orgId) {
        return orgId.isEmpty() || orgId.equals(Api.str(org, "orgId"));
    }

    /**
     * Checks the request's (loginId, deviceId) against the live sessions: null when it holds one,
     * otherwise the reply: 101 unknown member or organisation, 108 signed in on another device,
     * 107 not signed in on this device.
     */
    JsonObject sessionError(Api.Req r, String loginKey) {
        JsonObject m = member(r.s(loginKey));
        if (m == null || !orgMatches(r.s("orgId"))) return Api.env(101, "Invalid input.");
        String device = sessions.get(Api.str(m, "loginId"));
        if (device == null) return Api.env(107, "You are not logged in on this device. Please sign in again.");
        if (!device.equals(r.device()))
            return Api.env(108, "You are logged in on another device. Please sign in again.");
        return null;
    }

    JsonObject sessionError(Api.Req r) {
        return sessionError(r, "loginId");
    }

    /** The member's own loginId for the request's "loginId" (after a session check). */
    String loginId(Api.Req r) {
        return Api.str(member(r.s("loginId")), "loginId");
    }

    /** The section ids of paid groups the member has not bought. */
    List<String> lockedSections(String loginId) {
        List<String> out = new ArrayList<>();
        List<Integer> bought = purchases.getOrDefault(loginId, List.of());
        for (JsonElement e : list("paidGroups")) {
            JsonObject g = e.getAsJsonObject();
            if (!bought.contains(g.get("groupId").getAsInt()))
                for (String s : Api.values(g, "sectionIds")) if (!out.contains(s)) out.add(s);
        }
        return out;
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            byte[] raw;
            try (InputStream in = ex.getRequestBody()) {
                raw = in.readAllBytes();
            }
            String path = ex.getRequestURI().getPath();
            Api.Req req = new Api.Req(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders(), raw);
            Object reply;
            Api.Handler h = path.startsWith(API) ? routes.get(path.substring(API.length())) : null;
            try {
                synchronized (this) {
                    if (h != null) calls.merge(path.substring(API.length()), 1, Integer::sum);
                    reply = h != null ? (req.badJson ? Api.env(101, "Invalid input.") : h.handle(req))
                            : path.startsWith(API) ? Api.Raw.notFound() : reading.file(req);
                }
            } catch (Exception e) {
                e.printStackTrace();
                reply = Api.env(500, "Server error: " + e.getMessage());
            }
            for (String c : req.setCookies) ex.getResponseHeaders().add("Set-Cookie", c);
            Api.Raw out = reply instanceof Api.Raw ? (Api.Raw) reply
                    : new Api.Raw(200, "application/json; charset=utf-8",
                    Api.GSON.toJson((JsonElement) reply).getBytes(StandardCharsets.UTF_8));
            ex.getResponseHeaders().set("Content-Type", out.type);
            ex.sendResponseHeaders(out.status, out.bytes.length == 0 ? -1 : out.bytes.length);
            if (out.bytes.length > 0) try (OutputStream os = ex.getResponseBody()) {
                os.write(out.bytes);
            }
        }
    }
}
