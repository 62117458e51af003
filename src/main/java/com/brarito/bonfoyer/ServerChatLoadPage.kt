/*
 * Fetches one page of a conversation's messages through the bf_list_messages call and converts
 * each JSON item into a ChatMessage. It returns the row, the messages and the cursor from
 * nextBeforeOf. Any failure other than cancellation yields null.
 */
package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.ChatMessage

import java.util.concurrent.CancellationException

import org.json.JSONArray
import org.json.JSONObject

/**
 * Load one page of a conversation's history; null when the load fails.
 */
internal suspend fun ServerChat.loadPage(row: ServerConversationInfo): Triple<ServerConversationInfo, ArrayList<ChatMessage>, Long?>? {
    return try {
        val raw = auth.socialRpc(
            "bf_list_messages",
            JSONObject().put("p_conversation", row.id).put("p_limit", ServerChat.MESSAGE_PAGE))
        val page = JSONObject(raw)
        val arr = page.optJSONArray("items") ?: JSONArray()
        val msgs = ArrayList<ChatMessage>()
        for (i in 0 until arr.length()) {
            // Entries that are not objects, or that toMessage maps to null, are skipped without
            // failing the page.
            arr.optJSONObject(i)?.let { toMessage(it) }?.let(msgs::add)
        }
        Triple(row, msgs, nextBeforeOf(page, msgs))
    } catch (e: Throwable) {
        // Cancellation is rethrown so the coroutine stops instead of being reported as a failed
        // page.
        if (e is CancellationException) throw e
        // A refused read of our own pending request is remembered.
        if (row.status == "pending" && row.mine && (e as? AuthFailure)?.reason == "request") {
            pendingReadRefused.add(row.id)
        }
        null
    }
}
