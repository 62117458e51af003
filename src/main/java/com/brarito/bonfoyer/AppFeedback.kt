/*
 * Keeps a shared flow with 8 extra buffer slots, plus one lock-guarded fallback slot. show fills
 * that slot, and the next subscription drains it.
 */
package com.brarito.bonfoyer

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.onSubscription

/**
 * Bridge for single-line user feedback.
 *
 * Any screen may call [show]; a collector of [messages] displays the text. A message
 * that cannot be delivered right away (no collector, or the buffer is full) is kept as
 * the single waiting message and handed to the next subscriber.
 */
object AppFeedback {
    private var waiting: String? = null

    private val _messages = MutableSharedFlow<String>(extraBufferCapacity = 8)

    private val lock = Any()

    val messages: SharedFlow<String> = _messages.asSharedFlow().onSubscription {
        // The slot is read and cleared under the lock, so only one subscriber gets it. The emit
        // happens outside the lock because it suspends, and it goes only to this new collector.
        val pending = synchronized(lock) {
            val text = waiting
            waiting = null
            text
        }
        if (pending != null) {
            emit(pending)
        }
    }

    fun show(text: String) {
        synchronized(lock) {
            // The subscriber check is needed because tryEmit with no subscribers and no replay
            // succeeds and drops the text.
            if (_messages.subscriptionCount.value == 0 || !_messages.tryEmit(text)) {
                waiting = text
            }
        }
    }
}
