/*
 * Checks that a map of chat threads comes back unchanged from encodeChatHistory then
 * decodeChatHistory, and that decoding drops what it cannot read instead of failing.
 */
package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.ChatMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatHistoryTest {
    @Test
    fun historyRoundTripsAndSkipsUnreadableThreads() {
        val thread = listOf(
            ChatMessage(1, mine = true, text = "Salut", time = "10:00", sentAtMillis = 5),
            ChatMessage(2, mine = false, text = "Bonjour", time = "10:01", sentAtMillis = 6, replyToId = 1, reaction = "❤"),
        )
        val decoded = decodeChatHistory(encodeChatHistory(mapOf("p1" to thread)))
        assertEquals(mapOf("p1" to thread), decoded)

        // Thread p1 is a string, not a message list, so it is dropped whole; p2 has two messages
        // that both use id 3, and only the first one, with text a, is kept.
        val damaged = """{"p1":"not a thread","p2":[{"id":3,"mine":true,"text":"a","time":"t","sentAtMillis":1},{"id":3,"mine":false,"text":"b","time":"t","sentAtMillis":2}]}"""
        assertEquals(listOf("p2"), decodeChatHistory(damaged).keys.toList())
        assertEquals(listOf("a"), decodeChatHistory(damaged).getValue("p2").map { it.text })
        // A top-level array is not a map of threads, so it decodes to an empty map.
        assertEquals(emptyMap<String, List<ChatMessage>>(), decodeChatHistory("[]"))
    }
}
