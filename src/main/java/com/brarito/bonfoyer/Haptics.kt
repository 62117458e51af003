/*
 * Plays short vibration patterns for UI events, all gated by the shared enabled flag. The
 * View-based calls go through buzz, which tries the device vibrator through buzzContext and falls
 * back to the view's own haptic feedback when that returns false. message works from a Context
 * alone and hands the result to its caller. buzzContext picks the vibrator service by API level,
 * builds a one-shot waveform and turns any thrown exception into false.
 */
package com.brarito.bonfoyer

import android.content.Context
import android.media.AudioAttributes
import android.os.Build
import android.os.VibrationAttributes
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.HapticFeedbackConstants
import android.view.View

/**
 * Feedback tactile natif. Toujours best-effort : jamais de crash, repli
 * sur le retour système de la vue si la vibration échoue. Réglage
 * global via [enabled] :
 *  - confirm : double coup discret.
 *  - like    : double coup léger.
 *  - message : un coup subtil.
 *  - tick    : picotement très discret.
 *  - system  : coup système natif de la vue.
 */
object Haptics {

    /**
     * Volatile so a change made on one thread is seen by calls from any other; every public entry
     * checks it first.
     */
    @Volatile
    var enabled: Boolean = true

    /**
     * Timings alternate off and on durations in milliseconds (no delay, 45 on, 60 off, 45 on), and
     * amplitudes line up index by index, so the off steps are 0.
     */
    fun confirm(view: View) = buzz(
        view,
        longArrayOf(0, 45, 60, 45),
        intArrayOf(0, 200, 0, 200),
    )

    fun like(view: View) = buzz(
        view,
        longArrayOf(0, 35, 60, 35),
        intArrayOf(0, 210, 0, 210),
    )

    /**
     * Returns true when a vibration was started or haptics are disabled, and false when no usable
     * vibrator exists or the call threw.
     */
    fun message(context: Context): Boolean = buzzContext(
        context,
        longArrayOf(0, 70),
        intArrayOf(0, 210),
    )

    fun tick(view: View) = buzz(
        view,
        longArrayOf(0, 12),
        intArrayOf(0, 110),
    )

    fun system(view: View) {
        if (!enabled) return
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
    }

    private fun buzz(view: View, timings: LongArray, amplitudes: IntArray) {
        if (!enabled) return
        // Essai materiel dedie (permission VIBRATE), repli sur le
        // retour systeme de la vue si echec.
        val context = view.context
        // The fallback runs only on a false result: no vibrator, or an exception while vibrating.
        if (!buzzContext(context, timings, amplitudes)) {
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        }
    }

    @Suppress("DEPRECATION")
    private fun buzzContext(context: Context, timings: LongArray, amplitudes: IntArray): Boolean {
        if (!enabled) return true
        return runCatching {
            val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val manager =
                    context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager
                manager?.defaultVibrator
            } else {
                context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            }
            if (vibrator != null && vibrator.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Sans contrôle d'amplitude : amplitude par défaut (-1) ou silence (0).
                    val safeAmplitudes = if (vibrator.hasAmplitudeControl()) amplitudes else {
                        // Example: amplitudes 0, 200, 0, 200 become 0, -1, 0, -1, keeping silent
                        // steps silent and using the device default strength for the rest.
                        IntArray(amplitudes.size) { if (amplitudes[it] == 0) 0 else -1 }
                    }
                    // Repeat index -1 plays the waveform once.
                    val effect = VibrationEffect.createWaveform(timings, safeAmplitudes, -1)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        vibrator.vibrate(effect, VibrationAttributes.createForUsage(VibrationAttributes.USAGE_TOUCH))
                    } else {
                        vibrator.vibrate(
                            effect,
                            AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                                .build(),
                        )
                    }
                } else {
                    // Before API 26 only the timing pattern is used and the amplitudes are
                    // ignored.
                    vibrator.vibrate(timings, -1)
                }
                true
            } else {
                // False here lets buzz fall back to the view's own feedback.
                false
            }
        }.getOrDefault(false)
    }
}
