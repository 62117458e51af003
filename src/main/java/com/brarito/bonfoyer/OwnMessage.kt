/*
 * Immutable record of a message's id, text and send time in milliseconds.
 */
package com.brarito.bonfoyer

data class OwnMessage(
    val id: Long,
    val text: String,
    val sentAtMillis: Long,
)
