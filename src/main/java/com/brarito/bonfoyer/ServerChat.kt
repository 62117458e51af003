/*
 * Turns server error strings into short codes and into user-facing sentences. `chatRefusalCode`
 * finds a chat-guard refusal by substring. `chatRefusalText` renders a code in English or French.
 * `finalSendCode` tries named codes, then regex code families, then refusal codes, and yields null
 * for any rate limit. Because matching is by containment, list order decides which code wins when
 * several appear.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.brarito.bonfoyer.data.ChatMessage
import com.brarito.bonfoyer.data.Conversation
import com.brarito.bonfoyer.data.Profile
import java.util.Collections
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

const val SERVER_FREE_MESSAGES_PER_CHAT: Int = 20
const val SERVER_MESSAGE_MAX_LENGTH: Int = 4000

/** Characters at most in a request's intro. */
const val SERVER_REQUEST_INTRO_MAX_LENGTH: Int = 300

// Server chat-guard refusal codes.
private val CHAT_REFUSAL_CODES: List<String> = listOf(
    "CONTACT_PHONE_BLOCKED",
    "CONTACT_LINK_BLOCKED",
    "SCAM_RISK_BLOCKED",
    "MESSAGE_RATE_LIMIT",
    "MESSAGE_LIMIT"
)

// Named codes the final send may report.
private val FINAL_SEND_CODES: List<String> = listOf(
    "PROFILE_UNAVAILABLE", "CONVERSATION_UNAVAILABLE", "CONVERSATION_NOT_FOUND",
    "MESSAGE_LIMIT", "TOO_LONG", "IDEMPOTENCY_CONFLICT", "SCAM_RISK_BLOCKED"
)

// Code families the final send may report.
private val FINAL_SEND_PATTERNS: List<Regex> = listOf(
    Regex("""\bINVALID_[A-Z_]+"""),
    Regex("""\bCONTACT_[A-Z]+_BLOCKED""")
)

/** Detect a server chat-guard refusal inside an error string. */
fun chatRefusalCode(error: String): String? =
    CHAT_REFUSAL_CODES.firstOrNull { error.contains(it) }

/** A full human sentence for a refusal code, in English or French. */
fun chatRefusalText(code: String, language: String): String {
    // Only the exact, case-sensitive string "English" selects English; every other value gets
    // French.
    val en = language == "English"
    // Codes not listed here, such as "TOO_LONG", fall to the generic sentence.
    return when (code) {
        "CONTACT_PHONE_BLOCKED" -> if (en) "Numbers can only be exchanged with the dedicated button, once you both agree." else "Les numéros s’échangent seulement avec le bouton prévu, après accord des deux."
        "CONTACT_LINK_BLOCKED" -> if (en) "Links and email addresses aren’t allowed in messages." else "Les liens et adresses e-mail ne sont pas autorisés dans les messages."
        "SCAM_RISK_BLOCKED" -> if (en) "This message looks like a request for money or a code. For your safety, it wasn’t sent." else "Ce message ressemble à une demande d’argent ou de code. Pour ta sécurité, il n’a pas été envoyé."
        "MESSAGE_LIMIT" -> if (en) "You’ve used your 20 free messages in this conversation." else "Tu as utilisé tes 20 messages gratuits dans cette conversation."
        "MESSAGE_RATE_LIMIT" -> if (en) "You’re sending too fast. Wait a moment." else "Tu envoies trop vite. Attends un instant."
        else -> if (en) "Message not sent." else "Message non envoyé."
    }
}

/** Typed code surfaced by the final server send; null for rate limits or when none is found. */
fun finalSendCode(detail: String): String? {
    // Checked first, so "MESSAGE_RATE_LIMIT" never produces a code.
    if (detail.contains("RATE_LIMIT")) return null
    // The first listed code wins, so a detail containing both "TOO_LONG" and "MESSAGE_LIMIT"
    // returns "MESSAGE_LIMIT".
    val named = FINAL_SEND_CODES.firstOrNull { detail.contains(it) }
    if (named != null) return named
    // For example, "bad INVALID_BODY_FIELD." returns "INVALID_BODY_FIELD".
    val pattern = FINAL_SEND_PATTERNS.firstNotNullOfOrNull { it.find(detail)?.value }
    if (pattern != null) return pattern
    // This catches codes glued to a word, such as "ERR_CONTACT_LINK_BLOCKED", where `\b` fails but
    // containment still matches.
    val refusal = chatRefusalCode(detail) ?: return null
    return if (refusal == "MESSAGE_RATE_LIMIT") null else refusal
}

/**
 * The signed-in member's server conversations. There is no socket: the directory is reloaded by
 * refresh (start, resume, push and after each action) and pushes hand their payloads in through
 * handleMessagePayload / handleReceiptPayload. Everything it learns is published in one piece to
 * ChatDirectory; the other members' rows go to MemberDirectory's chat members. Sent texts wait in
 * an outbox until the server has stored them, so a network failure retries with backoff while a
 * refusal drops the text back to the composer as a rejected draft.
 */
internal class ServerChat(
    internal val social: ServerSocial,
    internal val auth: ServerAuth,
    internal val store: NativeStore,
    private val scope: CoroutineScope,
) {
    companion object {
        /** Messages asked per bf_list_messages page. */
        const val MESSAGE_PAGE = 50
    }

    /** One text waiting for the server; tempId is the local (negative) id of its bubble. */
    internal data class Outgoing(val conversationId: String, val clientId: String, val tempId: Long, val text: String, val sentAt: Long)

    var firstLoadDone by mutableStateOf(false); private set
    @Volatile internal var closed = false; private set
    @Volatile private var foreground = true
    internal val introInFlight: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())
    /** Our own pending requests whose messages the server refused to list. */
    internal val pendingReadRefused: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())
    internal val outbox = ArrayList<Outgoing>()
    internal var retryJob: Job? = null
    private var retryDelay = 2_000L
    private var refreshJob: Job? = null
    @Volatile private var refreshAgain = false
    private var sendJob: Job? = null
    private var nextTempId = -1L
    internal val readWatchReset = Channel<Unit>(Channel.CONFLATED)
    private val jobs: MutableSet<Job> = Collections.synchronizedSet(mutableSetOf())
    /** Unread count per conversation, from the last list. */
    private var unread: Map<String, Int> = emptyMap()

    init {
        ChatDirectory.markReadAction = { markRead(it) }
    }

    private fun launch(block: suspend CoroutineScope.() -> Unit): Job {
        val job = scope.launch(block = block)
        jobs += job
        job.invokeOnCompletion { jobs -= job }
        return job
    }

    internal fun say(french: String, english: String, arabic: String) = AppFeedback.show(tr3(store, french, english, arabic))

    /** Starts the chat session: no socket exists, so this is the first load. */
    fun connect() {
        if (!closed) refresh(true)
    }

    fun close() {
        closed = true
        if (ChatDirectory.markReadAction != null) ChatDirectory.markReadAction = null
        for (job in jobs.toList()) job.cancel()
        synchronized(outbox) { outbox.clear() }
    }

    fun setForeground(value: Boolean) {
        val back = value && !foreground
        foreground = value
        if (back) refresh()
    }

    /** Reloads the directory; a call while one runs queues one more pass. */
    fun refresh(initial: Boolean = false) {
        if (closed || !store.loggedIn) return
        if (refreshJob?.isActive == true) {
            refreshAgain = true
            return
        }
        refreshJob = launch {
            do {
                refreshAgain = false
                runCatching { load() }.onFailure { if (it is CancellationException) throw it }
                firstLoadDone = true
            } while (refreshAgain && !closed)
        }
    }

    /** Reload at once (push, pull to refresh). */
    fun refreshNow() = refresh(false)

    private suspend fun load() {
        val raw = auth.socialRpc("bf_list_conversations", JSONObject())
        val items = JSONObject(raw).optJSONArray("items") ?: JSONArray()
        val rows = (0 until items.length()).mapNotNull { items.optJSONObject(it) }
        val infos = LinkedHashMap<String, ServerConversationInfo>()
        val counts = HashMap<String, Int>()
        val others = ArrayList<JSONObject>()
        for (row in rows) {
            val info = infoOf(row) ?: continue
            infos[info.id] = info
            counts[info.id] = row.optInt("unread", 0)
            row.optJSONObject("other")?.let { others += it }
        }
        social.chatProfileRows = others
        val members = others.mapNotNull { o -> runCatching { social.toProfile(o, false, true) }.getOrNull() }
        val pages = coroutineScope { infos.values.map { async { loadPage(it) } }.map { it.await() } }
        if (closed) return
        val msgs = LinkedHashMap<String, List<ChatMessage>>()
        val older = HashSet<String>()
        for (page in pages) {
            val (row, list, before) = page ?: continue
            // Older pages loaded by loadOlder stay below the newest page.
            val first = list.minOfOrNull { it.id } ?: Long.MAX_VALUE
            val kept = ChatDirectory.messages[row.id].orEmpty().filter { it.id in 1 until first }
            msgs[row.id] = (kept + list).sortedBy { it.sentAtMillis }
            if (if (kept.isEmpty()) before != null else row.id in ChatDirectory.hasOlder) older += row.id
        }
        // Conversations whose page failed keep what was shown.
        for (id in infos.keys) if (id !in msgs) ChatDirectory.messages[id]?.let { msgs[id] = it }
        unread = counts
        MemberDirectory.setChatMembers(members.associateBy { it.id })
        ChatDirectory.hasOlder = older
        ChatDirectory.messagesLoaded = ChatDirectory.messagesLoaded + msgs.keys
        publish(infos, withOutbox(msgs))
        ChatDirectory.requestsSentToday = store.requestsCreatedToday(
            infos.values.filter { it.mine && it.wasRequest }.associate { it.id to it.createdAtMillis })
    }

    /** Adds the bubbles of texts still in the outbox. */
    private fun withOutbox(msgs: Map<String, List<ChatMessage>>): Map<String, List<ChatMessage>> {
        val waiting = synchronized(outbox) { outbox.toList() }
        if (waiting.isEmpty()) return msgs
        val out = LinkedHashMap(msgs)
        for (o in waiting) {
            val list = out[o.conversationId].orEmpty()
            if (list.none { it.id == o.tempId }) out[o.conversationId] = list + pendingBubble(o)
        }
        return out
    }

    private fun pendingBubble(o: Outgoing) =
        ChatMessage(o.tempId, true, o.text, clock(o.sentAt), o.sentAt, pending = true, listKey = o.tempId)

    /** Publishes [infos] with [msgs] to ChatDirectory, building the conversation rows. */
    internal fun publish(
        infos: Map<String, ServerConversationInfo>,
        msgs: Map<String, List<ChatMessage>> = ChatDirectory.messages,
    ) {
        val convs = infos.values.sortedByDescending { parseIso(it.updatedAt) ?: it.createdAtMillis }.map {
            Conversation(it.id, it.otherId, unread[it.id] ?: 0, it.status == "pending" && !it.mine, msgs[it.id].orEmpty())
        }
        ChatDirectory.publish(convs, msgs.filterKeys { it in infos }, infos)
    }

    /** Loads the page before the oldest message shown of [conversationId] (bf_list_messages, p_before). */
    fun loadOlder(conversationId: String) {
        val oldest = ChatDirectory.messages[conversationId].orEmpty().filter { it.id > 0 }.minOfOrNull { it.id } ?: return
        if (closed || conversationId in ChatDirectory.loadingOlder) return
        ChatDirectory.loadingOlder += conversationId
        launch {
            try {
                val page = JSONObject(auth.socialRpc("bf_list_messages",
                    JSONObject().put("p_conversation", conversationId).put("p_limit", MESSAGE_PAGE).put("p_before", oldest)))
                val arr = page.optJSONArray("items") ?: JSONArray()
                val older = (0 until arr.length()).mapNotNull { i -> arr.optJSONObject(i)?.let { toMessage(it) } }
                val shown = ChatDirectory.messages[conversationId].orEmpty()
                val merged = (older.filter { o -> shown.none { it.id == o.id } } + shown).sortedBy { it.sentAtMillis }
                if (nextBeforeOf(page, older) == null) ChatDirectory.hasOlder -= conversationId
                ChatDirectory.publish(ChatDirectory.conversations, ChatDirectory.messages + (conversationId to merged), ChatDirectory.info)
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
            } finally {
                ChatDirectory.loadingOlder -= conversationId
            }
        }
    }

    /** Opens (or finds) the conversation with [targetId]; a new one carries [intro]. */
    fun open(
        targetId: String,
        intro: String = "",
        target: Profile? = null,
        onOpened: (String) -> Unit = {},
        onQuotaExhausted: () -> Unit = {},
        onUnavailable: () -> Unit = {},
    ) {
        if (closed || !isServerMemberId(targetId) || !introInFlight.add(targetId)) return
        val existing = ChatDirectory.forProfile(targetId)
        if (existing != null && existing.status != "rejected") {
            introInFlight.remove(targetId)
            onOpened(existing.id)
            return
        }
        val known = ChatDirectory.info.keys.toSet()
        launch {
            runStartRequest(known, targetId, target, intro.trim().take(SERVER_REQUEST_INTRO_MAX_LENGTH), { onUnavailable() }, intro,
                onOpened, onOpened, onQuotaExhausted)
        }
    }

    /** Shows [text] at once as a pending bubble and sends it. */
    fun send(conversationId: String, text: String) {
        val body = text.trim()
        if (closed || body.isEmpty()) return
        if (body.length > SERVER_MESSAGE_MAX_LENGTH) {
            AppFeedback.show(chatRefusalText("TOO_LONG", store.language))
            ChatDirectory.addRejectedDraft(conversationId, body)
            return
        }
        val now = System.currentTimeMillis()
        val item = synchronized(outbox) {
            Outgoing(conversationId, UUID.randomUUID().toString(), nextTempId--, body, now).also { outbox += it }
        }
        val list = ChatDirectory.messages[conversationId].orEmpty() + pendingBubble(item)
        publish(ChatDirectory.info, ChatDirectory.messages + (conversationId to list))
        resendOutbox()
    }

    /** Sends the outbox in order; stops at the first network failure and retries later. */
    fun resendOutbox() {
        if (closed || sendJob?.isActive == true) return
        sendJob = launch {
            while (!closed) {
                val item = synchronized(outbox) { outbox.firstOrNull() } ?: break
                val sent = try {
                    val raw = auth.socialRpc("bf_send_message", JSONObject()
                        .put("p_conversation", item.conversationId)
                        .put("p_text", item.text)
                        .put("p_client_id", item.clientId))
                    toMessage(JSONObject(raw))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    val failure = e as? AuthFailure
                    val retry = failure == null || failure.reason in setOf("network", "service", "rate_limit") ||
                        (failure.reason == "request" && finalSendCode(failure.detail) == null && failure.detail.contains("RATE_LIMIT"))
                    if (retry) {
                        retryJob?.cancel()
                        // Not a child of this send, which would stay active and turn the retry away.
                        retryJob = this@ServerChat.launch { scheduleRetryAfter(retryDelay) }
                        retryDelay = (retryDelay * 2).coerceAtMost(60_000L)
                        return@launch
                    }
                    // A refusal: the text goes back to the composer.
                    synchronized(outbox) { outbox.remove(item) }
                    ChatDirectory.failedSends = ChatDirectory.failedSends + item.tempId
                    ChatDirectory.addRejectedDraft(item.conversationId, item.text)
                    val list = ChatDirectory.messages[item.conversationId].orEmpty().filterNot { it.id == item.tempId }
                    publish(ChatDirectory.info, ChatDirectory.messages + (item.conversationId to list))
                    AppFeedback.show(chatRefusalText(finalSendCode(failure?.detail.orEmpty()) ?: "", store.language))
                    continue
                }
                retryDelay = 2_000L
                synchronized(outbox) { outbox.remove(item) }
                val list = ChatDirectory.messages[item.conversationId].orEmpty()
                    .map { if (it.id == item.tempId && sent != null) sent.copy(listKey = item.tempId) else it }
                publish(ChatDirectory.info, ChatDirectory.messages + (item.conversationId to list))
            }
            refresh()
        }
    }

    fun retryNow() {
        retryJob?.cancel()
        retryJob = null
        retryDelay = 2_000L
        resendOutbox()
    }

    fun markRead(conversationId: String) {
        if (closed || !ChatDirectory.isServer(conversationId)) return
        if ((unread[conversationId] ?: 0) > 0) {
            unread = unread + (conversationId to 0)
            publish(ChatDirectory.info)
        }
        launch { runCatching { auth.socialRpc("bf_mark_read", JSONObject().put("p_conversation", conversationId)) } }
    }

    /** Accepts or declines an incoming request. */
    fun answer(conversationId: String, accept: Boolean) {
        if (closed) return
        launch {
            try {
                auth.socialRpc("bf_answer_request", JSONObject().put("p_conversation", conversationId).put("p_accept", accept))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                say("Réponse non envoyée. Réessaie plus tard.", "Answer not sent. Try again later.", "لم يُرسل الرد. أعد المحاولة لاحقًا.")
            }
            refresh()
        }
    }

    /** Proposes (or, with [accept], answers) the exchange of phone numbers in a conversation. */
    fun requestNumberExchange(conversationId: String) = exchangeCall("bf_request_number_exchange", JSONObject().put("p_conversation", conversationId))

    fun answerNumberExchange(conversationId: String, accept: Boolean) =
        exchangeCall("bf_answer_number_exchange", JSONObject().put("p_conversation", conversationId).put("p_accept", accept))

    private fun exchangeCall(rpc: String, body: JSONObject) {
        if (closed) return
        launch {
            runCatching { auth.socialRpc(rpc, body) }.onFailure {
                if (it is CancellationException) throw it
                say("Action non confirmée. Réessaie plus tard.", "Action not confirmed. Try again later.", "لم يتم تأكيد الإجراء. أعد المحاولة لاحقًا.")
            }
            refresh()
        }
    }

    /** The other member's contact number once both agreed to the exchange; null otherwise. */
    suspend fun contactNumber(conversationId: String): String? = runCatching {
        JSONObject(auth.socialRpc("bf_contact_number", JSONObject().put("p_conversation", conversationId)))
            .optString("phone").takeIf { it.isNotBlank() && it != "null" }
    }.getOrNull()

    /** Which conversation is on screen (null: none); the heartbeat reports it. */
    fun watchTyping(conversationId: String?) {
        social.visibleConversation = conversationId
        readWatchReset.trySend(Unit)
    }

    /** A pushed message: shown at once when its conversation is known, then a reload. */
    fun handleMessagePayload(payload: String) {
        val root = runCatching { JSONObject(payload) }.getOrNull() ?: return refresh()
        val conversationId = root.optString("conversation_id")
        val message = toMessage(root.optJSONObject("message") ?: root)
        if (message != null && ChatDirectory.isServer(conversationId)) {
            val list = ChatDirectory.messages[conversationId].orEmpty()
            if (list.none { it.id == message.id }) {
                publish(ChatDirectory.info, ChatDirectory.messages + (conversationId to (list + message).sortedBy { it.sentAtMillis }))
            }
        }
        refresh()
    }

    /** A pushed read or delivery receipt: the ticks come with the next reload. */
    @Suppress("UNUSED_PARAMETER")
    fun handleReceiptPayload(payload: String) = refresh()

    fun refreshRequestQuota() {
        if (closed) return
        launch {
            runCatching { JSONObject(auth.socialRpc("bf_request_quota", JSONObject())) }.getOrNull()?.let {
                if (it.has("used")) ChatDirectory.requestsSentToday = it.optInt("used")
            }
        }
    }

    /** The server refused a request for today's quota: show it as used up. */
    fun quotaReached() {
        ChatDirectory.requestsSentToday = maxOf(ChatDirectory.requestsSentToday ?: 0, FREE_MESSAGE_REQUESTS_PER_DAY)
    }

    /** A bf_list_conversations / bf_open_conversation row; null when it lacks an id. */
    internal fun infoOf(o: JSONObject): ServerConversationInfo? {
        val id = o.optString("id").takeIf { it.isNotBlank() && it != "null" } ?: return null
        val other = o.optString("other_id").takeIf { isServerMemberId(it) } ?: return null
        return ServerConversationInfo(
            id = id,
            otherId = other,
            status = o.optString("status", "pending"),
            mine = o.optBoolean("mine"),
            wasRequest = o.optBoolean("was_request"),
            updatedAt = o.optString("updated_at"),
            createdAtMillis = parseIso(o.optString("created_at")) ?: 0L,
            exchangeStatus = o.optString("exchange_status").ifBlank { "none" },
            mySentCount = if (o.has("my_sent_count") && !o.isNull("my_sent_count")) o.optInt("my_sent_count") else null,
            unlocked = o.optBoolean("unlocked"),
        )
    }

    /** A server message row; null without a positive id. */
    internal fun toMessage(o: JSONObject): ChatMessage? {
        val id = o.optLong("id", 0L).takeIf { it > 0 } ?: return null
        val at = parseIso(o.optString("created_at")) ?: System.currentTimeMillis()
        return ChatMessage(
            id = id,
            mine = o.optString("sender_id") == store.serverUserId,
            text = o.optString("body"),
            time = clock(at),
            sentAtMillis = at,
            readAtMillis = parseIso(o.optString("read_at")) ?: 0L,
            deliveredAtMillis = parseIso(o.optString("delivered_at")) ?: 0L,
            listKey = id,
        )
    }

    /** The cursor for the next older page: the server's next_before, when present. */
    internal fun nextBeforeOf(page: JSONObject, msgs: List<ChatMessage>): Long? =
        if (page.has("next_before") && !page.isNull("next_before")) page.optLong("next_before").takeIf { it > 0 }
        else null

    private fun clock(at: Long): String =
        java.text.SimpleDateFormat("HH:mm", java.util.Locale.ROOT).format(java.util.Date(at))
}
