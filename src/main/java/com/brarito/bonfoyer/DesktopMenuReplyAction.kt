/*
 * Desktop menu action that makes this message the reply target, then sets desktopMenuMessageId to
 * null.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState
import com.brarito.bonfoyer.data.ChatMessage

private class DesktopMenuReplyAction(
    private val message: ChatMessage,
    private val replyingToId: MutableState<Long?>,
    private val desktopMenuMessageId: MutableState<Long?>,
) : () -> Unit {
    override fun invoke() {
        replyingToId.value = message.id
        desktopMenuMessageId.value = null
    }
}
