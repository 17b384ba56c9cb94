/*
 * Stand-in for the fleet's backend (dispatch REST + socket.io server and report server), which commands
 * other machines and is not rebuilt here. It listens on 127.0.0.1 only, answers the app's HTTP calls and
 * socket events from what the app sent and from a small seed file (stubs/backend/seed.json), and can push
 * a server event to the app. Calls it has no rule for get a plain success envelope.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.socket.engineio.server.EngineIoServer;
import io.socket.socketio.server.SocketIoNamespace;
import io.socket.socketio.server.SocketIoServer;
import io.socket.socketio.server.SocketIoSocket;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class Backend implements AutoCloseable {
    private final Gson gson = new Gson();
    private final JsonObject seed;
    private final Server jetty = new Server();
    private final EngineIoServer engineIo = new EngineIoServer();
    private final SocketIoNamespace sockets = new SocketIoServer(engineIo).namespace("/");
    /** Every call the app made, in order: "POST /api/fleet/info {...}" or "socket login {...}". */
    private final List<String> calls = new CopyOnWriteArrayList<>();
    /** Replies a test set for an HTTP path or a socket event, taking the place of the seed's. */
    private final Map<String, Object> replies = new ConcurrentHashMap<>();
    /** Access token -> driver userId. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Reports, wallets, cards, withdrawals and banking, computed from the seed (jobs 16-24). */
    private final Money money;
    /** Marketplace bookings and intercity routes, offers and trips, from the seed (jobs 14, 15). */
    private final Market market;
    /** Referral, emergency contacts, inbox, documents, vehicles and password (jobs 25-33). */
    private final Account account;
    /** The fleet's map server and the queue-map page's socket calls (job 9, §10.4). */
    private final Maps maps;
    /** The driver who signed in last (the socket's driver). */
    private volatile String driver;
    /** The apps' socket sessions, for endSessions. */
    private final List<SocketIoSocket> sessions = new CopyOnWriteArrayList<>();

    private Backend(JsonObject seed) {
        this.seed = seed;
        this.money = new Money(seed);
        this.market = new Market(seed);
        this.account = new Account(seed);
        this.maps = new Maps(seed);
    }

    public static Backend start() throws Exception {
        return start(Paths.get(System.getProperty("standin.seed", "stubs/backend/seed.json")));
    }

    public static Backend start(Path seedFile) throws Exception {
        Backend backend = new Backend(JsonParser.parseString(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8)).getAsJsonObject());
        backend.listen();
        return backend;
    }

    private void listen() throws Exception {
        ServerConnector connector = new ServerConnector(jetty);
        connector.setHost("127.0.0.1");
        connector.setPort(0);
        jetty.addConnector(connector);
        ServletContextHandler context = new ServletContextHandler();
        context.addServlet(new ServletHolder(new HttpServlet() {
            @Override
            protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
                if (request.getRequestURI().startsWith("/socket.io")) {
                    engineIo.handleRequest(wholeBody(request), response);
                } else {
                    http(request, response);
                }
            }
        }), "/*");
        jetty.setHandler(context);
        sockets.on("connection", args -> {
            SocketIoSocket socket = (SocketIoSocket) args[0];
            sessions.add(socket);
            socket.registerAllEventListener((event, data) -> onSocketEvent(socket, event, data));
        });
        jetty.start();
    }

    /** engine.io-server reads a polling POST with a single read(), which cuts a long message (an avatar photo): it gets the whole body at once. */
    private static HttpServletRequest wholeBody(HttpServletRequest request) throws IOException {
        if (!"POST".equals(request.getMethod())) return request;
        java.io.ByteArrayInputStream body = new java.io.ByteArrayInputStream(request.getInputStream().readAllBytes());
        return new javax.servlet.http.HttpServletRequestWrapper(request) {
            @Override
            public javax.servlet.ServletInputStream getInputStream() {
                return new javax.servlet.ServletInputStream() {
                    @Override public int read() { return body.read(); }
                    @Override public int read(byte[] b, int off, int len) { return body.read(b, off, len); }
                    @Override public boolean isFinished() { return body.available() == 0; }
                    @Override public boolean isReady() { return true; }
                    @Override public void setReadListener(javax.servlet.ReadListener listener) { }
                };
            }
        };
    }

    /** The dispatch server's URL, for the app's server setting. */
    public String url() {
        return "http://127.0.0.1:" + ((ServerConnector) jetty.getConnectors()[0]).getLocalPort();
    }

    public List<String> calls() {
        return new java.util.ArrayList<>(calls);
    }

    /** Sends a server event to every connected app, as the dispatch server does (a job offer, a chat line...). */
    public void push(String event, Object payload) {
        sockets.broadcast(null, event, toSocket(payload));
    }

    /** From now on answers the HTTP path ("/api/v3/booking/accept") or socket event ("pickup") with this JSON reply. */
    public void reply(String pathOrEvent, String json) {
        replies.put(pathOrEvent, JsonParser.parseString(json));
    }

    /** Ends every app's socket session from the server's side, which the app sees as "io server disconnect". */
    public void endSessions() {
        for (SocketIoSocket socket : sessions) socket.disconnect(false);
        sessions.clear();
    }

    /** Makes every issued access token invalid, so the app's next call is refused and it must refresh. */
    public void expireTokens() {
        tokens.clear();
    }

    @Override
    public void close() throws Exception {
        jetty.stop();
    }

    // ---- HTTP ----

    private void http(HttpServletRequest request, HttpServletResponse response) throws IOException {
        String path = request.getRequestURI();
        String body = new String(request.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        calls.add(request.getMethod() + " " + path + (request.getQueryString() != null ? "?" + request.getQueryString() : "") + " " + body);
        JsonObject in = body.startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
        int status = 200;
        Object reply;
        if (path.endsWith("/api/log_level")) {
            reply = Map.of("level", seed.get("logLevel").getAsInt());
        } else if (path.endsWith("/api/fleet/info")) {
            JsonObject fleet = fleet(string(in, "fleetId"));
            reply = fleet == null ? Map.of("returnCode", 404, "response", new JsonObject()) : Map.of("returnCode", 200, "response", fleet);
        } else if (path.endsWith("/oauth/app/token")) {
            JsonObject driver = "password".equals(string(in, "grant_type"))
                    ? driverByUserName(string(in, "username"), string(in, "password"))
                    : in.has("phone") ? driverByPhone(in.getAsJsonObject("phone")) : null;
            if (driver == null) {
                status = 400;
                reply = Map.of("error", "invalid_grant", "code", "invalid_grant", "details", "unknown driver");
            } else {
                reply = token(driver);
            }
        } else if (path.endsWith("/api/v2/resetPassword")) {
            reply = Map.of("returnCode", in.has("phone") && driverByPhone(in.getAsJsonObject("phone")) != null ? 1 : 0);
        } else if ((path.startsWith("/api/v2/") || path.startsWith("/api/v3/")) && !authorised(request)) {
            status = 401;
            reply = Map.of("error", "invalid_request", "code", "invalid_request", "details", "token expired");
        } else {
            reply = seeded("http", path, in);
            if (reply == null) reply = account.http(path, in, request.getQueryString(), tokens.getOrDefault(String.valueOf(request.getHeader("Authorization")).replace("Bearer ", ""), driver));
            if (reply instanceof Map && ((Map<?, ?>) reply).get("status") instanceof Integer) status = (Integer) ((Map<?, ?>) reply).get("status");
            if (reply == null) reply = money.http(path, in, url());
            if (reply == null) reply = market.http(request.getMethod(), path, in, request::getParameter);
            if (reply instanceof Market.Refusal) {
                status = 400;
                reply = ((Market.Refusal) reply).body;
            }
            if (reply == null) reply = maps.http(path, request.getParameterMap(), in);
            if (reply == null) reply = Map.of("returnCode", 200, "response", new JsonObject());
        }
        if (reply instanceof java.net.URI) { // a page that sends the browser on (Money's e-wallet page)
            response.sendRedirect(reply.toString());
            return;
        }
        response.setStatus(status);
        if (reply instanceof byte[]) { // an image (Account's avatars)
            response.setContentType("image/png");
            response.getOutputStream().write((byte[]) reply);
            return;
        }
        response.setContentType("application/json");
        response.getOutputStream().write(gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private boolean authorised(HttpServletRequest request) {
        String auth = request.getHeader("Authorization");
        return auth != null && tokens.containsKey(auth.replace("Bearer ", ""));
    }

    /** The seed's fixed reply for an HTTP path or a socket event ("http"/"socket" sections), else the default. */
    /** The test's or the seed's reply ("http"/"socket" sections), else null; a string "$key" in it takes the value the app sent as key. */
    private Object seeded(String section, String key, JsonElement in) {
        JsonObject replies = seed.getAsJsonObject(section);
        JsonElement reply = this.replies.containsKey(key) ? (JsonElement) this.replies.get(key) : replies != null && replies.has(key) ? replies.get(key) : null;
        if (reply == null || !in.isJsonObject()) return reply;
        String text = reply.toString();
        for (String name : in.getAsJsonObject().keySet()) text = text.replace("\"$" + name + "\"", in.getAsJsonObject().get(name).toString());
        return JsonParser.parseString(text);
    }

    private Map<String, Object> token(JsonObject driver) {
        String access = UUID.randomUUID().toString();
        tokens.put(access, string(driver, "userId"));
        this.driver = string(driver, "userId");
        return Map.of("access_token", access, "refresh_token", UUID.randomUUID().toString(),
                "token_type", "Bearer", "expires_in", 3600);
    }

    // ---- socket.io ----

    private void onSocketEvent(SocketIoSocket socket, String event, Object[] data) {
        Object first = data.length > 0 ? data[0] : null;
        calls.add("socket " + event + " " + first);
        if (first instanceof SocketIoSocket.ReceivedByLocalAcknowledgementCallback) first = null;
        JsonElement in = first == null ? new JsonObject() : JsonParser.parseString(first instanceof String ? quoteIfPlain((String) first) : first.toString());
        Object reply = "login".equals(event) && in.isJsonObject() ? login(in.getAsJsonObject()) : seeded("socket", event, in);
        if (reply == null) reply = account.socket(event, in, driver);
        if (reply == null && in.isJsonObject()) reply = money.socket(event, in.getAsJsonObject());
        if (reply == null && in.isJsonObject()) reply = market.socket(event, in.getAsJsonObject());
        if (reply == null && in.isJsonObject()) reply = maps.socket(socket.getId(), event, in.getAsJsonObject());
        if (reply == null) reply = Map.of("returnCode", 1);
        // A seed reply "echo" answers with what the app sent, through the ack only (a chat line comes back as the stored message).
        boolean echo = reply instanceof JsonElement && ((JsonElement) reply).isJsonPrimitive() && "echo".equals(((JsonElement) reply).getAsString());
        if (echo) reply = in;
        Object out = toSocket(reply);
        Object last = data.length > 0 ? data[data.length - 1] : null;
        if (last instanceof SocketIoSocket.ReceivedByLocalAcknowledgementCallback) {
            ((SocketIoSocket.ReceivedByLocalAcknowledgementCallback) last).sendAcknowledgement(JSONObject.NULL, out);
        }
        if (!echo) socket.send(event, out);
    }

    /**
     * Login reply (AppConfig): 1 signed in, 2 a code was sent, 5 unknown phone, 10 wrong user name or password (with a
     * message, which the sign-in screen shows as it is), 12 fleet inactive or
     * wrong code (the sign-in screen shows 12 as a wrong activation code, the launcher as an inactive fleet).
     */
    private Object login(JsonObject in) {
        JsonObject fleet = fleet(string(in, "fleetId"));
        if (fleet == null || !fleet.get("isActive").getAsBoolean()) return refused(12);
        if (in.has("username")) {
            JsonObject driver = driverByUserName(string(in, "username"), string(in, "password"));
            return driver == null ? refused(10, "Wrong user name or password.") : signedIn(driver);
        }
        JsonObject driver = in.has("phone") ? driverByPhone(in.getAsJsonObject("phone")) : null;
        if (driver == null) return refused(5);
        String code = string(in, "verifyCode");
        if (code == null || code.isEmpty()) return refused(2);
        // "1" is what the app sends when it signs a stored, already verified driver in again.
        return code.equals(string(driver, "verifyCode")) || code.equals("1") ? signedIn(driver) : refused(12);
    }

    /** A login reply without a session; the app's parser needs the operation, fleetInfo and userInfo objects in every one. */
    private static Map<String, Object> refused(int returnCode) {
        return Map.of("returnCode", returnCode, "operation", Map.of(), "fleetInfo", Map.of(), "userInfo", Map.of());
    }

    private static Map<String, Object> refused(int returnCode, String msg) {
        Map<String, Object> reply = new java.util.HashMap<>(refused(returnCode));
        reply.put("msg", msg);
        return reply;
    }

    private JsonObject signedIn(JsonObject driver) {
        JsonObject phone = driver.getAsJsonObject("phone");
        JsonObject user = driver.deepCopy();
        user.remove("password");
        user.remove("verifyCode");
        String avatar = account.avatar(string(driver, "userId"));
        if (avatar != null) user.addProperty("avatar", avatar);
        JsonObject format = phone.deepCopy();
        format.addProperty("countryCode", fleet(string(driver, "fleetId")).get("countryCode").getAsString());
        format.addProperty("full", format.get("countryCode").getAsString() + phone.get("number").getAsString());
        user.add("phoneFormat", format);
        user.addProperty("phone", format.get("full").getAsString());
        JsonObject fleetInfo = new JsonObject();
        fleetInfo.addProperty("fleetId", string(driver, "fleetId"));
        fleetInfo.addProperty("name", string(driver, "fleetId"));
        JsonObject operation = new JsonObject();
        operation.addProperty("status", "bookOff");
        // The seed fleet's "fleetInfo" settings go into fleetInfo, its "login" entries into the reply itself.
        JsonObject seedFleet = fleet(string(driver, "fleetId"));
        merge(seedFleet.getAsJsonObject("fleetInfo"), fleetInfo);
        if (replies.get("login") instanceof JsonObject) merge(((JsonObject) replies.get("login")).getAsJsonObject("fleetInfo"), fleetInfo); // a test's fleet settings: reply("login", "{fleetInfo:{...}}")
        JsonObject reply = gson.toJsonTree(Map.of("returnCode", 1, "currentRev", "4.6.4404", "userInfo", user, "fleetInfo", fleetInfo,
                "operation", operation, "token", token(driver), "tokenMapProvider", "")).getAsJsonObject();
        reply.addProperty("imagesUrl", url()); // uploaded chat photos are served here
        merge(seedFleet.getAsJsonObject("login"), reply);
        return reply;
    }

    private static void merge(JsonObject from, JsonObject into) {
        if (from != null) from.entrySet().forEach(e -> into.add(e.getKey(), e.getValue()));
    }

    // ---- seed ----

    private JsonObject fleet(String fleetId) {
        JsonObject fleets = seed.getAsJsonObject("fleets");
        if (!fleets.has(fleetId)) return null;
        JsonObject fleet = fleets.getAsJsonObject(fleetId).deepCopy();
        fleet.addProperty("fleetId", fleetId);
        return fleet;
    }

    private JsonObject driverByUserName(String userName, String password) {
        for (JsonElement d : seed.getAsJsonArray("drivers")) {
            JsonObject driver = d.getAsJsonObject();
            if (string(driver, "userName").equals(userName) && string(driver, "password").equals(password)) return driver;
        }
        return null;
    }

    private JsonObject driverByPhone(JsonObject phone) {
        String number = string(phone, "number");
        for (JsonElement d : seed.getAsJsonArray("drivers")) {
            JsonObject driver = d.getAsJsonObject();
            if (number != null && number.replaceAll("\\D", "").endsWith(string(driver.getAsJsonObject("phone"), "number"))) return driver;
        }
        return null;
    }

    static String string(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** Items from..from+size of a list (a page). */
    static com.google.gson.JsonArray slice(com.google.gson.JsonArray all, int from, int size) {
        com.google.gson.JsonArray out = new com.google.gson.JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) out.add(all.get(i));
        return out;
    }

    /** A JSON object of key/value pairs. */
    static JsonObject entry(Object... pairs) {
        Map<String, Object> m = new java.util.LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return new Gson().toJsonTree(m).getAsJsonObject();
    }

    private static String quoteIfPlain(String s) {
        String t = s.trim();
        return t.startsWith("{") || t.startsWith("[") ? t : new Gson().toJson(s);
    }

    /** socket.io-server sends org.json values; Gson trees and maps go through their JSON text. */
    private Object toSocket(Object value) {
        String json = gson.toJson(value);
        try {
            // Plain values (a seeded 1, "text", true) too: a Gson JsonPrimitive can't go out on the socket.
            return new org.json.JSONTokener(json).nextValue();
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Runs the stand-in on its own: prints its URL, then serves until stopped. */
    public static void main(String[] args) throws Exception {
        Backend backend = args.length > 0 ? start(Paths.get(args[0])) : start();
        System.out.println("stand-in backend on " + backend.url());
        backend.jetty.join();
    }
}
