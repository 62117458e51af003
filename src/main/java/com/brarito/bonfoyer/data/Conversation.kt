/*
 * Holds one profile's message list with an unread count and request flag.
 */
package com.brarito.bonfoyer.data

data class Conversation(
    val id: String,
    val profileId: String,
    val unread: Int = 0,
    val requested: Boolean = false,
    val messages: List<ChatMessage>
)
