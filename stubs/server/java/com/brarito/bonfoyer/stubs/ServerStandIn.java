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
    /** Each member's own profile row (PROFILE_BUNDLE "profile"), made with the account. */
    private final Map<String, JSONObject> profiles = new HashMap<>();
    /** Each member's photos in display order, first = main: {id, path:"<uid>/<id>.jpg"}. */
    private final Map<String, List<JSONObject>> photos = new HashMap<>();
    /** Each member's verification selfie: {status, reason, media_id, path, gesture, submitted_at}. */
    private final Map<String, JSONObject> verifications = new HashMap<>();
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
        String type = "application/json";
        byte[] bytes = null;
        try {
            Object answer;
            synchronized (this) {
                answer = route(exchange);
            }
            if (answer instanceof byte[]) {
                bytes = (byte[]) answer;
                type = "image/jpeg";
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
            case "bf_my_profile": return bundle(session(exchange).user).toString();
            case "bf_save_profile": return saveProfile(session(exchange).user, in);
            case "bf_reorder_photos": return reorderPhotos(session(exchange).user, in);
            case "bf_remove_media": return removeMedia(session(exchange).user, in);
            case "bf_send_feedback": {
                User user = session(exchange).user;
                feedback.add(new JSONObject().put("user_id", user.id).put("payload", in)
                    .put("created_at", Instant.now().toString()));
                return new JSONObject().put("id", feedback.size()).toString();
            }
            default:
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
        profiles.remove(user.id);
        photos.remove(user.id);
        verifications.remove(user.id);
        selfieQueue.removeIf(entry -> user.id.equals(entry.optString("user_id")));
        media.keySet().removeIf(key -> key.contains("/" + user.id + "/"));
        usersByIdentifier.remove(user.identifier);
        for (Session session : new ArrayList<>(sessionsByAccess.values())) {
            if (session.user == user) end(session);
        }
        System.out.println("[stand-in] deleted the account of " + display(user.identifier));
        return "";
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
                .put("gesture", verification.getString("gesture")).put("submitted_at", now));
        } else {
            List<JSONObject> current = photos.get(user.id);
            JSONObject photo = new JSONObject().put("id", id).put("path", path);
            String replace = params.get("replace");
            if (replace != null && !replace.isEmpty()) {
                JSONObject old = photoById(current, replace);
                if (old == null) throw mediaRefusal(404, "MEDIA_NOT_FOUND");
                current.set(current.indexOf(old), photo);
                media.remove(PHOTO_BUCKET + "/" + old.getString("path"));
            } else {
                if (current.size() >= PHOTO_LIMIT) throw mediaRefusal(409, "PHOTO_LIMIT");
                current.add(photo);
            }
            media.put(PHOTO_BUCKET + "/" + path, body);
        }
        bump(profile);
        return new JSONObject().put("id", id).put("path", path).toString();
    }

    /** GET /storage/v1/object/authenticated/<bucket>/<uid>/<id>.jpg: the caller's own stored file. */
    private byte[] downloadMedia(User user, String object) throws Refusal, JSONException {
        int slash = object.indexOf('/');
        String path = slash < 0 ? "" : object.substring(slash + 1);
        byte[] bytes = media.get(object);
        if (bytes == null || !path.startsWith(user.id + "/")) {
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
            return new JSONObject();
        }
    }
}
