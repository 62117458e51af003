/*
 * Desktop menu action that passes the message to reportMessageTarget for reporting, then sets
 * desktopMenuMessageId to null.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState
import com.brarito.bonfoyer.data.ChatMessage

private class DesktopMenuReportAction(
    private val message: ChatMessage,
    private val reportMessageTarget: MutableState<ChatMessage?>,
    private val desktopMenuMessageId: MutableState<Long?>,
) : () -> Unit {
    override fun invoke() {
        reportMessageTarget.value = message
        desktopMenuMessageId.value = null
    }
}
