/*
 * Menu label that reads Unpin for a pinned message and Pin otherwise, each passed to tr with a
 * French form.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import com.brarito.bonfoyer.data.ChatMessage

private class PinLabel(
    private val message: ChatMessage
) {
    @Composable
    operator fun invoke() {
        Text(if (message.pinned) tr("Désépingler", "Unpin") else tr("Épingler", "Pin"))
    }
}
