// A stand-in for Bon Foyer's Supabase-style backend (GoTrue auth under /auth/v1, PostgREST RPCs under /rest/v1/rpc), for tests and the local run: JDK HttpServer + org.json, data in memory, on a loopback port.
package com.brarito.bonfoyer.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.json.JSONArray;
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
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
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
 * <p>Admins are the stand-in's own data, never the app's: {@link #makeAdmin}, the option
 * --admin=&lt;identifier&gt; of {@link #main} or the property bonfoyer.admin name them. Every
 * bf_admin_* RPC refuses anyone else (403, FORBIDDEN); a suspended or blocked member's calls are
 * refused with ACCOUNT_SUSPENDED, which the app reads as reason "suspended".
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
    /** Identifiers (as {@link #key} gives them) whose members are admins: {@link #makeAdmin}. */
    private static final Set<String> ADMINS = ConcurrentHashMap.newKeySet();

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
    /** Flags answered for countries without their own row; bf_admin_set_all_countries sets them too. */
    private final JSONObject otherCountries = new JSONObject().put("app_open", true).put("payments_open", false)
        .put("opens_at", JSONObject.NULL);
    /** Sanction state, history and team notes per user id. */
    private final Map<String, Moderation> moderation = new HashMap<>();
    /** Profile photos {user_id, media_id, path, status:"pending"|"approved"|"removed", reason}.
     *  A photo upload adds its entry; removing the photo drops it; the admin review handlers settle
     *  it and the member's photo with it (approved: its status, removed: out of the member's photos). */
    final List<JSONObject> photoQueue = new ArrayList<>();
    private final List<JSONObject> releases = new ArrayList<>();
    /** Package files hosted for releases by name ({@link #hostRelease}); GET /releases/<name> serves them
     *  without an API key, as the file host a release's p_apk_url names. */
    private final Map<String, byte[]> releaseFiles = new HashMap<>();
    private static final String RELEASES_PATH = "/releases/";
    private final List<JSONObject> announcements = new ArrayList<>();
    private final List<JSONObject> audit = new ArrayList<>();
    /** The social and chat RPCs, on the accounts above. */
    private final SocialStandIn social = new SocialStandIn(accounts, ServerStandIn::raised, id -> this.profiles.get(id));
    /** Profile reports {id, kind:"profile"|"message", created_at, status, target, reporter, reason, body}.
     *  The social handlers (bf_report, bf_report_message) fill it. */
    final List<JSONObject> reports = social.reports;
    /** Each member's own profile row (PROFILE_BUNDLE "profile"), made with the account. */
    private final Map<String, JSONObject> profiles = new HashMap<>();
    /** Each member's photos in display order, first = main: {id, path:"<uid>/<id>.jpg", status}. */
    private final Map<String, List<JSONObject>> photos = new HashMap<>();
    /** Each member's verification selfie: {status, reason, media_id, path, gesture, submitted_at}. */
    final Map<String, JSONObject> verifications = new HashMap<>();
    /** Stored media bytes by "<bucket>/<uid>/<id>.jpg". */
    private final Map<String, byte[]> media = new HashMap<>();
    /** Selfies waiting for an admin's review, oldest first: {user_id, media_id, path, gesture,
     *  submitted_at}. A selfie upload adds its member's entry (replacing an earlier one); removing the
     *  selfie drops it; the admin review handlers read and settle it. */
    final List<JSONObject> selfieQueue = new ArrayList<>();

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

    private static final class Moderation {
        String status = "active";
        /** Epoch ms a suspension ends; 0: no end. */
        long until;
        final List<JSONObject> history = new ArrayList<>();
        final List<JSONObject> notes = new ArrayList<>();
    }

    /** Makes the member signing in with `identifier` ("+22670123456" or an e-mail) an admin, before
     *  or after they register. Tests call it; the launcher passes --admin=<identifier>. */
    public static void makeAdmin(String identifier) {
        ADMINS.add(key(identifier));
    }

    /** Starts a stand-in on the loopback port `port` (0: any free port). */
    public static ServerStandIn start(int port) throws IOException, JSONException {
        // -Dbonfoyer.admin=<identifier>[,<identifier>…] names admins for a run started from elsewhere.
        for (String admin : System.getProperty("bonfoyer.admin", "").split(",")) {
            if (!admin.isBlank()) makeAdmin(admin);
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ServerStandIn standIn = new ServerStandIn(http, "BF");
        http.createContext("/", standIn::handle);
        http.setExecutor(standIn.executor);
        http.start();
        return standIn;
    }

    /** Runs the stand-in until the process ends: {@code java ... ServerStandIn [port] [--admin=<identifier>]…}. */
    public static void main(String[] args) throws IOException, JSONException {
        int port = DEFAULT_PORT;
        for (String arg : args) {
            if (arg.startsWith("--admin=")) makeAdmin(arg.substring("--admin=".length()));
            else port = Integer.parseInt(arg);
        }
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

    /** Hosts `bytes` as the package file `name` and returns its address, for a release's p_apk_url. */
    public synchronized String hostRelease(String name, byte[] bytes) {
        releaseFiles.put(name, bytes.clone());
        return url() + RELEASES_PATH + name;
    }

    /** The push tokens the member `userId` holds (bf_set_push_token), for the tests. */
    public synchronized java.util.Set<String> pushTokens(String userId) {
        return new java.util.HashSet<>(social.pushTokens.getOrDefault(userId, java.util.Set.of()));
    }

    /** Unlocks the chat `conversationId` for the member `userId`, which only the server does, for the tests. */
    public synchronized void unlockChat(String conversationId, String userId) {
        social.unlock(conversationId, userId);
    }

    /** The reports members filed (bf_report, bf_report_message), for the tests. */
    public synchronized List<JSONObject> reports() {
        return new ArrayList<>(reports);
    }

    /** Forgets every session and refresh token, as a server that lost them would, for the tests. */
    public synchronized void forgetSessions() {
        sessionsByAccess.clear();
        sessionsByRefresh.clear();
    }

    // ─── HTTP ────────────────────────────────────────────────────────────────────────────────

    private void handle(HttpExchange exchange) throws IOException {
        int status;
        String body;
        String type = "application/json";
        byte[] bytes = null;
        try {
            Object answer;
            synchronized (this) {
                answer = route(exchange);
            }
            if (answer instanceof byte[]) {
                bytes = (byte[]) answer;
                type = exchange.getRequestURI().getPath().startsWith(RELEASES_PATH) ? "application/vnd.android.package-archive" : "image/jpeg";
                body = "";
                status = 200;
            } else {
                body = (String) answer;
                status = body.isEmpty() ? 204 : 200;
            }
        } catch (Refusal refusal) {
            status = refusal.status;
            body = refusal.body.toString();
        } catch (RuntimeException | JSONException error) {
            status = 500;
            body = JSONObject.quote(String.valueOf(error.getMessage()));
            body = "{\"code\":\"XX000\",\"message\":" + body + "}";
        }
        if (bytes == null) bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, status == 204 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (status != 204) out.write(bytes);
        }
    }

    private Object route(HttpExchange exchange) throws IOException, Refusal, JSONException {
        if (exchange.getRequestURI().getPath().startsWith(RELEASES_PATH) && exchange.getRequestMethod().equals("GET")) {
            byte[] file = releaseFiles.get(exchange.getRequestURI().getPath().substring(RELEASES_PATH.length()));
            if (file == null) throw new Refusal(404, new JSONObject().put("message", "no release file"));
            return file;
        }
        // Any non-empty apikey header passes here, whereas Supabase's gateway also refuses a key
        // that is not the project's.
        if (header(exchange, "apikey").isEmpty()) {
            throw new Refusal(401, new JSONObject().put("message", "No API key found in request"));
        }
        String path = exchange.getRequestURI().getPath();
        String query = String.valueOf(exchange.getRequestURI().getQuery());
        String method = exchange.getRequestMethod();
        byte[] raw;
        try (InputStream stream = exchange.getRequestBody()) {
            raw = stream.readAllBytes();
        }
        if (path.equals("/functions/v1/bf-media") && method.equals("POST")) {
            return postMedia(session(exchange).user, query, raw);
        }
        if (path.startsWith(STORAGE_PATH) && method.equals("GET")) {
            return downloadMedia(session(exchange).user, path.substring(STORAGE_PATH.length()));
        }
        JSONObject in = readBody(raw);
        if (path.startsWith("/rest/v1/rpc/") && method.equals("POST")) {
            return rpc(path.substring("/rest/v1/rpc/".length()), in, exchange);
        }
        switch (method + " " + path) {
            case "POST /auth/v1/otp": return otp(in);
            case "POST /auth/v1/verify": return verify(in);
            case "POST /auth/v1/token":
                // Only the refresh_token grant is served here, unlike GoTrue's token endpoint,
                // which also takes the password, pkce and id_token grants.
                if (!query.contains("grant_type=refresh_token")) {
                    throw goTrue(400, "validation_failed", "unsupported_grant_type");
                }
                return refresh(in);
            case "GET /auth/v1/user": return userJson(session(exchange).user).toString();
            case "POST /auth/v1/logout": return logout(liveSession(exchange));
            case "POST /family/answer": return familyAnswer(in);
            default:
                throw new Refusal(404, new JSONObject().put("message", "no route " + method + " " + path));
        }
    }

    /** The family's answer to an opinion request, sent from the shared link's page. */
    private String familyAnswer(JSONObject in) throws Refusal, JSONException {
        try {
            return social.familyAnswer(in);
        } catch (Refusal | JSONException | RuntimeException error) {
            throw error;
        } catch (Exception error) {
            throw new IllegalStateException(error);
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
        // The body's type field is never read here, so a code passes whatever type is named, while
        // GoTrue's verify refuses a body without a type.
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
        // The old access token is ended at once here, so it is then refused as session_not_found;
        // GoTrue keeps the session on refresh, so an earlier access token still passes until it
        // expires.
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

    /** The caller's live session, refused while the member is suspended or blocked. */
    private Session session(HttpExchange exchange) throws Refusal, JSONException {
        Session session = liveSession(exchange);
        if (!statusOf(session.user.id).equals("active")) {
            throw new Refusal(403, new JSONObject().put("code", "ACCOUNT_SUSPENDED").put("details", JSONObject.NULL)
                .put("hint", JSONObject.NULL).put("message", "ACCOUNT_SUSPENDED"));
        }
        return session;
    }

    /** The caller's live session; a missing, unknown, ended or expired token is refused with 401. */
    private Session liveSession(HttpExchange exchange) throws Refusal, JSONException {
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
        // Only these fields are given here, while GoTrue's user object also carries role,
        // created_at, app_metadata and user_metadata.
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
            case "bf_my_profile": return bundle(session(exchange).user).toString();
            case "bf_save_profile": return saveProfile(session(exchange).user, in);
            case "bf_reorder_photos": return reorderPhotos(session(exchange).user, in);
            case "bf_remove_media": return removeMedia(session(exchange).user, in);
            case "bf_send_feedback": {
                User user = session(exchange).user;
                feedback.add(new JSONObject().put("user_id", user.id).put("payload", in)
                    .put("created_at", Instant.now().toString()).put("id", feedback.size() + 1).put("status", "new"));
                return new JSONObject().put("id", feedback.size()).toString();
            }
            case "bf_is_admin": return String.valueOf(isAdmin(session(exchange).user));
            case "bf_latest_release": return releases.isEmpty() ? "null" : releases.get(releases.size() - 1).toString();
            default: {
                if (ADMIN_RPCS.contains(name)) return admin(name, in, session(exchange).user);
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
        JSONObject status = country(account.getString("residence_country"));
        return new JSONObject().put("app_open", status.optBoolean("app_open", true))
            .put("payments_open", status.optBoolean("payments_open")).put("opens_at", status.opt("opens_at")).toString();
    }

    private String deleteAccount(User user) {
        accounts.remove(user.id);
        profiles.remove(user.id);
        photos.remove(user.id);
        verifications.remove(user.id);
        selfieQueue.removeIf(entry -> user.id.equals(entry.optString("user_id")));
        photoQueue.removeIf(entry -> user.id.equals(entry.optString("user_id")));
        media.keySet().removeIf(key -> key.contains("/" + user.id + "/"));
        usersByIdentifier.remove(user.identifier);
        for (Session session : new ArrayList<>(sessionsByAccess.values())) {
            if (session.user == user) end(session);
        }
        System.out.println("[stand-in] deleted the account of " + display(user.identifier));
        return "";
    }

    // ─── Admin ───────────────────────────────────────────────────────────────────────────────

    /** The admin RPCs; each checks that the caller is an admin first. */
    private static final Set<String> ADMIN_RPCS = new HashSet<>(java.util.Arrays.asList(
        "bf_admin_stats", "bf_admin_overview", "bf_admin_members", "bf_admin_member_list",
        "bf_admin_member_more", "bf_admin_member", "bf_admin_suspend", "bf_admin_set_status",
        "bf_admin_add_note", "bf_admin_countries", "bf_admin_set_country", "bf_admin_set_all_countries",
        "bf_admin_releases", "bf_admin_publish_release", "bf_admin_announce", "bf_admin_announcements",
        "bf_admin_reports", "bf_admin_review_report", "bf_admin_feedback", "bf_admin_review_item",
        "bf_admin_queue", "bf_admin_review_selfie", "bf_admin_photos", "bf_admin_review_photo",
        "bf_admin_risks"));
    private static final int ADMIN_PAGE = 30;

    private boolean isAdmin(User user) {
        return ADMINS.contains(user.identifier) && accounts.containsKey(user.id);
    }

    private String admin(String name, JSONObject in, User caller) throws Refusal, JSONException {
        if (!isAdmin(caller)) throw new Refusal(403, raised("FORBIDDEN").body);
        switch (name) {
            case "bf_admin_stats": return stats(in.optString("p_country", "")).toString();
            case "bf_admin_overview": {
                JSONObject overview = stats("");
                overview.put("audit", newestFirst(audit, 50));
                overview.put("release", releases.isEmpty() ? JSONObject.NULL : releases.get(releases.size() - 1));
                return overview.toString();
            }
            case "bf_admin_members":
            case "bf_admin_member_list":
            case "bf_admin_member_more": return memberPage(in).toString();
            case "bf_admin_member": return memberDetail(in.optString("p_target", in.optString("p_user"))).toString();
            case "bf_admin_suspend":
            case "bf_admin_set_status": return sanction(caller, in);
            case "bf_admin_add_note": {
                String target = memberOf(in.optString("p_target"));
                String body = in.optString("p_body").trim();
                if (body.length() < 2 || body.length() > 1000) throw raised("INVALID_NOTE");
                moderationOf(target).notes.add(new JSONObject().put("body", body)
                    .put("author", accounts.get(caller.id).optString("first_name"))
                    .put("author_id", caller.id).put("created_at", Instant.now().toString()));
                logAction(caller, "note", target, new JSONObject());
                return "";
            }
            case "bf_admin_countries": {
                JSONObject rows = new JSONObject();
                for (String code : countries.keySet()) {
                    JSONObject row = new JSONObject(country(code).toString());
                    rows.put(code, row.put("members", membersIn(code)));
                }
                return rows.toString();
            }
            case "bf_admin_set_country": {
                String code = in.optString("p_country").trim().toUpperCase(Locale.ROOT);
                if (!code.matches("^[A-Z]{2}$")) throw raised("INVALID_COUNTRY");
                int days = Math.max(0, Math.min(3, in.optInt("p_days")));
                boolean app = in.optBoolean("p_app_open");
                boolean pay = app && in.optBoolean("p_payments_open");
                JSONObject row = country(code);
                if (days == 0) {
                    row = new JSONObject().put("app_open", app).put("payments_open", pay).put("opens_at", JSONObject.NULL);
                } else {
                    row.put("pending_app_open", app).put("pending_payments_open", pay)
                        .put("opens_at", Instant.now().plusSeconds(days * 86_400L).toString());
                }
                countries.put(code, row);
                logAction(caller, "country", null, new JSONObject().put("country", code)
                    .put("app_open", app).put("payments_open", pay).put("days", days));
                return "";
            }
            case "bf_admin_set_all_countries": {
                boolean app = in.optBoolean("p_app_open");
                boolean pay = app && in.optBoolean("p_payments_open");
                for (String code : new ArrayList<>(countries.keySet())) {
                    countries.put(code, new JSONObject().put("app_open", app).put("payments_open", pay)
                        .put("opens_at", JSONObject.NULL));
                }
                otherCountries.put("app_open", app).put("payments_open", pay).put("opens_at", JSONObject.NULL);
                logAction(caller, "countries", null, new JSONObject().put("app_open", app).put("payments_open", pay));
                return "";
            }
            case "bf_admin_releases": return new JSONObject().put("items", newestFirst(releases, 50)).toString();
            case "bf_admin_publish_release": return publishRelease(caller, in);
            case "bf_admin_announce": {
                String country = in.isNull("p_country") ? "" : in.optString("p_country").trim().toUpperCase(Locale.ROOT);
                String title = in.optString("p_title").trim();
                String body = in.optString("p_body").trim();
                if (title.isEmpty() || body.isEmpty() || title.length() > 120 || body.length() > 1000) {
                    throw raised("INVALID_ANNOUNCEMENT");
                }
                int recipients = 0;
                for (JSONObject account : accounts.values()) {
                    if (country.isEmpty() || country.equals(account.optString("residence_country"))) recipients++;
                }
                // No push in the stand-in: the announcement is kept and logged.
                announcements.add(new JSONObject().put("id", announcements.size() + 1)
                    .put("country", country.isEmpty() ? JSONObject.NULL : country).put("title", title).put("body", body)
                    .put("recipients", recipients).put("author_id", caller.id).put("created_at", Instant.now().toString()));
                logAction(caller, "announce", null, new JSONObject().put("country", country).put("title", title));
                System.out.println("[stand-in] announcement to " + (country.isEmpty() ? "everyone" : country) + ": " + title);
                return "";
            }
            case "bf_admin_announcements": return new JSONObject().put("items", newestFirst(announcements, 50)).toString();
            case "bf_admin_reports": {
                String status = in.optString("p_status", "");
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject report : reports) {
                    if (!status.isEmpty() && !status.equals("null") && !status.equals(report.optString("status"))) continue;
                    String target = report.optString("target");
                    JSONObject account = accounts.get(target);
                    JSONObject reporter = accounts.get(report.optString("reporter"));
                    int count = 0;
                    for (JSONObject other : reports) if (target.equals(other.optString("target"))) count++;
                    rows.add(new JSONObject(report.toString())
                        .put("target_name", account == null ? "" : account.optString("first_name"))
                        .put("target_photo", JSONObject.NULL)
                        .put("target_reports", count).put("target_status", statusOf(target))
                        .put("reporter_name", reporter == null ? "" : reporter.optString("first_name")));
                }
                return page(rows, in).toString();
            }
            case "bf_admin_review_report": {
                JSONObject report = byId(reports, in.optLong("p_id"));
                String status = in.optString("p_status");
                if (!status.equals("reviewed") && !status.equals("closed")) throw raised("INVALID_STATUS");
                if (report == null || report.optString("status").equals("closed")) throw raised("STALE_REVIEW");
                report.put("status", status).put("review_reason", in.optString("p_reason"));
                logAction(caller, "report", report.optString("target"), new JSONObject().put("status", status)
                    .put("reason", in.optString("p_reason")));
                return "";
            }
            case "bf_admin_feedback": {
                if (in.has("p_id")) {
                    JSONObject item = byId(feedback, in.optLong("p_id"));
                    if (item == null) throw raised("NOT_FOUND");
                    Object shot = item.getJSONObject("payload").opt("p_screenshot");
                    return new JSONObject().put("id", item.optLong("id"))
                        .put("screenshot_jpeg_base64", shot instanceof String ? shot : JSONObject.NULL).toString();
                }
                String status = in.optString("p_status", "");
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject item : feedback) {
                    if (!status.isEmpty() && !status.equals("null") && !status.equals(item.optString("status"))) continue;
                    JSONObject payload = item.getJSONObject("payload");
                    rows.add(new JSONObject().put("id", item.optLong("id")).put("kind", payload.optString("p_kind"))
                        .put("created_at", item.optString("created_at")).put("status", item.optString("status"))
                        .put("message", payload.optString("p_text")).put("device", payload.optString("p_device"))
                        .put("app_version", payload.optString("p_app_version"))
                        .put("has_screenshot", payload.optString("p_screenshot").length() > 0 && !payload.isNull("p_screenshot"))
                        .put("user_id", item.optString("user_id")));
                }
                return page(rows, in).toString();
            }
            case "bf_admin_review_item": {
                if (!in.optString("p_kind").equals("feedback")) throw raised("INVALID_KIND");
                JSONObject item = byId(feedback, in.optLong("p_id"));
                String status = in.optString("p_status");
                if (!status.equals("seen") && !status.equals("done")) throw raised("INVALID_STATUS");
                if (item == null || item.optString("status").equals("done")) throw raised("STALE_REVIEW");
                item.put("status", status);
                logAction(caller, "feedback", item.optString("user_id"), new JSONObject().put("status", status)
                    .put("reason", in.optString("p_reason")));
                return "";
            }
            case "bf_admin_queue": {
                String status = in.optString("p_status", "pending");
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject selfie : selfieQueue) {
                    if (!status.equals(selfie.optString("status"))) continue;
                    JSONObject account = accounts.get(selfie.optString("user_id"));
                    rows.add(new JSONObject(selfie.toString())
                        .put("name", account == null ? "" : account.optString("first_name"))
                        .put("country", account == null ? "" : account.optString("community_country")));
                }
                return page(rows, in).toString();
            }
            case "bf_admin_review_selfie": {
                String status = in.optString("p_status");
                if (!status.equals("approved") && !status.equals("rejected")) throw raised("INVALID_STATUS");
                JSONObject selfie = null;
                for (JSONObject row : selfieQueue) {
                    if (row.optString("media_id").equals(in.optString("p_media"))
                        && row.optString("user_id").equals(in.optString("p_target"))) selfie = row;
                }
                if (selfie == null || !selfie.optString("status").equals("pending")) throw raised("STALE_REVIEW");
                String reason = in.optString("p_reason", "");
                selfie.put("status", status).put("reason", reason);
                verifications.put(selfie.optString("user_id"), new JSONObject().put("status", status)
                    .put("reason", reason).put("media_id", selfie.optString("media_id")));
                logAction(caller, "selfie", selfie.optString("user_id"), new JSONObject().put("status", status)
                    .put("reason", reason));
                return "";
            }
            case "bf_admin_photos": {
                String status = in.optString("p_status", "pending");
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject photo : photoQueue) {
                    if (!status.equals(photo.optString("status"))) continue;
                    JSONObject account = accounts.get(photo.optString("user_id"));
                    rows.add(new JSONObject(photo.toString())
                        .put("name", account == null ? "" : account.optString("first_name"))
                        .put("birth_date", account == null ? "" : account.optString("birth_date"))
                        .put("country", account == null ? "" : account.optString("community_country")));
                }
                return page(rows, in).toString();
            }
            case "bf_admin_review_photo": {
                String action = in.optString("p_action");
                JSONObject photo = null;
                for (JSONObject row : photoQueue) if (row.optString("media_id").equals(in.optString("p_media"))) photo = row;
                if (photo == null) throw raised("STALE_REVIEW");
                List<JSONObject> owned = photos.get(photo.optString("user_id"));
                JSONObject own = photoById(owned, photo.optString("media_id"));
                if (action.equals("ok") || action.equals("approve")) {
                    if (!photo.optString("status").equals("pending")) throw raised("STALE_REVIEW");
                    photo.put("status", "approved");
                    own.put("status", "approved");
                } else if (action.equals("remove")) {
                    if (photo.optString("status").equals("removed")) throw raised("STALE_REVIEW");
                    photo.put("status", "removed").put("reason", in.optString("p_reason"));
                    // Out of the member's photos; its file goes with the member's next cleanup.
                    owned.remove(own);
                } else {
                    throw raised("INVALID_ACTION");
                }
                bump(profiles.get(photo.optString("user_id")));
                logAction(caller, "photo", photo.optString("user_id"), new JSONObject().put("status", photo.optString("status"))
                    .put("reason", in.optString("p_reason", "")));
                return "";
            }
            case "bf_admin_risks": {
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject account : accounts.values()) {
                    JSONObject risk = risk(account);
                    if (risk.optInt("score") > 0) rows.add(risk);
                }
                rows.sort((a, b) -> Integer.compare(b.optInt("score"), a.optInt("score")));
                return page(rows, in).toString();
            }
            default:
                throw new IllegalStateException("no admin handler for " + name);
        }
    }

    /** Dashboard counters, for one country (community or residence) or for all when blank. */
    private JSONObject stats(String country) throws JSONException {
        String only = country == null || country.equals("null") ? "" : country.trim().toUpperCase(Locale.ROOT);
        int members = 0, suspended = 0, blocked = 0, fresh = 0, risks = 0;
        Set<String> counted = new HashSet<>();
        for (JSONObject account : accounts.values()) {
            if (!only.isEmpty() && !only.equals(account.optString("community_country"))
                && !only.equals(account.optString("residence_country"))) continue;
            String id = account.optString("user_id");
            counted.add(id);
            members++;
            String status = statusOf(id);
            if (status.equals("suspended")) suspended++;
            if (status.equals("blocked")) blocked++;
            if (Instant.parse(account.optString("created_at")).isAfter(Instant.now().minusSeconds(7 * 86_400L))) fresh++;
            if (risk(account).optInt("score") >= 4) risks++;
        }
        int selfies = 0, photos = 0, open = 0, paying = 0, pendingReports = 0, pendingFeedback = 0;
        for (JSONObject selfie : selfieQueue) {
            if (selfie.optString("status").equals("pending") && (only.isEmpty() || counted.contains(selfie.optString("user_id")))) selfies++;
        }
        for (JSONObject photo : photoQueue) {
            if (photo.optString("status").equals("pending") && (only.isEmpty() || counted.contains(photo.optString("user_id")))) photos++;
        }
        for (JSONObject report : reports) {
            if (report.optString("status").equals("new") && (only.isEmpty() || counted.contains(report.optString("target")))) pendingReports++;
        }
        for (JSONObject item : feedback) {
            if (item.optString("status").equals("new") && (only.isEmpty() || counted.contains(item.optString("user_id")))) pendingFeedback++;
        }
        for (String code : countries.keySet()) {
            JSONObject row = country(code);
            if (row.optBoolean("app_open")) open++;
            if (row.optBoolean("payments_open")) paying++;
        }
        return new JSONObject().put("members", members).put("new_members", fresh).put("suspended", suspended)
            .put("blocked", blocked).put("selfies_pending", selfies).put("photos_pending", photos)
            .put("reports_pending", pendingReports).put("risks", risks).put("feedback_pending", pendingFeedback)
            .put("countries_open", open).put("payments_open", paying);
    }

    /** A page of members, newest first, filtered by p_query (name, member id, city), p_country and
     *  p_status; paged by p_page (or p_offset), ADMIN_PAGE rows a page. */
    private JSONObject memberPage(JSONObject in) throws JSONException {
        String query = in.optString("p_query", "").trim().toLowerCase(Locale.ROOT);
        String country = in.isNull("p_country") ? "" : in.optString("p_country", "").trim().toUpperCase(Locale.ROOT);
        String status = in.isNull("p_status") ? "" : in.optString("p_status", "").trim();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject account : accounts.values()) {
            String id = account.optString("user_id");
            if (!country.isEmpty() && !country.equals(account.optString("community_country"))
                && !country.equals(account.optString("residence_country"))) continue;
            if (!status.isEmpty() && !status.equals("null") && !status.equals(statusOf(id))) continue;
            String haystack = (account.optString("first_name") + " " + account.optString("member_id") + " "
                + account.optString("city")).toLowerCase(Locale.ROOT);
            if (!query.isEmpty() && !haystack.contains(query)) continue;
            rows.add(memberRow(account));
        }
        rows.sort((a, b) -> b.optString("created_at").compareTo(a.optString("created_at")));
        return page(rows, in);
    }

    private JSONObject memberRow(JSONObject account) throws JSONException {
        String id = account.optString("user_id");
        JSONObject verification = verifications.get(id);
        return new JSONObject(account.toString()).put("photo", JSONObject.NULL).put("status", statusOf(id))
            .put("verified", verification != null && verification.optString("status").equals("approved"))
            .put("admin", ADMINS.contains(userOf(id) == null ? "" : userOf(id).identifier));
    }

    private JSONObject memberDetail(String target) throws Refusal, JSONException {
        String id = memberOf(target);
        Moderation state = moderationOf(id);
        JSONObject detail = memberRow(accounts.get(id));
        if (state.status.equals("suspended") && state.until > 0) {
            detail.put("suspended_until", Instant.ofEpochMilli(state.until).toString());
        }
        int reported = 0;
        for (JSONObject report : reports) if (id.equals(report.optString("target"))) reported++;
        JSONArray photos = new JSONArray();
        JSONObject selfie = null;
        for (JSONObject photo : photoQueue) {
            if (id.equals(photo.optString("user_id"))) {
                photos.put(new JSONObject().put("kind", "photo").put("object_path", photo.optString("path"))
                    .put("media_id", photo.optString("media_id")).put("status", photo.optString("status")));
            }
        }
        for (JSONObject row : selfieQueue) {
            if (id.equals(row.optString("user_id"))) selfie = row;
        }
        if (selfie != null) {
            photos.put(new JSONObject().put("kind", "selfie").put("object_path", selfie.optString("path"))
                .put("media_id", selfie.optString("media_id")));
        }
        JSONObject verification = selfie == null ? new JSONObject().put("status", "none")
            : new JSONObject().put("status", selfie.optString("status")).put("gesture", selfie.opt("gesture"))
                .put("submitted_at", selfie.opt("submitted_at")).put("reason", selfie.optString("reason"))
                .put("media_id", selfie.optString("media_id"));
        return detail.put("reports", reported).put("history", newestFirst(state.history, 100))
            .put("notes", newestFirst(state.notes, 100)).put("photos", photos).put("verification", verification)
            .put("risk", risk(accounts.get(id)));
    }

    /** bf_admin_suspend / bf_admin_set_status: p_status "suspended" (for p_days days, none: until
     *  reactivated), "blocked" or "active". The member's next calls are refused as suspended. */
    private String sanction(User caller, JSONObject in) throws Refusal, JSONException {
        String target = memberOf(in.optString("p_target"));
        if (target.equals(caller.id)) throw raised("CANNOT_SANCTION_SELF");
        String status = in.optString("p_status", "suspended");
        if (!status.equals("suspended") && !status.equals("blocked") && !status.equals("active")) {
            throw raised("INVALID_STATUS");
        }
        int days = in.isNull("p_days") ? 0 : in.optInt("p_days");
        if (days < 0 || days > 3650) throw raised("INVALID_DAYS");
        Moderation state = moderationOf(target);
        state.status = status;
        state.until = status.equals("suspended") && days > 0 ? System.currentTimeMillis() + days * 86_400_000L : 0;
        // "after": the account's state once the action is done, as the sanction history reads it.
        JSONObject detail = new JSONObject().put("status", status).put("reason", in.optString("p_reason", ""))
            .put("after", status);
        if (days > 0) detail.put("days", days);
        state.history.add(new JSONObject().put("action", status.equals("active") ? "reactivate" : status)
            .put("created_at", Instant.now().toString()).put("actor_id", caller.id).put("detail", detail));
        logAction(caller, status.equals("active") ? "reactivate" : status, target, detail);
        System.out.println("[stand-in] " + accounts.get(target).optString("member_id") + " is now " + status
            + (days > 0 ? " for " + days + " days" : ""));
        return "";
    }

    private String publishRelease(User caller, JSONObject in) throws Refusal, JSONException {
        long code = in.optLong("p_version_code");
        String url = in.optString("p_apk_url").trim();
        String sha = in.optString("p_sha256").trim().toLowerCase(Locale.ROOT);
        long size = in.optLong("p_size_bytes");
        String message = in.optString("p_message", "").trim();
        String after = in.isNull("p_mandatory_after") ? null : in.optString("p_mandatory_after", null);
        if (code <= 0 || in.optString("p_version_name").isBlank() || !(url.startsWith("https://") || url.startsWith(url() + RELEASES_PATH))
            || !sha.matches("^[0-9a-f]{64}$") || size <= 0 || message.length() > 300) {
            throw raised("INVALID_RELEASE");
        }
        if (after != null) {
            try {
                java.time.OffsetDateTime.parse(after);
            } catch (DateTimeParseException error) {
                throw raised("INVALID_RELEASE");
            }
        }
        if (!releases.isEmpty() && releases.get(releases.size() - 1).optLong("version_code") > code) {
            throw raised("RELEASE_OLDER");
        }
        JSONObject release = new JSONObject().put("version_code", code)
            .put("version_name", in.optString("p_version_name").trim()).put("apk_url", url).put("sha256", sha)
            .put("size_bytes", size).put("message", message).put("mandatory", in.optBoolean("p_mandatory"))
            .put("mandatory_after", orNull(after)).put("published_at", Instant.now().toString());
        releases.add(release);
        logAction(caller, "release", null, new JSONObject().put("version_code", code)
            .put("mandatory", in.optBoolean("p_mandatory")));
        return "";
    }

    /** A simple risk score: reports against the member, past sanctions, a very new account. */
    private JSONObject risk(JSONObject account) throws JSONException {
        String id = account.optString("user_id");
        int reported = 0;
        for (JSONObject report : reports) if (id.equals(report.optString("target"))) reported++;
        JSONArray reasons = new JSONArray();
        int score = 0;
        if (reported > 0) { score += 2 * Math.min(reported, 3); reasons.put(reported >= 3 ? "MANY_REPORTS" : "REPORTED"); }
        if (!moderationOf(id).history.isEmpty()) { score += 2; reasons.put("SANCTIONED"); }
        if (score > 0 && Instant.parse(account.optString("created_at")).isAfter(Instant.now().minusSeconds(2 * 86_400L))) {
            score += 1; reasons.put("NEW_ACCOUNT");
        }
        return new JSONObject().put("user_id", id).put("photo", JSONObject.NULL)
            .put("first_name", account.optString("first_name")).put("community_country", account.optString("community_country"))
            .put("member_id", account.optString("member_id")).put("score", score).put("reasons", reasons);
    }

    /** The member's status now: a suspension whose time is over reads as active again. */
    private String statusOf(String userId) {
        Moderation state = moderation.get(userId);
        if (state == null) return "active";
        if (state.status.equals("suspended") && state.until > 0 && state.until <= System.currentTimeMillis()) {
            state.status = "active";
            state.until = 0;
        }
        return state.status;
    }

    private Moderation moderationOf(String userId) {
        return moderation.computeIfAbsent(userId, id -> new Moderation());
    }

    /** The user id of a registered member, or MEMBER_NOT_FOUND. */
    private String memberOf(String userId) throws Refusal, JSONException {
        if (userId == null || !accounts.containsKey(userId)) throw raised("MEMBER_NOT_FOUND");
        return userId;
    }

    private User userOf(String userId) {
        for (User user : usersByIdentifier.values()) if (user.id.equals(userId)) return user;
        return null;
    }

    private int membersIn(String code) {
        int count = 0;
        for (JSONObject account : accounts.values()) if (code.equals(account.optString("residence_country"))) count++;
        return count;
    }

    /** A country's row, with a scheduled opening applied once its time has come. */
    private JSONObject country(String code) throws JSONException {
        JSONObject row = countries.get(code);
        if (row == null) return otherCountries;
        if (row.has("pending_app_open") && !row.isNull("opens_at")
            && !Instant.parse(row.getString("opens_at")).isAfter(Instant.now())) {
            row = new JSONObject().put("app_open", row.optBoolean("pending_app_open"))
                .put("payments_open", row.optBoolean("pending_payments_open")).put("opens_at", JSONObject.NULL);
            countries.put(code, row);
        }
        return row;
    }

    private void logAction(User caller, String action, String target, JSONObject detail) throws JSONException {
        audit.add(new JSONObject().put("action", action).put("actor_id", caller.id)
            .put("target_id", orNull(target)).put("detail", detail).put("created_at", Instant.now().toString()));
    }

    private static JSONObject byId(List<JSONObject> rows, long id) {
        for (JSONObject row : rows) if (row.optLong("id") == id) return row;
        return null;
    }

    private static JSONArray newestFirst(List<JSONObject> rows, int limit) {
        JSONArray out = new JSONArray();
        for (int i = rows.size() - 1; i >= 0 && out.length() < limit; i--) out.put(rows.get(i));
        return out;
    }

    /** {items, count, has_more} for p_page (from 0) or p_offset, ADMIN_PAGE rows at a time. */
    private static JSONObject page(List<JSONObject> rows, JSONObject in) throws JSONException {
        int offset = in.has("p_offset") ? Math.max(0, in.optInt("p_offset")) : Math.max(0, in.optInt("p_page")) * ADMIN_PAGE;
        JSONArray items = new JSONArray();
        for (int i = offset; i < rows.size() && items.length() < ADMIN_PAGE; i++) items.put(rows.get(i));
        return new JSONObject().put("items", items).put("count", rows.size())
            .put("has_more", offset + items.length() < rows.size());
    }

    // ─── Own profile and media ───────────────────────────────────────────────────────────────

    private static final String STORAGE_PATH = "/storage/v1/object/authenticated/";
    private static final String PHOTO_BUCKET = "bf-profile-photos";
    private static final String SELFIE_BUCKET = "bf-verification-selfies";
    private static final int PHOTO_LIMIT = 5;
    private static final int MEDIA_MAX_BYTES = 8 * 1024 * 1024;
    private static final String UUID_PATTERN = "^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}$";

    /** The caller's profile row, made on first use once the account exists. */
    private JSONObject profileOf(User user) throws Refusal, JSONException {
        if (!accounts.containsKey(user.id)) throw raised("PROFILE_UNAVAILABLE");
        JSONObject profile = profiles.get(user.id);
        if (profile == null) {
            profile = new JSONObject()
                .put("user_id", user.id).put("revision", 1L)
                .put("profession", "").put("bio", "").put("religion", "")
                .put("life_project", "").put("children_plan", "").put("mobility", "")
                .put("age_min", 18).put("age_max", 120).put("location_filter", "ALL")
                .put("profile_visible", true).put("online_visible", true)
                .put("crop_scale", 1.0).put("crop_x", 0.0).put("crop_y", 0.0)
                // The optional fields this server keeps (the client sends a key only if it is here).
                .put("looking_for", "").put("contact_phone", "").put("contact_email", "").put("last_name", "")
                .put("polygamy", "").put("has_children", "").put("children_count", 0)
                .put("height_cm", 0).put("weight_kg", 0).put("weight_visible", true)
                .put("hidden_until_ms", 0L).put("notification_previews", true);
            profiles.put(user.id, profile);
            photos.put(user.id, new ArrayList<>());
        }
        return profile;
    }

    /** PROFILE_BUNDLE: {account, profile, photos:[{id, path}], verification?}. */
    private JSONObject bundle(User user) throws Refusal, JSONException {
        JSONObject profile = profileOf(user);
        JSONObject bundle = new JSONObject()
            .put("account", accounts.get(user.id))
            .put("profile", profile)
            .put("photos", new JSONArray(photos.get(user.id)));
        JSONObject verification = verifications.get(user.id);
        if (verification != null) bundle.put("verification", verification);
        return bundle;
    }

    /** Refuses an edit made on an older snapshot than the stored one. */
    private static void checkRevision(JSONObject profile, JSONObject in) throws Refusal, JSONException {
        if (in.optLong("p_revision", -1L) != profile.getLong("revision")) throw raised("STALE_REVISION");
    }

    private static void bump(JSONObject profile) throws JSONException {
        profile.put("revision", profile.getLong("revision") + 1);
    }

    /** bf_save_profile {p_revision, p_patch}: checks every key first, then applies them all. */
    private String saveProfile(User user, JSONObject in) throws Refusal, JSONException {
        JSONObject profile = profileOf(user);
        checkRevision(profile, in);
        JSONObject patch = in.optJSONObject("p_patch");
        if (patch == null) throw raised("INVALID_PATCH");
        JSONObject account = accounts.get(user.id);
        JSONObject accountChanges = new JSONObject();
        JSONObject profileChanges = new JSONObject();
        for (String key : patch.keySet()) {
            Object value = patch.get(key);
            switch (key) {
                case "first_name": accountChanges.put(key, text(value, 1, 40, "INVALID_FIRST_NAME")); break;
                case "city": accountChanges.put(key, text(value, 1, 80, "INVALID_CITY")); break;
                case "birth_date": {
                    LocalDate birth;
                    try {
                        birth = LocalDate.parse(String.valueOf(value));
                    } catch (DateTimeParseException error) {
                        throw raised("INVALID_BIRTH_DATE");
                    }
                    int age = Period.between(birth, LocalDate.now()).getYears();
                    if (age < 18) throw raised("UNDERAGE");
                    if (age > 120) throw raised("INVALID_BIRTH_DATE");
                    accountChanges.put(key, birth.toString());
                    break;
                }
                case "profession": case "religion": case "life_project": case "children_plan": case "mobility":
                case "polygamy": case "has_children":
                    profileChanges.put(key, text(value, 0, 80, "INVALID_" + key.toUpperCase(Locale.ROOT)));
                    break;
                case "last_name": profileChanges.put(key, text(value, 0, 40, "INVALID_LAST_NAME")); break;
                case "bio": profileChanges.put(key, text(value, 0, 1000, "INVALID_BIO")); break;
                case "looking_for": profileChanges.put(key, text(value, 0, 500, "INVALID_LOOKING_FOR")); break;
                case "contact_email": {
                    String email = text(value, 0, 254, "INVALID_EMAIL").toLowerCase(Locale.ROOT);
                    if (!email.isEmpty() && !email.matches("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")) throw raised("INVALID_EMAIL");
                    profileChanges.put(key, email);
                    break;
                }
                case "contact_phone": {
                    String phone = text(value, 0, 16, "INVALID_PHONE");
                    if (!phone.isEmpty() && !phone.matches("^\\+[1-9][0-9]{7,14}$")) throw raised("INVALID_PHONE");
                    profileChanges.put(key, phone);
                    break;
                }
                case "age_min": case "age_max": profileChanges.put(key, number(value, 18, 120, "INVALID_AGE_RANGE")); break;
                case "children_count": profileChanges.put(key, number(value, 0, 30, "INVALID_CHILDREN_COUNT")); break;
                case "height_cm": profileChanges.put(key, number(value, 0, 250, "INVALID_HEIGHT")); break;
                case "weight_kg": profileChanges.put(key, number(value, 0, 300, "INVALID_WEIGHT")); break;
                case "location_filter": {
                    String filter = String.valueOf(value);
                    if (!filter.equals("HOME") && !filter.equals("DIASPORA") && !filter.equals("ALL")) throw raised("INVALID_LOCATION_FILTER");
                    profileChanges.put(key, filter);
                    break;
                }
                case "profile_visible": case "online_visible": case "weight_visible": case "notification_previews":
                    if (!(value instanceof Boolean)) throw raised("INVALID_" + key.toUpperCase(Locale.ROOT));
                    profileChanges.put(key, value);
                    break;
                case "crop_scale": case "crop_x": case "crop_y": {
                    if (!(value instanceof Number)) throw raised("INVALID_CROP");
                    double crop = ((Number) value).doubleValue();
                    if (Double.isNaN(crop) || Double.isInfinite(crop)) throw raised("INVALID_CROP");
                    if (key.equals("crop_scale") ? crop < 1.0 || crop > 4.0 : Math.abs(crop) > 4.0) throw raised("INVALID_CROP");
                    profileChanges.put(key, crop);
                    break;
                }
                case "hide_duration": {
                    // The server works out the deadline: 24 h, 7 days, one month, or until shown again.
                    ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
                    long until;
                    switch (String.valueOf(value)) {
                        case "24h": until = now.plusHours(24).toInstant().toEpochMilli(); break;
                        case "7d": until = now.plusDays(7).toInstant().toEpochMilli(); break;
                        case "1m": until = now.plusMonths(1).toInstant().toEpochMilli(); break;
                        case "manual": until = 0L; break;
                        default: throw raised("INVALID_HIDE_DURATION");
                    }
                    profileChanges.put("profile_visible", false).put("hidden_until_ms", until);
                    break;
                }
                default: throw raised("INVALID_FIELD");
            }
        }
        if (profileChanges.has("profile_visible") && profileChanges.getBoolean("profile_visible")
            && !profileChanges.has("hidden_until_ms")) {
            profileChanges.put("hidden_until_ms", 0L);
        }
        int min = profileChanges.optInt("age_min", profile.getInt("age_min"));
        int max = profileChanges.optInt("age_max", profile.getInt("age_max"));
        if (min > max) throw raised("INVALID_AGE_RANGE");
        for (String key : accountChanges.keySet()) account.put(key, accountChanges.get(key));
        for (String key : profileChanges.keySet()) profile.put(key, profileChanges.get(key));
        bump(profile);
        return bundle(user).toString();
    }

    /** A trimmed string of `min`..`max` characters; longer is TOO_LONG, anything else `invalid`. */
    private static String text(Object value, int min, int max, String invalid) throws Refusal, JSONException {
        if (!(value instanceof String)) throw raised(invalid);
        String text = ((String) value).trim();
        if (text.length() > max) throw raised("TOO_LONG");
        if (text.length() < min) throw raised(invalid);
        return text;
    }

    private static int number(Object value, int min, int max, String invalid) throws Refusal, JSONException {
        if (!(value instanceof Number)) throw raised(invalid);
        double number = ((Number) value).doubleValue();
        if (number != Math.rint(number) || number < min || number > max) throw raised(invalid);
        return (int) number;
    }

    /** bf_reorder_photos {p_revision, p_ids}: the full new order of the caller's photos. */
    private String reorderPhotos(User user, JSONObject in) throws Refusal, JSONException {
        JSONObject profile = profileOf(user);
        checkRevision(profile, in);
        JSONArray ids = in.optJSONArray("p_ids");
        List<JSONObject> current = photos.get(user.id);
        if (ids == null || ids.length() != current.size()) throw raised("INVALID_PHOTO_ORDER");
        List<JSONObject> ordered = new ArrayList<>();
        for (int i = 0; i < ids.length(); i++) {
            JSONObject photo = photoById(current, ids.optString(i));
            if (photo == null || ordered.contains(photo)) throw raised("INVALID_PHOTO_ORDER");
            ordered.add(photo);
        }
        photos.put(user.id, ordered);
        bump(profile);
        return bundle(user).toString();
    }

    /** bf_remove_media {p_id}: deletes one of the caller's photos or their selfie (row and file). */
    private String removeMedia(User user, JSONObject in) throws Refusal, JSONException {
        JSONObject profile = profileOf(user);
        String id = in.optString("p_id");
        List<JSONObject> current = photos.get(user.id);
        JSONObject photo = photoById(current, id);
        JSONObject verification = verifications.get(user.id);
        if (photo != null) {
            current.remove(photo);
            media.remove(PHOTO_BUCKET + "/" + photo.getString("path"));
            photoQueue.removeIf(entry -> id.equals(entry.optString("media_id")));
        } else if (verification != null && id.equals(verification.optString("media_id"))) {
            verifications.remove(user.id);
            media.remove(SELFIE_BUCKET + "/" + verification.getString("path"));
            selfieQueue.removeIf(entry -> user.id.equals(entry.optString("user_id")));
        } else {
            throw raised("MEDIA_NOT_FOUND");
        }
        bump(profile);
        return bundle(user).toString();
    }

    private static JSONObject photoById(List<JSONObject> list, String id) {
        for (JSONObject photo : list) {
            if (photo.optString("id").equals(id)) return photo;
        }
        return null;
    }

    /**
     * POST /functions/v1/bf-media?kind=photo|selfie&id=<uuid>&gesture=<n>[&replace=<photo id>] with
     * a JPEG body, or ?action=cleanup with none. A photo joins the end of the list (at most
     * {@link #PHOTO_LIMIT}) or takes the place of `replace`; a selfie becomes the pending
     * verification and waits in {@link #selfieQueue}.
     */
    private String postMedia(User user, String query, byte[] body) throws Refusal, JSONException {
        Map<String, String> params = new HashMap<>();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(pair.substring(0, eq), java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        JSONObject profile = profileOf(user);
        if ("cleanup".equals(params.get("action"))) {
            // Drops the caller's stored files that no photo or selfie lists any more.
            Set<String> keep = new HashSet<>();
            for (JSONObject photo : photos.get(user.id)) keep.add(PHOTO_BUCKET + "/" + photo.getString("path"));
            JSONObject selfie = verifications.get(user.id);
            if (selfie != null) keep.add(SELFIE_BUCKET + "/" + selfie.getString("path"));
            media.keySet().removeIf(key -> key.contains("/" + user.id + "/") && !keep.contains(key));
            return "{}";
        }
        String kind = params.getOrDefault("kind", "");
        String id = params.getOrDefault("id", "");
        if (!kind.equals("photo") && !kind.equals("selfie")) throw mediaRefusal(400, "INVALID_KIND");
        if (!id.matches(UUID_PATTERN)) throw mediaRefusal(400, "INVALID_MEDIA_ID");
        if (body.length > MEDIA_MAX_BYTES) throw mediaRefusal(413, "IMAGE_TOO_LARGE");
        if (body.length < 4 || (body[0] & 0xFF) != 0xFF || (body[1] & 0xFF) != 0xD8) throw mediaRefusal(400, "INVALID_IMAGE");
        String path = user.id + "/" + id.toLowerCase(Locale.ROOT) + ".jpg";
        if (kind.equals("selfie")) {
            JSONObject old = verifications.get(user.id);
            if (old != null) media.remove(SELFIE_BUCKET + "/" + old.getString("path"));
            String now = Instant.now().toString();
            JSONObject verification = new JSONObject().put("status", "pending").put("reason", "")
                .put("media_id", id).put("path", path).put("gesture", params.getOrDefault("gesture", "0"))
                .put("submitted_at", now);
            verifications.put(user.id, verification);
            media.put(SELFIE_BUCKET + "/" + path, body);
            selfieQueue.removeIf(entry -> user.id.equals(entry.optString("user_id")));
            selfieQueue.add(new JSONObject().put("user_id", user.id).put("media_id", id).put("path", path)
                .put("gesture", verification.getString("gesture")).put("submitted_at", now).put("status", "pending"));
        } else {
            List<JSONObject> current = photos.get(user.id);
            JSONObject photo = new JSONObject().put("id", id).put("path", path).put("status", "pending");
            String replace = params.get("replace");
            if (replace != null && !replace.isEmpty()) {
                JSONObject old = photoById(current, replace);
                if (old == null) throw mediaRefusal(404, "MEDIA_NOT_FOUND");
                current.set(current.indexOf(old), photo);
                media.remove(PHOTO_BUCKET + "/" + old.getString("path"));
                photoQueue.removeIf(entry -> replace.equals(entry.optString("media_id")));
            } else {
                if (current.size() >= PHOTO_LIMIT) throw mediaRefusal(409, "PHOTO_LIMIT");
                current.add(photo);
            }
            media.put(PHOTO_BUCKET + "/" + path, body);
            photoQueue.add(new JSONObject().put("user_id", user.id).put("media_id", id).put("path", path)
                .put("status", "pending").put("reason", ""));
        }
        bump(profile);
        return new JSONObject().put("id", id).put("path", path).toString();
    }

    /** GET /storage/v1/object/authenticated/<bucket>/<uid>/<id>.jpg: the caller's own stored file
     *  (an admin may read any member's, for the review queues). */
    private byte[] downloadMedia(User user, String object) throws Refusal, JSONException {
        int slash = object.indexOf('/');
        String path = slash < 0 ? "" : object.substring(slash + 1);
        byte[] bytes = media.get(object);
        if (bytes == null || (!path.startsWith(user.id + "/") && !isAdmin(user))) {
            throw new Refusal(404, new JSONObject().put("statusCode", "404").put("error", "not_found").put("message", "Object not found"));
        }
        return bytes;
    }

    private static Refusal mediaRefusal(int status, String code) throws JSONException {
        return new Refusal(status, new JSONObject().put("code", code).put("message", code));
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

    private static JSONObject readBody(byte[] raw) {
        try {
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            return text.isEmpty() ? new JSONObject() : new JSONObject(text);
        } catch (org.json.JSONException error) {
            // A body that is not JSON reads as an empty object here, where PostgREST and GoTrue
            // answer it with 400.
            return new JSONObject();
        }
    }
}
