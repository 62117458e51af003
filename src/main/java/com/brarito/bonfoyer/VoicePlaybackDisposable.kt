/*
 * Returned from a DisposableEffect, so that leaving composition stops VoicePlayback through
 * dispose.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.DisposableEffectResult

/** Coupe la lecture audio quand l'effet quitte la composition. */
class VoicePlaybackDisposable : DisposableEffectResult {
    override fun dispose() {
        VoicePlayback.stop()
    }
}
