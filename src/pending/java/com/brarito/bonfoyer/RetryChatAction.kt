/*
 * Zero-argument callback that asks the server chat to retry its connection now. It does nothing
 * when chatApi is null.
 */
package com.brarito.bonfoyer

// Relance immédiatement la connexion du chat serveur, s'il existe.
private class RetryChatAction(private val chatApi: ServerChat?) : () -> Unit {
    override fun invoke() {
        chatApi?.retryNow()
    }
}
