/*
 * Tracks whether the chat should keep following the newest message, changing that flag only while
 * the user drags a non-empty list, and resets the waiting count to zero whenever following
 * resumes.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class FollowLatestCollector(
    private val followLatestMessage: MutableState<Boolean>,
    private val waitingMessageCount: MutableIntState
) : FlowCollector<Triple<Boolean, Boolean, Int>> {
    override suspend fun emit(value: Triple<Boolean, Boolean, Int>) {
        val (dragging, lastVisible, messageCount) = value
        if (dragging && messageCount > 0) {
            followLatestMessage.value = lastVisible
            if (followLatestMessage.value) waitingMessageCount.intValue = 0
        }
    }
}
