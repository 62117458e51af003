/*
 * Stores the message in reactionDetailsMessage, so composables reading that state recompose with
 * it.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState
import com.brarito.bonfoyer.data.ChatMessage

private fun openReactionDetails(message: ChatMessage, reactionDetailsMessage: MutableState<ChatMessage?>) {
    reactionDetailsMessage.value = message
}
