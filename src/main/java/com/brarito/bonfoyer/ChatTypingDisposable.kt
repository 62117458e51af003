/*
 * A disposal result that calls watchTyping with null on the server chat when its effect leaves
 * composition.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.DisposableEffectResult

class ChatTypingDisposable(
    private val store: NativeStore,
) : DisposableEffectResult {
    override fun dispose() {
        store.serverSocial?.chat?.watchTyping(null)
    }
}
