/*
 * Sleeps for the given backoff and clears retryJob. It then resends the outbox only if the chat is
 * not closed and the outbox, read under its lock, still has entries.
 */
package com.brarito.bonfoyer

import kotlinx.coroutines.delay

/** Wait out the backoff, then resend whatever is still in the outbox. */
internal suspend fun ServerChat.scheduleRetryAfter(delayMs: Long) {
    delay(delayMs)
    retryJob = null
    if (!closed && synchronized(outbox) { outbox.isNotEmpty() }) resendOutbox()
}
