/*
 * Stops voice playback when the owning DisposableEffect leaves composition.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.DisposableEffectResult

class OnDisposeVoicePlayback : DisposableEffectResult {
    override fun dispose() {
        VoicePlayback.stop()
    }
}
