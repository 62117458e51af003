/*
 * Keeps at most one MediaPlayer for voice notes and publishes the playing path and progress as
 * Compose state. toggle always stops the current player before creating another one, and progress
 * only moves when refresh is called.
 */
package com.brarito.bonfoyer

import android.media.MediaPlayer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** Écoute globale d'un vocal. Un échec de lecture (fichier disparu) est ignoré sans bruit. */
object VoicePlayback {
    private var player: MediaPlayer? = null
    var playingPath by mutableStateOf<String?>(null)
        private set
    var progress by mutableFloatStateOf(0f)   // 0..1 du vocal en cours
        private set

    fun refresh() {
        val p = player ?: return
        runCatching {
            // A zero or negative duration leaves progress unchanged, and any exception thrown by
            // the player here is swallowed.
            if (p.duration > 0) progress = (p.currentPosition.toFloat() / p.duration)
                .coerceIn(0f, 1f)
        }
    }

    fun stop() {
        player?.let {
            runCatching { it.stop() }
            runCatching { it.release() }
        }
        player = null
        playingPath = null
        progress = 0f
    }

    fun toggle(path: String) {
        // Toggling the path that is already playing only stops it; if setup throws, nothing is
        // left playing.
        if (playingPath == path) { stop(); return }
        stop()
        val mp = MediaPlayer()
        runCatching {
            mp.apply {
                setDataSource(path)
                setOnCompletionListener { this@VoicePlayback.stop() }
                prepare(); start()
            }
        }.onFailure { runCatching { mp.release() }; return }
        player = mp
        playingPath = path
        progress = 0f
    }
}
