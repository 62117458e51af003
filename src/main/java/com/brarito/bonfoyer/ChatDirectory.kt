/*
 * Keeps one process-wide, Compose-observable snapshot of server conversations, their loaded
 * messages and per-chat info, plus session state such as failed sends, paging flags and rejected
 * drafts. Refreshes go through publish, which replaces all three maps and bumps version; clear
 * resets the session state first and then publishes empty maps. A conversation counts as a server
 * one only while its id is a key of info, and most queries and both callback forwarders check that
 * first. The callbacks do nothing until other code assigns them.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.brarito.bonfoyer.data.ChatMessage
import com.brarito.bonfoyer.data.Conversation

/**
 * Shared holder for the server conversations, their loaded messages and the per‑chat server info.
 *
 * The mutable values are Compose‑snapshot state, so editing them from plain (non‑`@Composable`)
 * functions recomposes any composable reading them.
 */
object ChatDirectory {
    /**
     * Stays null until assigned elsewhere; while null, noteDeleted and markReadOnServer silently
     * do nothing.
     */
    internal var deleteAction: ((String) -> Unit)? = null
    internal var markReadAction: ((String) -> Unit)? = null

    var conversations: List<Conversation> by mutableStateOf(emptyList())
        private set
    var messages: Map<String, List<ChatMessage>> by mutableStateOf(emptyMap())
        private set
    var info: Map<String, ServerConversationInfo> by mutableStateOf(emptyMap())
        private set

    // Bumped on every publish so readers re‑emit and pick up conversations that arrive later.
    var version: Int by mutableIntStateOf(0)
        private set

    fun clear() {
        // Reset the per‑session state as well as the published snapshot.
        requestsSentToday = null
        rejectedDrafts = emptyMap()
        failedSends = emptySet()
        hasOlder = emptySet()
        loadingOlder = emptySet()
        messagesLoaded = emptySet()
        publish(emptyList(), emptyMap(), emptyMap())
    }

    /**
     * Replaces the whole snapshot (directory + per‑thread messages + per‑chat info) and bumps
     * [version] once, so a refresh publishes a consistent view.
     */
    fun publish(
        convs: List<Conversation>,
        msgs: Map<String, List<ChatMessage>>,
        infos: Map<String, ServerConversationInfo>,
    ) {
        // The maps are replaced wholesale, not merged, so any id missing from the new maps
        // disappears from the snapshot.
        info = infos
        messages = msgs
        conversations = convs
        version += 1
    }

    fun isServer(conversationId: String): Boolean = conversationId in info

    // Last time (epoch ms) each conversation reported typing; it counts as typing for 4 seconds.
    var typingAt: Map<String, Long> by mutableStateOf(emptyMap())

    /**
     * A missing entry reads as 0 and so is never typing. Example: typingAt is 10_000; at now
     * 13_999 the check is 10_000 > 9_999, true; at 14_000 it is 10_000 > 10_000, false.
     */
    fun isTyping(conversationId: String): Boolean =
        (typingAt[conversationId] ?: 0L) > System.currentTimeMillis() - 4000L

    // Conversations whose messages have already been loaded this session.
    var messagesLoaded: Set<String> by mutableStateOf(emptySet())
    // Local ids of messages whose send failed.
    var failedSends: Set<Long> by mutableStateOf(emptySet())
    // Server conversations with older pages available.
    var hasOlder: Set<String> by mutableStateOf(emptySet())
    var loadingOlder: Set<String> by mutableStateOf(emptySet())

    /**
     * Returns null for a conversation without server info. Example: mySentCount 5, and shown has 3
     * mine messages of which 1 is pending, so the result is max(5 + 1, 3) = 6.
     */
    fun serverMessagesUsed(conversationId: String, shown: List<ChatMessage>): Int? {
        val count = info[conversationId]?.mySentCount ?: return null
        // The server count plus pending sends, but never fewer than my messages on screen.
        return maxOf(count + shown.count { it.mine && it.pending }, shown.count { it.mine })
    }

    /**
     * Unknown ids are ignored, and version is bumped only on a real change, so readers do not
     * re-emit for an unchanged count.
     */
    fun setSentCount(conversationId: String, count: Int) {
        val current = info[conversationId] ?: return
        if (current.mySentCount != count) {
            info = info + (conversationId to current.copy(mySentCount = count))
            version += 1
        }
    }

    // How many requests were sent today; `null` when unknown.
    var requestsSentToday: Int? by mutableStateOf(null)
    // Conversation id → all rejected draft text not yet sent again, newline-joined in order.
    var rejectedDrafts: Map<String, String> by mutableStateOf(emptyMap())

    // Write-only: setting a pair appends it to [rejectedDrafts]; reading always gives null.
    var rejectedDraft: Pair<String, String>?
        get() = null
        set(value) {
            if (value != null) addRejectedDraft(value.first, value.second)
        }

    fun addRejectedDraft(conversationId: String, text: String) {
        // Blank text is dropped. Example: an existing "a" plus "b" gives "a\nb", while a blank or
        // absent entry is replaced by the new text.
        if (!text.isBlank()) {
            val existing = rejectedDrafts[conversationId]
            rejectedDrafts = rejectedDrafts + (conversationId to if (existing.isNullOrBlank()) text else "$existing\n$text")
        }
    }

    /**
     * Ids without server info are treated as local-only and never reach the delete callback.
     */
    fun noteDeleted(conversationId: String) {
        if (isServer(conversationId)) deleteAction?.invoke(conversationId)
    }

    fun markReadOnServer(conversationId: String) {
        if (isServer(conversationId)) markReadAction?.invoke(conversationId)
    }

    // The conversation with this profile, matched by id only.
    fun forProfile(profileId: String): ServerConversationInfo? =
        info.values.firstOrNull { it.otherId == profileId }

    /**
     * False both when no conversation with the profile exists and when it is not a pending request
     * of mine.
     */
    fun requestAwaitingFor(profileId: String): Boolean =
        forProfile(profileId)?.let { it.status == "pending" && it.mine } == true

    fun awaitingReply(conversationId: String): Boolean =
        info[conversationId]?.let { it.status == "pending" && it.mine } == true

    // Drops every conversation with this profile from the snapshot.
    fun removeProfile(profileId: String) {
        // All matching ids are collected first, so several conversations with one profile leave in
        // a single publish and a single version bump.
        val ids = info.values.filter { it.otherId == profileId }.map { it.id }.toSet()
        if (ids.isEmpty()) return
        publish(conversations.filterNot { it.id in ids }, messages - ids, info - ids)
    }
}
