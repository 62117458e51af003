/*
 * Calls retryNow only when the outbox, checked under its own lock, is non-empty.
 */
package com.brarito.bonfoyer

/** On open, retry right away if the outbox still holds messages. */
private fun ServerChat.retryIfOutbox() {
    if (synchronized(outbox) { outbox.isNotEmpty() }) retryNow()
}
