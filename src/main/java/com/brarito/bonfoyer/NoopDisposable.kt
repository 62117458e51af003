/*
 * Effect result for effects that need no cleanup, so disposing does nothing.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.DisposableEffectResult

private class NoopDisposable : DisposableEffectResult {
    override fun dispose() = Unit
}
