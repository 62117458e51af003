/*
 * Click handler that stores this message in reactionDetailsMessage, so observers of that state can
 * show its reaction details.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState
import com.brarito.bonfoyer.data.ChatMessage

private class ShowReactionDetailsAction(
    private val message: ChatMessage,
    private val reactionDetailsMessage: MutableState<ChatMessage?>,
) : () -> Unit {
    override fun invoke() {
        reactionDetailsMessage.value = message
    }
}
