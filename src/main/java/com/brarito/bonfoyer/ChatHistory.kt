/*
 * Converts chat threads, keyed by profile id, to and from a JSON string, and supplies pure helpers
 * that return edited copies of messages. Decoding is lenient: unreadable input gives an empty map,
 * and unreadable threads or messages are dropped. The helpers never mutate their input. Deleted or
 * masked messages refuse pins and reactions and cannot be reply targets. New ids come from
 * allocateChatMessageIds, which picks unused ids above the current maximum.
 */
package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.ChatMessage
import org.json.JSONArray
import org.json.JSONObject

/**
 * Example: ids [3, 5] with count 2 give start 5 and the result [6, 7]. With ids [Long.MAX_VALUE,
 * 1], next wraps to 1, which is taken, so it yields 2. A negative maximum is clamped so the first
 * candidate is 1, and count 0 gives an empty list. Each issued id joins used, so one batch never
 * repeats an id.
 */
internal fun allocateChatMessageIds(messages: List<ChatMessage>, count: Int): List<Long> {
    require(count >= 0)
    val used = messages.mapTo(LinkedHashSet()) { it.id }
    val start = (messages.maxOfOrNull { it.id } ?: 0L).coerceAtLeast(0L)
    var next = if (start == Long.MAX_VALUE) 1L else start + 1L
    return List(count) {
        // Skip ids already taken, wrapping past Long.MAX_VALUE back to 1.
        while (next in used) {
            next = if (next == Long.MAX_VALUE) 1L else next + 1L
        }
        used.add(next)
        val id = next
        next = if (next == Long.MAX_VALUE) 1L else next + 1L
        id
    }
}

/**
 * Input that is not a JSON object yields an empty map. Missing optional flags default to false and
 * voiceDurationMs to 0, a blank voicePath becomes null, and duplicate ids keep only the first
 * message.
 */
internal fun decodeChatHistory(raw: String): Map<String, List<ChatMessage>> = runCatching {
    val root = JSONObject(raw)
    buildMap {
        root.keys().forEach { profileId ->
            // Skip an unreadable thread instead of rejecting the whole local cache.
            val array = runCatching { root.getJSONArray(profileId) }.getOrNull() ?: return@forEach
            val thread = (0 until array.length()).mapNotNull { index ->
                runCatching {
                    val item = array.getJSONObject(index)
                    ChatMessage(
                        id = item.getLong("id"),
                        mine = item.getBoolean("mine"),
                        text = item.getString("text"),
                        time = item.getString("time"),
                        sentAtMillis = item.getLong("sentAtMillis"),
                        deletedForEveryone = item.optBoolean("deletedForEveryone"),
                        masked = item.optBoolean("masked"),
                        replyToId = if (item.isNull("replyToId")) null else item.getLong("replyToId"),
                        reaction = if (item.isNull("reaction")) null else item.getString("reaction"),
                        pinned = item.optBoolean("pinned"),
                        edited = item.optBoolean("edited"),
                        forwarded = item.optBoolean("forwarded"),
                        voicePath = if (item.isNull("voicePath")) null else item.optString("voicePath").takeUnless(String::isBlank),
                        voiceDurationMs = item.optLong("voiceDurationMs"),
                    )
                }.getOrNull()
            }.distinctBy { it.id }
            put(profileId, thread)
        }
    }
}.getOrDefault(emptyMap())

/**
 * Nullable fields are written as JSONObject.NULL rather than omitted, so that decodeChatHistory's
 * isNull checks read them back as null.
 */
internal fun encodeChatHistory(history: Map<String, List<ChatMessage>>): String {
    val root = JSONObject()
    history.forEach { (profileId, messages) ->
        root.put(
            profileId,
            JSONArray().apply {
                for (message in messages) {
                    put(
                        JSONObject()
                            .put("id", message.id)
                            .put("mine", message.mine)
                            .put("text", message.text)
                            .put("time", message.time)
                            .put("sentAtMillis", message.sentAtMillis)
                            .put("deletedForEveryone", message.deletedForEveryone)
                            .put("masked", message.masked)
                            .put("replyToId", message.replyToId ?: JSONObject.NULL)
                            .put("reaction", message.reaction ?: JSONObject.NULL)
                            .put("pinned", message.pinned)
                            .put("edited", message.edited)
                            .put("forwarded", message.forwarded)
                            .put("voicePath", message.voicePath ?: JSONObject.NULL)
                            .put("voiceDurationMs", message.voiceDurationMs),
                    )
                }
            },
        )
    }
    return root.toString()
}

/**
 * Text and voice fields are kept while per-message state is reset; the caller supplies a fresh id,
 * for example from allocateChatMessageIds.
 */
internal fun forwardedChatMessage(message: ChatMessage, id: Long, time: String, sentAtMillis: Long) =
    message.copy(
        id = id,
        mine = true,
        time = time,
        sentAtMillis = sentAtMillis,
        deletedForEveryone = false,
        masked = false,
        replyToId = null,
        reaction = null,
        pinned = false,
        edited = false,
        forwarded = true,
    )

// Marks the message masked and clears its reaction and pin.
internal fun maskMessage(message: ChatMessage) =
    message.copy(masked = true, reaction = null, pinned = false)

// A deleted or masked message is left unchanged, so it can never be pinned.
internal fun pinMessage(message: ChatMessage): ChatMessage =
    if (message.deletedForEveryone || message.masked) message else message.copy(pinned = !message.pinned)

/**
 * Several messages may be pinned; the last visible one in list order wins.
 */
internal fun pinnedChatMessage(messages: List<ChatMessage>): ChatMessage? =
    messages.lastOrNull {
        it.pinned && !it.deletedForEveryone && !it.masked
    }

/**
 * A null reaction clears any existing one. Deleted or masked messages are returned unchanged.
 */
internal fun reactToMessage(message: ChatMessage, reaction: String?): ChatMessage =
    if (message.deletedForEveryone || message.masked) {
        message
    } else {
        message.copy(reaction = reaction)
    }

/**
 * Yields null when replyId is null or when no visible message with that id exists, so a reply
 * never points at a deleted or masked message.
 */
internal fun validChatReplyId(messages: List<ChatMessage>, replyId: Long?): Long? =
    replyId?.takeIf { id ->
        messages.any { it.id == id && !it.deletedForEveryone && !it.masked }
    }

/**
 * Since sentToday <= dailyLimit is checked first, dailyLimit - sentToday cannot go negative.
 * Example: sentToday 8 and dailyLimit 10 allow copies 2 (2 <= 2) but reject copies 3.
 */
internal fun forwardQuotaAllows(sentToday: Int, copies: Int, dailyLimit: Int): Boolean =
    sentToday >= 0 && copies > 0 && dailyLimit >= 0 && sentToday <= dailyLimit && copies <= dailyLimit - sentToday
