/*
 * Holds a message to be sent; volatile inFlight and lastTryAt make their writes visible across
 * threads.
 */
package com.brarito.bonfoyer

private data class Outgoing(
    val conversationId: String,
    val clientId: String,
    val tempId: Long,
    val text: String,
    val sentAt: Long,
    @Volatile var inFlight: Boolean = false,
    @Volatile var lastTryAt: Long = 0L
)
