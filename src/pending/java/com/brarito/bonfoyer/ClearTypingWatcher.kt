/*
 * Effect cleanup that unregisters the server chat's typing watcher by passing null on dispose.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.DisposableEffectResult

internal class ClearTypingWatcher(
    private val store: NativeStore,
) : DisposableEffectResult {
    override fun dispose() {
        store.serverSocial?.chat?.watchTyping(null)
    }
}
