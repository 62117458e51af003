/*
 * At the end of a vertical drag, closes the photo viewer when the offset exceeds 220 or the
 * velocity exceeds 2500 in either direction. Otherwise it animates dragY back to 0.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.core.animate
import androidx.compose.runtime.MutableFloatState
import kotlin.math.abs

/** Ferme le visualiseur ou ramène la photo à sa position centrale après un geste vertical. */
internal class PhotoDragEndHandler(
    private val onClose: () -> Unit,
    private val dragY: MutableFloatState
) {

    suspend fun handle(velocity: Float) {
        val currentDragY = dragY.floatValue
        if (abs(currentDragY) > 220f || abs(velocity) > 2500f) {
            onClose()
        } else {
            // handle suspends until this return animation ends.
            animate(initialValue = currentDragY, targetValue = 0f) { value, _ -> dragY.floatValue = value }
        }
    }
}
