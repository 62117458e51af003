/*
 * Immutable value type for one chat message, with flags for deletion, masking, pinning, editing
 * and forwarding, plus optional reply, reaction and voice-note data.
 */
package com.brarito.bonfoyer.data

/**
 * Every field is a val, so any change means building a new instance with copy; sentAtMillis takes
 * the current clock reading at construction unless a value is passed.
 */
data class ChatMessage(
    val id: Long,
    val mine: Boolean,
    val text: String,
    val time: String,
    /** Send time in epoch milliseconds. */
    val sentAtMillis: Long = System.currentTimeMillis(),
    val deletedForEveryone: Boolean = false,
    val masked: Boolean = false,
    /** Id of the message this one replies to. */
    val replyToId: Long? = null,
    val reaction: String? = null,
    val pinned: Boolean = false,
    val edited: Boolean = false,
    val forwarded: Boolean = false,
    /** Path of the voice note file, if any. */
    val voicePath: String? = null,
    /** Duration of [voicePath] in millis. */
    val voiceDurationMs: Long = 0L,
    /** Read timestamp (ms); 0 when not yet read. */
    val readAtMillis: Long = 0L,
    /** Delivery timestamp (ms); 0 when not yet delivered. */
    val deliveredAtMillis: Long = 0L,
    val pending: Boolean = false,
    /** Key used for the message's list item. */
    val listKey: Long = 0L
)
