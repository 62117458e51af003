// A stand-in for Bon Foyer's Supabase-style backend (GoTrue auth under /auth/v1, PostgREST RPCs under /rest/v1/rpc), for tests and the local run: JDK HttpServer + org.json, data in memory, on a loopback port.
package com.brarito.bonfoyer.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeParseException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

/**
 * Sign-in is a plain stand-in: POST /auth/v1/otp makes a random code (6 digits for a phone, 8 for
 * an e-mail, as the app's code boxes expect), prints it to the log and keeps the last one per
 * identifier ({@link #lastCode}); /auth/v1/verify turns it into a session. Sessions are opaque
 * random tokens living one hour. Start it with {@link #start(int)} or {@link #main}; the app finds
 * it through its bf_server_url setting (default port {@link #DEFAULT_PORT}) or the system property
 * bonfoyer.server.url.
 */
public final class ServerStandIn {
    /** The port of the app's default bf_server_url (res/values/server.xml). */
    public static final int DEFAULT_PORT = 54321;
    private static final long SESSION_SECONDS = 3600;
    private static final long CODE_MILLIS = 10 * 60_000L;
    private static final long RESEND_MILLIS = 60_000L;
    private static final int CHECKS_PER_MINUTE = 20;

    /** The last code sent to each identifier (phone digits without "+", or lower-cased e-mail). */
    private static final Map<String, String> LAST_CODES = new ConcurrentHashMap<>();

    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /** The country answered for callers on this machine or its private network. */
    private final String homeCountry;

    private final Map<String, User> usersByIdentifier = new HashMap<>();
    private final Map<String, Session> sessionsByAccess = new HashMap<>();
    private final Map<String, Session> sessionsByRefresh = new HashMap<>();
    private final Set<String> endedAccess = new HashSet<>();
    private final Map<String, Otp> codes = new HashMap<>();
    private final Map<String, JSONObject> accounts = new HashMap<>();
    private final Map<String, JSONObject> countries = new HashMap<>();
    private final Map<String, Deque<Long>> checksByDevice = new HashMap<>();
    private final List<JSONObject> feedback = new ArrayList<>();
    private int memberCount;
    /** The social and chat RPCs, on the accounts above. */
    private final SocialStandIn social = new SocialStandIn(accounts, ServerStandIn::raised);

    private static final class User {
        final String id = UUID.randomUUID().toString();
        final String identifier;
        String confirmedAt;
        User(String identifier) { this.identifier = identifier; }
        boolean email() { return identifier.contains("@"); }
    }

    private static final class Session {
        final User user;
        String access;
        String refresh;
        long expiresAt;
        Session(User user) { this.user = user; }
    }

    private static final class Otp {
        final String code;
        final long sentAt;
        Otp(String code, long sentAt) { this.code = code; this.sentAt = sentAt; }
    }

    /** A refused request: the HTTP status and the JSON error body. */
    private static final class Refusal extends Exception {
        final int status;
        final JSONObject body;
        Refusal(int status, JSONObject body) { super(body.toString()); this.status = status; this.body = body; }
    }

    private ServerStandIn(HttpServer server, String homeCountry) throws JSONException {
        this.server = server;
        this.homeCountry = homeCountry;
        // Country openings: app_open / payments_open / opens_at per ISO2 code.
        openCountry("BF", true, true, null);
        openCountry("CI", true, true, null);
        openCountry("BJ", true, false, null);
        openCountry("CG", false, false, "2026-09-01T00:00:00Z");
        openCountry("FR", true, true, null);
        openCountry("BE", true, false, null);
    }

    /** Starts a stand-in on the loopback port `port` (0: any free port). */
    public static ServerStandIn start(int port) throws IOException, JSONException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ServerStandIn standIn = new ServerStandIn(http, "BF");
        http.createContext("/", standIn::handle);
        http.setExecutor(standIn.executor);
        http.start();
        return standIn;
    }

    /** Runs the stand-in until the process ends: {@code java ... ServerStandIn [port]}. */
    public static void main(String[] args) throws IOException, JSONException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        ServerStandIn standIn = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(standIn::stop));
        System.out.println("[stand-in] Bon Foyer server stand-in listening on " + standIn.url());
    }

    public String url() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last code sent to `identifier` ("+22670123456" or an e-mail), or null. */
    public static String lastCode(String identifier) {
        return LAST_CODES.get(key(identifier));
    }

    // ─── HTTP ────────────────────────────────────────────────────────────────────────────────

    private void handle(HttpExchange exchange) throws IOException {
        int status;
        String body;
        try {
            String answer;
            synchronized (this) {
                answer = route(exchange);
            }
            status = answer.isEmpty() ? 204 : 200;
            body = answer;
        } catch (Refusal refusal) {
            status = refusal.status;
            body = refusal.body.toString();
        } catch (RuntimeException | JSONException error) {
            status = 500;
            body = JSONObject.quote(String.valueOf(error.getMessage()));
            body = "{\"code\":\"XX000\",\"message\":" + body + "}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, status == 204 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (status != 204) out.write(bytes);
        }
    }

    private String route(HttpExchange exchange) throws IOException, Refusal, JSONException {
        if (header(exchange, "apikey").isEmpty()) {
            throw new Refusal(401, new JSONObject().put("message", "No API key found in request"));
        }
        String path = exchange.getRequestURI().getPath();
        String query = String.valueOf(exchange.getRequestURI().getQuery());
        String method = exchange.getRequestMethod();
        JSONObject in = readBody(exchange);
        if (path.startsWith("/rest/v1/rpc/") && method.equals("POST")) {
            return rpc(path.substring("/rest/v1/rpc/".length()), in, exchange);
        }
        switch (method + " " + path) {
            case "POST /auth/v1/otp": return otp(in);
            case "POST /auth/v1/verify": return verify(in);
            case "POST /auth/v1/token":
                if (!query.contains("grant_type=refresh_token")) {
                    throw goTrue(400, "validation_failed", "unsupported_grant_type");
                }
                return refresh(in);
            case "GET /auth/v1/user": return userJson(session(exchange).user).toString();
            case "POST /auth/v1/logout": return logout(session(exchange));
            default:
                throw new Refusal(404, new JSONObject().put("message", "no route " + method + " " + path));
        }
    }

    // ─── Auth ────────────────────────────────────────────────────────────────────────────────

    private String otp(JSONObject in) throws Refusal, JSONException {
        String identifier = identifierOf(in);
        User user = usersByIdentifier.get(identifier);
        if (user == null && !in.optBoolean("create_user", true)) {
            throw goTrue(422, "otp_disabled", "Signups not allowed for otp");
        }
        long now = System.currentTimeMillis();
        Otp previous = codes.get(identifier);
        if (previous != null && now - previous.sentAt < RESEND_MILLIS) {
            long wait = (RESEND_MILLIS - (now - previous.sentAt) + 999) / 1000;
            throw goTrue(429, identifier.contains("@") ? "over_email_send_rate_limit" : "over_sms_send_rate_limit",
                "For security purposes, you can only request this after " + wait + " seconds.");
        }
        if (user == null) {
            user = new User(identifier);
            usersByIdentifier.put(identifier, user);
        }
        int digits = user.email() ? 8 : 6;
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < digits; i++) code.append(random.nextInt(10));
        codes.put(identifier, new Otp(code.toString(), now));
        LAST_CODES.put(identifier, code.toString());
        String channel = user.email() ? "email" : in.optString("channel", "sms");
        System.out.println("[stand-in] code for " + display(identifier) + " (" + channel + "): " + code);
        return "{}";
    }

    private String verify(JSONObject in) throws Refusal, JSONException {
        String identifier = identifierOf(in);
        Otp otp = codes.get(identifier);
        User user = usersByIdentifier.get(identifier);
        if (otp == null || user == null || System.currentTimeMillis() - otp.sentAt > CODE_MILLIS
            || !otp.code.equals(in.optString("token"))) {
            throw goTrue(403, "otp_expired", "Token has expired or is invalid");
        }
        codes.remove(identifier);
        if (user.confirmedAt == null) user.confirmedAt = Instant.now().toString();
        Session session = new Session(user);
        issue(session);
        return sessionJson(session).toString();
    }

    private String refresh(JSONObject in) throws Refusal, JSONException {
        Session session = sessionsByRefresh.get(in.optString("refresh_token"));
        if (session == null) {
            throw goTrue(400, "refresh_token_not_found", "Invalid Refresh Token: Refresh Token Not Found");
        }
        sessionsByAccess.remove(session.access);
        sessionsByRefresh.remove(session.refresh);
        endedAccess.add(session.access);
        issue(session);
        return sessionJson(session).toString();
    }

    private String logout(Session session) {
        end(session);
        return "";
    }

    private void issue(Session session) {
        session.access = token();
        session.refresh = token();
        session.expiresAt = System.currentTimeMillis() / 1000 + SESSION_SECONDS;
        sessionsByAccess.put(session.access, session);
        sessionsByRefresh.put(session.refresh, session);
    }

    private void end(Session session) {
        sessionsByAccess.remove(session.access);
        sessionsByRefresh.remove(session.refresh);
        endedAccess.add(session.access);
    }

    /** The caller's live session; a missing, unknown, ended or expired token is refused with 401. */
    private Session session(HttpExchange exchange) throws Refusal, JSONException {
        String bearer = header(exchange, "Authorization").replaceFirst("^Bearer ", "");
        Session session = sessionsByAccess.get(bearer);
        if (session == null) {
            if (endedAccess.contains(bearer)) {
                throw goTrue(401, "session_not_found", "Session from session_id claim in JWT does not exist");
            }
            throw goTrue(401, "bad_jwt", "invalid JWT: unable to parse or verify signature");
        }
        if (session.expiresAt <= System.currentTimeMillis() / 1000) {
            throw goTrue(401, "bad_jwt", "invalid JWT: token is expired");
        }
        return session;
    }

    private JSONObject sessionJson(Session session) throws JSONException {
        return new JSONObject()
            .put("access_token", session.access)
            .put("token_type", "bearer")
            .put("expires_in", SESSION_SECONDS)
            .put("expires_at", session.expiresAt)
            .put("refresh_token", session.refresh)
            .put("user", userJson(session.user));
    }

    private JSONObject userJson(User user) throws JSONException {
        JSONObject json = new JSONObject().put("id", user.id).put("aud", "authenticated");
        if (user.email()) {
            json.put("email", user.identifier).put("email_confirmed_at", orNull(user.confirmedAt)).put("phone", "");
        } else {
            json.put("phone", user.identifier).put("phone_confirmed_at", orNull(user.confirmedAt)).put("email", "");
        }
        return json;
    }

    // ─── RPCs ────────────────────────────────────────────────────────────────────────────────

    private String rpc(String name, JSONObject in, HttpExchange exchange) throws Refusal, JSONException {
        switch (name) {
            case "bf_identifier_exists": return identifierExists(in);
            case "bf_country_from_ip": return countryFromIp(exchange);
            case "bf_my_account": {
                JSONObject account = accounts.get(session(exchange).user.id);
                return account == null ? "null" : account.toString();
            }
            case "bf_complete_registration": return completeRegistration(session(exchange).user, in);
            case "bf_country_status": return countryStatus(session(exchange).user);
            case "bf_delete_account": return deleteAccount(session(exchange).user);
            case "bf_send_feedback": {
                User user = session(exchange).user;
                feedback.add(new JSONObject().put("user_id", user.id).put("payload", in)
                    .put("created_at", Instant.now().toString()));
                return new JSONObject().put("id", feedback.size()).toString();
            }
            default: {
                String answer = null;
                if (SocialStandIn.NAMES.contains(name)) {
                    try {
                        answer = social.call(name, session(exchange).user.id, in);
                    } catch (Refusal | JSONException | RuntimeException error) {
                        throw error;
                    } catch (Exception error) {
                        throw new IllegalStateException(error);
                    }
                }
                if (answer != null) return answer;
            }
                throw new Refusal(404, new JSONObject()
                    .put("code", "PGRST202")
                    .put("details", "Searched for the function public." + name
                        + " with the given parameters, but no matches were found in the schema cache.")
                    .put("hint", JSONObject.NULL)
                    .put("message", "Could not find the function public." + name + " in the schema cache"));
        }
    }

    private String completeRegistration(User user, JSONObject in) throws Refusal, JSONException {
        JSONObject existing = accounts.get(user.id);
        if (existing != null) return existing.toString();
        String firstName = in.optString("p_first_name").trim();
        String city = in.optString("p_city").trim();
        String gender = in.optString("p_gender");
        String residence = in.optString("p_residence_country").trim().toUpperCase(Locale.ROOT);
        String community = in.optString("p_community_country").trim().toUpperCase(Locale.ROOT);
        if (firstName.isEmpty() || firstName.length() > 40 || city.isEmpty()
            || !(gender.equals("Homme") || gender.equals("Femme"))
            || residence.length() != 2 || community.isEmpty()) {
            throw raised("INVALID_REGISTRATION");
        }
        LocalDate birth;
        try {
            birth = LocalDate.parse(in.optString("p_birth_date"));
        } catch (DateTimeParseException error) {
            throw raised("INVALID_BIRTH_DATE");
        }
        int age = Period.between(birth, LocalDate.now()).getYears();
        if (age < 18) throw raised("UNDERAGE");
        if (age > 120) throw raised("INVALID_BIRTH_DATE");
        memberCount++;
        String prefix = community.length() == 2 ? community : residence;
        JSONObject account = new JSONObject()
            .put("user_id", user.id)
            .put("member_id", String.format(Locale.ROOT, "%s-%06d", prefix, memberCount))
            .put("first_name", firstName)
            .put("identifier", display(user.identifier))
            .put("birth_date", birth.toString())
            .put("gender", gender)
            .put("city", city)
            .put("residence_country", residence)
            .put("community_country", community)
            .put("created_at", Instant.now().toString());
        accounts.put(user.id, account);
        System.out.println("[stand-in] registered " + account.getString("member_id") + " for " + display(user.identifier));
        return account.toString();
    }

    private String identifierExists(JSONObject in) throws Refusal, JSONException {
        String device = in.optString("p_device");
        long now = System.currentTimeMillis();
        Deque<Long> checks = checksByDevice.computeIfAbsent(device, d -> new ArrayDeque<>());
        while (!checks.isEmpty() && now - checks.peekFirst() > 60_000L) checks.removeFirst();
        if (checks.size() >= CHECKS_PER_MINUTE) throw new Refusal(429, raised("RATE_LIMIT").body);
        checks.addLast(now);
        User user;
        try {
            user = usersByIdentifier.get(key(in.optString("p_identifier")));
        } catch (IllegalArgumentException error) {
            user = null;
        }
        return new JSONObject().put("exists", user != null && accounts.containsKey(user.id)).toString();
    }

    private String countryFromIp(HttpExchange exchange) throws JSONException {
        InetAddress address = exchange.getRemoteAddress().getAddress();
        boolean local = address.isLoopbackAddress() || address.isSiteLocalAddress() || address.isLinkLocalAddress();
        return local ? new JSONObject().put("country", homeCountry).toString() : "null";
    }

    private String countryStatus(User user) throws JSONException {
        JSONObject account = accounts.get(user.id);
        if (account == null) return "null";
        JSONObject status = countries.get(account.getString("residence_country"));
        return status != null ? status.toString()
            : new JSONObject().put("app_open", true).put("payments_open", false).put("opens_at", JSONObject.NULL).toString();
    }

    private String deleteAccount(User user) {
        accounts.remove(user.id);
        usersByIdentifier.remove(user.identifier);
        for (Session session : new ArrayList<>(sessionsByAccess.values())) {
            if (session.user == user) end(session);
        }
        System.out.println("[stand-in] deleted the account of " + display(user.identifier));
        return "";
    }

    // ─── Helpers ─────────────────────────────────────────────────────────────────────────────

    private void openCountry(String code, boolean app, boolean payments, String opensAt) throws JSONException {
        countries.put(code, new JSONObject().put("app_open", app).put("payments_open", payments)
            .put("opens_at", orNull(opensAt)));
    }

    /** The identifier of an /auth/v1 body: `phone` (kept as digits, as GoTrue stores it) or `email`. */
    private static String identifierOf(JSONObject in) throws Refusal, JSONException {
        String raw = in.has("email") ? in.optString("email") : in.optString("phone");
        try {
            return key(raw);
        } catch (IllegalArgumentException error) {
            throw goTrue(400, "validation_failed", error.getMessage());
        }
    }

    private static String key(String raw) {
        String trimmed = raw == null ? "" : raw.trim();
        if (trimmed.contains("@")) {
            if (!trimmed.matches("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")) throw new IllegalArgumentException("Invalid email");
            return trimmed.toLowerCase(Locale.ROOT);
        }
        String digits = trimmed.startsWith("+") ? trimmed.substring(1) : trimmed;
        if (!digits.matches("^[1-9][0-9]{7,14}$")) throw new IllegalArgumentException("Invalid phone number format (E.164 required)");
        return digits;
    }

    private static String display(String identifier) {
        return identifier.contains("@") ? identifier : "+" + identifier;
    }

    private static Refusal goTrue(int status, String errorCode, String message) throws JSONException {
        return new Refusal(status, new JSONObject().put("code", status).put("error_code", errorCode).put("msg", message));
    }

    /** A PostgREST answer to `raise exception '<CODE>'` inside an RPC. */
    private static Refusal raised(String code) throws JSONException {
        return new Refusal(400, new JSONObject().put("code", "P0001").put("details", JSONObject.NULL)
            .put("hint", JSONObject.NULL).put("message", code));
    }

    private String token() {
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) hex.append(String.format(Locale.ROOT, "%02x", b));
        return hex.toString();
    }

    private static Object orNull(String value) {
        return value == null ? JSONObject.NULL : value;
    }

    private static String header(HttpExchange exchange, String name) {
        String value = exchange.getRequestHeaders().getFirst(name);
        return value == null ? "" : value.trim();
    }

    private static JSONObject readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            return text.isEmpty() ? new JSONObject() : new JSONObject(text);
        } catch (org.json.JSONException error) {
            return new JSONObject();
        }
    }
}
