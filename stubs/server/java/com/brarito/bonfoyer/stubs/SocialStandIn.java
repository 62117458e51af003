// The stand-in's social and chat side (discover, likes, favourites, visits, hides, blocks,
// reports, conversations and messages), on the registered accounts of ServerStandIn, in memory.
package com.brarito.bonfoyer.stubs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

/** Called by ServerStandIn.rpc under its lock; each handler gets the caller's user id. */
final class SocialStandIn {
    /** As the client's FREE_MESSAGE_REQUESTS_PER_DAY. */
    static final int FREE_REQUESTS_PER_DAY = 3;
    /** As the client's SERVER_FREE_MESSAGES_PER_CHAT / SERVER_MESSAGE_MAX_LENGTH. */
    static final int FREE_MESSAGES_PER_CHAT = 20;
    static final int MESSAGE_MAX_LENGTH = 4000;

    interface Refuse { Exception raised(String code) throws JSONException; }

    private final Map<String, JSONObject> accounts;
    private final Refuse refuse;
    /** The saved profile of a member (bf_save_profile), or null before the first save. */
    private final java.util.function.Function<String, JSONObject> profileOf;
    /** from → (to → time). */
    private final Map<String, Map<String, Instant>> likes = new HashMap<>();
    private final Map<String, Map<String, Instant>> favorites = new HashMap<>();
    /** visited → (visitor → time). */
    private final Map<String, Map<String, Instant>> visits = new HashMap<>();
    private final Map<String, Set<String>> hides = new HashMap<>();
    private final Map<String, Set<String>> blocks = new HashMap<>();
    /** Family opinion requests by link token: asker, profile_id, answer, comment. */
    private final Map<String, JSONObject> familyRequests = new LinkedHashMap<>();
    /** The revealed liker of the day per member: {day, profile id}. */
    private final Map<String, String[]> dailyReveals = new HashMap<>();
    private final Map<String, Instant> lastActive = new HashMap<>();
    /** Profile and message reports, kept for the admins. */
    final List<JSONObject> reports = new ArrayList<>();
    private final Map<String, Conv> conversations = new LinkedHashMap<>();
    private final TreeMap<Long, Msg> messages = new TreeMap<>();
    private long nextMessageId = 1;
    /** Each member's device push tokens; a token belongs to one member at a time. No push is sent. */
    final Map<String, Set<String>> pushTokens = new HashMap<>();

    private static final class Conv {
        final String id = UUID.randomUUID().toString();
        final String creator;
        final String other;
        String status;
        final boolean wasRequest;
        final Instant createdAt = Instant.now();
        Instant updatedAt = createdAt;
        /** none | pending | accepted | declined, and who asked. */
        String exchange = "none";
        String exchangeBy;
        /** The members who unlocked this chat (a confirmed unlock payment). */
        final Set<String> unlockedBy = new HashSet<>();
        Conv(String creator, String other, String status, boolean wasRequest) {
            this.creator = creator; this.other = other; this.status = status; this.wasRequest = wasRequest;
        }
        boolean has(String user) { return creator.equals(user) || other.equals(user); }
        String peer(String user) { return creator.equals(user) ? other : creator; }
    }

    private static final class Msg {
        final long id;
        final String conversation;
        final String sender;
        final String body;
        final String clientId;
        final Instant createdAt = Instant.now();
        Instant deliveredAt;
        Instant readAt;
        Msg(long id, String conversation, String sender, String body, String clientId) {
            this.id = id; this.conversation = conversation; this.sender = sender; this.body = body; this.clientId = clientId;
        }
    }

    SocialStandIn(Map<String, JSONObject> accounts, Refuse refuse, java.util.function.Function<String, JSONObject> profileOf) {
        this.accounts = accounts;
        this.refuse = refuse;
        this.profileOf = profileOf;
    }

    /** The answer of a social or chat RPC, or null when `name` is none of them. */
    /** The RPC names answered here. */
    static final Set<String> NAMES = new HashSet<>(java.util.Arrays.asList(
        "bf_discover", "bf_social_list", "bf_daily_reveal", "bf_get_member", "bf_heartbeat", "bf_set_like", "bf_set_favorite", "bf_visit", "bf_clear_visits", "bf_hide_profile", "bf_unhide_profile", "bf_set_block", "bf_my_blocks", "bf_report", "bf_open_conversation", "bf_request_quota", "bf_send_message", "bf_list_conversations", "bf_list_messages", "bf_mark_read", "bf_mark_delivered", "bf_answer_request", "bf_request_number_exchange", "bf_answer_number_exchange", "bf_contact_number", "bf_report_message", "bf_set_push_token", "bf_remove_push_token", "bf_create_family_request", "bf_family_requests"));

    /** Unlocks the conversation `conversationId` for the member `userId`, as their confirmed unlock payment would. */
    void unlock(String conversationId, String userId) {
        conversations.get(conversationId).unlockedBy.add(userId);
    }

    /** The family's answer, posted from the page the shared link opens (no account needed). */
    String familyAnswer(JSONObject in) throws Exception {
        JSONObject request = familyRequests.get(in.optString("token"));
        String answer = in.optString("answer");
        if (request == null) throw refuse.raised("FAMILY_REQUEST_NOT_FOUND");
        if (!java.util.Arrays.asList("favorable", "discuss", "against").contains(answer)) throw refuse.raised("INVALID_ANSWER");
        request.put("answer", answer).put("comment", in.optString("comment").trim());
        return "{}";
    }

    String call(String name, String me, JSONObject in) throws Exception {
        switch (name) {
            case "bf_discover": return discover(me, in);
            case "bf_social_list": return socialList(me, in);
            case "bf_daily_reveal": {
                // One liker a day, kept for the whole day: the most recent like received from a
                // member who is not a match.
                String today = LocalDate.now(ZoneOffset.UTC).toString();
                String[] kept = dailyReveals.get(me);
                if (kept == null || !kept[0].equals(today)) {
                    String pick = null;
                    Instant newest = null;
                    for (Map.Entry<String, Map<String, Instant>> e : likes.entrySet()) {
                        Instant at = e.getValue().get(me);
                        if (at != null && accounts.containsKey(e.getKey()) && !blockedBetween(me, e.getKey()) && !matched(me, e.getKey()) && (newest == null || at.isAfter(newest))) {
                            pick = e.getKey();
                            newest = at;
                        }
                    }
                    kept = new String[] {today, pick};
                    if (pick != null) dailyReveals.put(me, kept);
                }
                return new JSONObject().put("day", today).put("profile", kept[1] == null ? JSONObject.NULL : row(kept[1]))
                    .put("source", kept[1] == null ? "" : "like").put("hidden_id", "").toString();
            }
            case "bf_get_member": return row(member(in.optString("p_target"), me)).toString();
            case "bf_heartbeat": lastActive.put(me, Instant.now()); return "";
            case "bf_set_like": return setLike(me, in);
            case "bf_set_favorite": {
                String target = member(in.optString("p_target"), me);
                if (in.optBoolean("p_favorite")) set(favorites, me).put(target, Instant.now()); else set(favorites, me).remove(target);
                return "{}";
            }
            case "bf_visit": {
                String target = member(in.optString("p_target"), me);
                if (!blockedBetween(me, target)) set(visits, target).put(me, Instant.now());
                return "";
            }
            case "bf_clear_visits": visits.remove(me); return "";
            case "bf_create_family_request": {
                String target = member(in.optString("p_profile"), me);
                String token = null;
                for (Map.Entry<String, JSONObject> e : familyRequests.entrySet()) {
                    if (e.getValue().getString("asker").equals(me) && e.getValue().getString("profile_id").equals(target)) token = e.getKey();
                }
                if (token == null) {
                    token = java.util.UUID.randomUUID().toString();
                    familyRequests.put(token, new JSONObject().put("asker", me).put("profile_id", target));
                }
                return new JSONObject().put("url", "https://bonfoyer.app/avis/" + token).toString();
            }
            case "bf_family_requests": {
                JSONArray items = new JSONArray();
                for (JSONObject r : familyRequests.values()) {
                    if (!r.getString("asker").equals(me)) continue;
                    JSONObject account = accounts.get(r.getString("profile_id"));
                    items.put(new JSONObject().put("profile_id", r.getString("profile_id"))
                        .put("answer", r.opt("answer") == null ? JSONObject.NULL : r.get("answer"))
                        .put("comment", r.opt("comment") == null ? JSONObject.NULL : r.get("comment"))
                        .put("first_name", account == null ? JSONObject.NULL : account.optString("first_name")));
                }
                return new JSONObject().put("items", items).toString();
            }
            case "bf_hide_profile": ids(hides, me).add(member(in.optString("p_target"), me)); return "";
            case "bf_unhide_profile": ids(hides, me).remove(in.optString("p_target")); return "";
            case "bf_set_block": {
                String target = member(in.optString("p_target"), me);
                if (in.optBoolean("p_blocked")) ids(blocks, me).add(target); else ids(blocks, me).remove(target);
                return "";
            }
            case "bf_my_blocks": {
                JSONArray items = new JSONArray();
                for (String id : ids(blocks, me)) {
                    JSONObject account = accounts.get(id);
                    items.put(new JSONObject().put("profile_id", id)
                        .put("first_name", account == null ? JSONObject.NULL : account.optString("first_name")));
                }
                return new JSONObject().put("items", items).toString();
            }
            case "bf_report": {
                String target = member(in.optString("p_target"), me);
                reports.add(new JSONObject().put("id", reports.size() + 1).put("kind", "profile").put("reporter", me)
                    .put("target", target).put("reason", in.optString("p_reason")).put("status", "new")
                    .put("created_at", Instant.now().toString()));
                return "";
            }
            case "bf_open_conversation": return openConversation(me, in);
            case "bf_request_quota":
                return new JSONObject().put("used", requestsToday(me)).put("limit", FREE_REQUESTS_PER_DAY).toString();
            case "bf_send_message": return send(me, in);
            case "bf_list_conversations": return listConversations(me);
            case "bf_list_messages": return listMessages(me, in);
            case "bf_mark_read": {
                Conv conv = conversation(me, in.optString("p_conversation"));
                Instant now = Instant.now();
                for (Msg m : messages.values()) {
                    if (m.conversation.equals(conv.id) && !m.sender.equals(me) && m.readAt == null) {
                        m.readAt = now;
                        if (m.deliveredAt == null) m.deliveredAt = now;
                    }
                }
                return "";
            }
            case "bf_mark_delivered": {
                Conv conv = conversation(me, in.optString("p_conversation"));
                long through = in.optLong("p_through");
                for (Msg m : messages.headMap(through, true).values()) {
                    if (m.conversation.equals(conv.id) && !m.sender.equals(me) && m.deliveredAt == null) m.deliveredAt = Instant.now();
                }
                return "";
            }
            case "bf_answer_request": {
                Conv conv = conversation(me, in.optString("p_conversation"));
                if (conv.creator.equals(me) || !conv.status.equals("pending")) throw refuse.raised("CONVERSATION_UNAVAILABLE");
                conv.status = in.optBoolean("p_accept") ? "accepted" : "rejected";
                conv.updatedAt = Instant.now();
                return conversationJson(conv, me).toString();
            }
            case "bf_request_number_exchange": {
                Conv conv = conversation(me, in.optString("p_conversation"));
                if (!conv.status.equals("accepted")) throw refuse.raised("CONVERSATION_UNAVAILABLE");
                if (!conv.exchange.equals("accepted")) { conv.exchange = "pending"; conv.exchangeBy = me; }
                conv.updatedAt = Instant.now();
                return conversationJson(conv, me).toString();
            }
            case "bf_answer_number_exchange": {
                Conv conv = conversation(me, in.optString("p_conversation"));
                if (!conv.exchange.equals("pending") || me.equals(conv.exchangeBy)) throw refuse.raised("EXCHANGE_UNAVAILABLE");
                conv.exchange = in.optBoolean("p_accept") ? "accepted" : "declined";
                conv.updatedAt = Instant.now();
                return conversationJson(conv, me).toString();
            }
            case "bf_contact_number": {
                Conv conv = conversation(me, in.optString("p_conversation"));
                if (!conv.exchange.equals("accepted")) throw refuse.raised("EXCHANGE_NOT_ACCEPTED");
                JSONObject peer = accounts.get(conv.peer(me));
                JSONObject peerProfile = profileOf.apply(conv.peer(me));
                // The number the member gave (the profile's contact_phone), else the one they signed in with.
                String phone = peerProfile != null && !peerProfile.optString("contact_phone").isBlank() ? peerProfile.optString("contact_phone")
                    : peer == null ? "" : peer.optString("identifier");
                return new JSONObject().put("phone", phone.contains("@") ? JSONObject.NULL : phone).toString();
            }
            case "bf_set_push_token": {
                String token = in.optString("p_token");
                if (token.isBlank()) throw refuse.raised("INVALID_TOKEN");
                for (Set<String> held : pushTokens.values()) held.remove(token);
                ids(pushTokens, me).add(token);
                return "";
            }
            case "bf_remove_push_token": ids(pushTokens, me).remove(in.optString("p_token")); return "";
            case "bf_report_message": {
                Msg m = messages.get(in.optLong("p_message"));
                if (m == null || !conversations.get(m.conversation).has(me) || m.sender.equals(me)) throw refuse.raised("MESSAGE_UNAVAILABLE");
                for (JSONObject r : reports) {
                    if (r.optString("kind").equals("message") && r.optLong("message") == m.id && r.optString("reporter").equals(me)) {
                        throw refuse.raised("ALREADY_REPORTED");
                    }
                }
                reports.add(new JSONObject().put("id", reports.size() + 1).put("kind", "message").put("reporter", me)
                    .put("target", m.sender).put("message", m.id).put("body", m.body).put("reason", in.optString("p_reason"))
                    .put("status", "new").put("created_at", Instant.now().toString()));
                return "";
            }
            default: return null;
        }
    }

    // ─── Members ─────────────────────────────────────────────────────────────────────────────

    /** A registered member other than `me`, or PROFILE_UNAVAILABLE. */
    private String member(String id, String me) throws Exception {
        if (id == null || id.equals(me) || !accounts.containsKey(id)) throw refuse.raised("PROFILE_UNAVAILABLE");
        return id;
    }

    private boolean blockedBetween(String a, String b) {
        return ids(blocks, a).contains(b) || ids(blocks, b).contains(a);
    }

    private static Set<String> ids(Map<String, Set<String>> map, String user) {
        return map.computeIfAbsent(user, u -> new HashSet<>());
    }

    private static Map<String, Instant> set(Map<String, Map<String, Instant>> map, String user) {
        return map.computeIfAbsent(user, u -> new LinkedHashMap<>());
    }

    private int ageOf(JSONObject account) {
        try {
            return Period.between(LocalDate.parse(account.optString("birth_date")), LocalDate.now()).getYears();
        } catch (RuntimeException error) {
            return 0;
        }
    }

    /** MEMBER_ROW, as ServerSocial.toProfile reads it. */
    private JSONObject row(String id) throws JSONException {
        JSONObject a = accounts.get(id);
        JSONObject p = profileOf.apply(id) != null ? profileOf.apply(id) : a;
        Instant seen = lastActive.get(id);
        Instant created = Instant.parse(a.optString("created_at", Instant.EPOCH.toString()));
        Instant active = seen != null ? seen : created;
        return new JSONObject()
            .put("user_id", id)
            .put("name", a.optString("first_name"))
            .put("gender", a.optString("gender"))
            .put("age", ageOf(a))
            .put("city", a.optString("city"))
            .put("country", a.optString("residence_country"))
            .put("origin", a.optString("community_country"))
            .put("profession", p.optString("profession"))
            .put("intention", p.optString("life_project"))
            .put("bio", p.optString("bio"))
            .put("religion", p.optString("religion"))
            .put("children_plan", p.optString("children_plan"))
            .put("mobility", p.optString("mobility"))
            .put("photos", new JSONArray())
            .put("verified", a.optBoolean("verified"))
            .put("online", seen != null && seen.isAfter(Instant.now().minusSeconds(300)))
            .put("created_at", created.toString())
            .put("last_active", active.toString())
            .put("last_active_at", active.toString());
    }

    private String discover(String me, JSONObject in) throws JSONException {
        int limit = Math.max(1, Math.min(in.optInt("p_limit", 50), 100));
        String after = in.isNull("p_after") ? "" : in.optString("p_after");
        int ageMin = in.optInt("p_age_min", 18);
        int ageMax = in.optInt("p_age_max", 120);
        String country = in.isNull("p_country") ? "" : in.optString("p_country");
        String city = in.isNull("p_city") ? "" : in.optString("p_city");
        String religion = in.isNull("p_religion") ? "" : in.optString("p_religion");
        boolean verifiedOnly = in.optBoolean("p_verified_only");
        List<String> ids = new ArrayList<>();
        for (String id : new TreeMap<>(accounts).keySet()) {
            if (id.equals(me) || ids(hides, me).contains(id) || blockedBetween(me, id)) continue;
            if (!after.isEmpty() && id.compareTo(after) <= 0) continue;
            JSONObject a = accounts.get(id);
            int age = ageOf(a);
            if (age < ageMin || age > ageMax) continue;
            if (!country.isEmpty() && !country.equalsIgnoreCase(a.optString("residence_country"))
                && !country.equalsIgnoreCase(a.optString("community_country"))) continue;
            if (!city.isEmpty() && !city.equalsIgnoreCase(a.optString("city"))) continue;
            if (!religion.isEmpty() && !religion.equalsIgnoreCase((profileOf.apply(id) != null ? profileOf.apply(id) : a).optString("religion"))) continue;
            if (verifiedOnly && !a.optBoolean("verified")) continue;
            ids.add(id);
        }
        JSONArray items = new JSONArray();
        for (String id : ids.subList(0, Math.min(limit, ids.size()))) items.put(row(id));
        Object next = ids.size() > limit ? ids.get(limit - 1) : JSONObject.NULL;
        return new JSONObject().put("items", items).put("next_after", next).toString();
    }

    private boolean matched(String a, String b) {
        return set(likes, a).containsKey(b) && set(likes, b).containsKey(a);
    }

    private String setLike(String me, JSONObject in) throws Exception {
        String target = member(in.optString("p_target"), me);
        if (blockedBetween(me, target)) throw refuse.raised("PROFILE_UNAVAILABLE");
        if (in.optBoolean("p_liked")) set(likes, me).putIfAbsent(target, Instant.now()); else set(likes, me).remove(target);
        boolean match = matched(me, target);
        Object at = match ? later(set(likes, me).get(target), set(likes, target).get(me)).toString() : JSONObject.NULL;
        return new JSONObject().put("matched", match).put("matched_at", at).toString();
    }

    private static Instant later(Instant a, Instant b) {
        return a.isAfter(b) ? a : b;
    }

    private String socialList(String me, JSONObject in) throws Exception {
        String kind = in.optString("p_kind");
        Map<String, Instant> source = new LinkedHashMap<>();
        switch (kind) {
            case "likes_sent": source.putAll(set(likes, me)); break;
            case "favorites": source.putAll(set(favorites, me)); break;
            case "visits": source.putAll(set(visits, me)); break;
            case "likes_received":
                for (Map.Entry<String, Map<String, Instant>> e : likes.entrySet()) {
                    Instant at = e.getValue().get(me);
                    if (at != null) source.put(e.getKey(), at);
                }
                break;
            case "matches":
                for (Map.Entry<String, Instant> e : set(likes, me).entrySet()) {
                    if (matched(me, e.getKey())) source.put(e.getKey(), later(e.getValue(), set(likes, e.getKey()).get(me)));
                }
                break;
            default: throw refuse.raised("INVALID_KIND");
        }
        List<Map.Entry<String, Instant>> rows = new ArrayList<>();
        for (Map.Entry<String, Instant> e : source.entrySet()) {
            if (accounts.containsKey(e.getKey()) && !blockedBetween(me, e.getKey())) rows.add(e);
        }
        rows.sort((x, y) -> y.getValue().compareTo(x.getValue()));
        int limit = Math.max(1, Math.min(in.optInt("p_limit", 50), 100));
        int offset = Math.max(0, in.optInt("p_offset", 0));
        JSONArray items = new JSONArray();
        for (int i = offset; i < Math.min(rows.size(), offset + limit); i++) {
            items.put(new JSONObject().put("profile", row(rows.get(i).getKey())).put("at", rows.get(i).getValue().toString()));
        }
        Object next = offset + limit < rows.size() ? (Object) (offset + limit) : JSONObject.NULL;
        return new JSONObject().put("items", items).put("count", rows.size()).put("next_offset", next).toString();
    }

    // ─── Conversations ───────────────────────────────────────────────────────────────────────

    private Conv conversation(String me, String id) throws Exception {
        Conv conv = conversations.get(id);
        if (conv == null || !conv.has(me)) throw refuse.raised("CONVERSATION_NOT_FOUND");
        return conv;
    }

    private Conv between(String a, String b) {
        for (Conv c : conversations.values()) if (c.has(a) && c.has(b)) return c;
        return null;
    }

    private int requestsToday(String me) {
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        int used = 0;
        for (Conv c : conversations.values()) {
            if (c.creator.equals(me) && c.wasRequest && c.createdAt.atZone(ZoneOffset.UTC).toLocalDate().equals(today)) used++;
        }
        return used;
    }

    private String openConversation(String me, JSONObject in) throws Exception {
        String target = member(in.optString("p_target"), me);
        if (blockedBetween(me, target)) throw refuse.raised("PROFILE_UNAVAILABLE");
        String intro = in.optString("p_intro").trim();
        if (intro.length() > 300) throw refuse.raised("INVALID_INTRO");
        Conv conv = between(me, target);
        if (conv == null) {
            boolean match = matched(me, target);
            if (!match && requestsToday(me) >= FREE_REQUESTS_PER_DAY) throw refuse.raised("REQUEST_RATE_LIMIT");
            conv = new Conv(me, target, match ? "accepted" : "pending", !match);
            conversations.put(conv.id, conv);
            if (!intro.isEmpty()) store(conv, me, intro, null);
        }
        return new JSONObject().put("conversation", conversationJson(conv, me)).toString();
    }

    private Msg store(Conv conv, String sender, String body, String clientId) {
        Msg m = new Msg(nextMessageId++, conv.id, sender, body, clientId);
        messages.put(m.id, m);
        conv.updatedAt = m.createdAt;
        return m;
    }

    private String send(String me, JSONObject in) throws Exception {
        Conv conv = conversation(me, in.optString("p_conversation"));
        String body = in.optString("p_text").trim();
        String clientId = in.optString("p_client_id");
        if (!clientId.isEmpty()) {
            for (Msg m : messages.values()) {
                if (clientId.equals(m.clientId)) {
                    if (!m.sender.equals(me) || !m.body.equals(body)) throw refuse.raised("IDEMPOTENCY_CONFLICT");
                    return messageJson(m).toString();
                }
            }
        }
        if (conv.status.equals("rejected") || blockedBetween(me, conv.peer(me)) || !accounts.containsKey(conv.peer(me))) {
            throw refuse.raised("CONVERSATION_UNAVAILABLE");
        }
        if (body.isEmpty()) throw refuse.raised("INVALID_TEXT");
        if (body.length() > MESSAGE_MAX_LENGTH) throw refuse.raised("TOO_LONG");
        if (body.replaceAll("[\\s.\\-]", "").matches(".*\\+?\\d{8,}.*")) throw refuse.raised("CONTACT_PHONE_BLOCKED");
        if (body.matches("(?is).*(https?://|www\\.|\\S+@\\S+\\.\\S+).*")) throw refuse.raised("CONTACT_LINK_BLOCKED");
        if (conv.status.equals("pending")) {
            // The one asked accepts by answering; the asker waits for that answer.
            if (conv.creator.equals(me)) throw refuse.raised("REQUEST_PENDING");
            conv.status = "accepted";
        }
        if (sentBy(conv, me) >= FREE_MESSAGES_PER_CHAT) throw refuse.raised("MESSAGE_LIMIT");
        return messageJson(store(conv, me, body, clientId.isEmpty() ? null : clientId)).toString();
    }

    private int sentBy(Conv conv, String me) {
        int n = 0;
        for (Msg m : messages.values()) if (m.conversation.equals(conv.id) && m.sender.equals(me)) n++;
        return n;
    }

    private String listConversations(String me) throws JSONException {
        List<Conv> mine = new ArrayList<>();
        for (Conv c : conversations.values()) {
            if (!c.has(me) || !accounts.containsKey(c.peer(me)) || blockedBetween(me, c.peer(me))) continue;
            // A request stays out of the asked member's list once declined.
            if (c.status.equals("rejected") && !c.creator.equals(me)) continue;
            mine.add(c);
        }
        mine.sort((x, y) -> y.updatedAt.compareTo(x.updatedAt));
        JSONArray items = new JSONArray();
        for (Conv c : mine) items.put(conversationJson(c, me));
        return new JSONObject().put("items", items).toString();
    }

    /** CONV_INFO, as ServerChat.infoOf reads it, with unread, last_message and the other member. */
    private JSONObject conversationJson(Conv c, String me) throws JSONException {
        int unread = 0;
        Msg last = null;
        for (Msg m : messages.values()) {
            if (!m.conversation.equals(c.id)) continue;
            last = m;
            if (!m.sender.equals(me) && m.readAt == null) unread++;
        }
        String exchange = c.exchange;
        // pending_theirs: the other member proposed and my answer is awaited (the app's ExchangeLabel).
        if (exchange.equals("pending")) exchange = me.equals(c.exchangeBy) ? "pending_mine" : "pending_theirs";
        String peer = c.peer(me);
        return new JSONObject()
            .put("id", c.id)
            .put("other_id", peer)
            .put("status", c.status)
            .put("mine", c.creator.equals(me))
            .put("was_request", c.wasRequest)
            .put("created_at", c.createdAt.toString())
            .put("updated_at", c.updatedAt.toString())
            .put("exchange_status", exchange)
            .put("my_sent_count", sentBy(c, me))
            .put("unlocked", c.unlockedBy.contains(me))
            .put("unread", unread)
            .put("last_message", last == null ? JSONObject.NULL : messageJson(last))
            .put("other", accounts.containsKey(peer) ? row(peer) : JSONObject.NULL);
    }

    /** MESSAGE, as ServerChat.toMessage reads it. */
    private static JSONObject messageJson(Msg m) throws JSONException {
        return new JSONObject()
            .put("id", m.id)
            .put("conversation_id", m.conversation)
            .put("sender_id", m.sender)
            .put("body", m.body)
            .put("created_at", m.createdAt.toString())
            .put("delivered_at", m.deliveredAt == null ? JSONObject.NULL : m.deliveredAt.toString())
            .put("read_at", m.readAt == null ? JSONObject.NULL : m.readAt.toString());
    }

    private String listMessages(String me, JSONObject in) throws Exception {
        Conv conv = conversation(me, in.optString("p_conversation"));
        int limit = Math.max(1, Math.min(in.optInt("p_limit", 50), 200));
        long before = in.isNull("p_before") ? Long.MAX_VALUE : in.optLong("p_before", Long.MAX_VALUE);
        List<Msg> page = new ArrayList<>();
        boolean more = false;
        for (Msg m : messages.headMap(before, false).descendingMap().values()) {
            if (!m.conversation.equals(conv.id)) continue;
            if (page.size() == limit) { more = true; break; }
            page.add(m);
        }
        JSONArray items = new JSONArray();
        for (Msg m : page) items.put(messageJson(m));
        Object next = more ? (Object) page.get(page.size() - 1).id : JSONObject.NULL;
        return new JSONObject().put("items", items).put("next_before", next).toString();
    }
}
