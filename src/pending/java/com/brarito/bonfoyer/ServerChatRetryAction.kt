/*
 * Calls retryNow on the server chat when one exists, and otherwise does nothing.
 */
package com.brarito.bonfoyer

internal class ServerChatRetryAction(private val chat: ServerChat?) : () -> Unit {
    override fun invoke() {
        chat?.let { serverChat -> serverChat.retryNow() }
    }
}
