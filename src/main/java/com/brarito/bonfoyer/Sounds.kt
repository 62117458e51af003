/*
 * Plays short sound effects for notifications and for sent and received messages through one
 * shared SoundPool. ensure builds the pool on first use and starts loading all three raw sounds.
 * It records each sound id under its resource id. play checks the flags, looks up that id and
 * plays it at a fixed per-sound volume. warmUp calls ensure early.
 */
package com.brarito.bonfoyer

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool

// ===================================================================
// SOUNDS — effets sonores de l'app, joués via SoundPool.
// "Envoi" se joue à l'envoi, "Réception" à la réception d'un message.
// ===================================================================
object Sounds {
    // App SILENCIEUX : on ne joue AUCUN son (notifs / messages / envois) ; play() et warmUp()
    // ne font rien. Remettre à false pour réactiver tous les sons.
    private const val SILENT_APP = true

    /**
     * Null until the first ensure call, then reused for the life of the process.
     */
    private var pool: SoundPool? = null
    /**
     * Maps a raw resource id to the SoundPool sound id returned by load. play treats a missing
     * entry or 0 as not loaded.
     */
    private val ids = mutableMapOf<Int, Int>()

    // Réglage utilisateur : sons activés / désactivés.
    @Volatile var enabled: Boolean = true

    private fun ensure(ctx: Context): SoundPool {
        pool?.let { return it }
        val sp = SoundPool.Builder()
            .setMaxStreams(2)                       // nos quelques effets qui se chevauchent
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)   // effet système court
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build(),
            )
            .build()
        // The pool lives in a singleton, so the application context is used to avoid keeping an
        // Activity alive.
        val app = ctx.applicationContext
        listOf(R.raw.bf_message_recu, R.raw.bf_message_envoye, R.raw.bf_notification)
            .forEach { res -> ids[res] = sp.load(app, res, 1) }   // charge + décode en avance
        pool = sp
        return sp
    }

    /** Précharge les sons, pour un 1er son sans latence. */
    fun warmUp(context: Context) { if (!SILENT_APP) ensure(context) }

    /**
     * Fixed volumes, from the notification at 0.85 down to the quieter sent sound at 0.55.
     */
    fun notification(context: Context) = play(context, R.raw.bf_notification, 0.85f)
    fun messageReceived(context: Context) = play(context, R.raw.bf_message_recu, 0.8f)
    fun messageSent(context: Context) = play(context, R.raw.bf_message_envoye, 0.55f)

    /**
     * The play arguments are equal left and right volume, priority 1, loop 0 (play once) and rate
     * 1f (normal speed).
     */
    private fun play(context: Context, resId: Int, volume: Float) {
        // enabled is checked on every call, and @Volatile makes a change from another thread
        // visible here.
        if (SILENT_APP || !enabled) return
        val sp = ensure(context)
        val id = ids[resId]
        // Son chargé (le load est asynchrone) → on le joue ; sinon on le charge (appel suivant l'aura).
        if (id != null && id != 0) sp.play(id, volume, volume, 1, 0, 1f)
        else sp.load(context.applicationContext, resId, 1)
    }
}
