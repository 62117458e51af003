/*
 * Shows one celebration at a time through Compose snapshot state and keeps up to three more in a
 * queue. show displays at once when nothing is showing and otherwise queues the celebration, while
 * dismiss promotes the oldest queued one.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.mutableStateOf

object Celebrations {
    private val currentState = mutableStateOf<Celebration?>(null)
    private val waiting = ArrayDeque<Celebration>()
    private const val MAX_WAITING = 3

    val current: Celebration?
        get() = currentState.value

    private fun setCurrent(value: Celebration?) {
        currentState.value = value
    }

    fun show(title: String, subtitle: String = "") {
        val celebration = Celebration(title, subtitle)
        if (current == null) {
            setCurrent(celebration)
        } else if (current?.title != title || current?.subtitle != subtitle) {
            if (waiting.none { it.title == title && it.subtitle == subtitle }) {
                // When three are waiting, the oldest is dropped, so a fourth distinct one evicts
                // the first queued.
                if (waiting.size >= MAX_WAITING) waiting.removeFirst()
                waiting.addLast(celebration)
            }
        }
    }

    fun dismiss() {
        setCurrent(if (waiting.isNotEmpty()) waiting.removeFirst() else null)
    }
}
