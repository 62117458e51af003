package com.brarito.bonfoyer

/**
 * State of a chat request: whether it was accepted and when.
 */
data class ChatRequestCard(
    /** `true` if the request was accepted. */
    val accepted: Boolean,
    /** Timestamp in milliseconds. */
    val atMillis: Long
)
