/*
 * Decides what happens when a drag is released. If the offset exceeds 28% of the width, the card
 * flings to the edge in the drag's direction and is hidden; otherwise it springs back to 0. For
 * example, with a width of 1000px the threshold is 280, so a drag of 300 flings to 1000, while a
 * drag of -200 returns to 0.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

/** Flings the card off screen when dragged past 28% of its width, otherwise springs it back. */
internal suspend fun swipeHideThresholdRelease(
    drag: Animatable<Float, AnimationVector1D>, inputScope: PointerInputScope,
    onHide: () -> Unit, thresholdReached: MutableState<Boolean>
) {
    val w = inputScope.size.width
    if (kotlin.math.abs(drag.value) > w * 0.28f) {
        val target = if (drag.value > 0f) w.toFloat() else -w.toFloat()
        drag.animateTo(target, tween(durationMillis = 150))
        // onHide runs only after the 150ms fling finishes, so the card is already off screen. If
        // the animation is cancelled, animateTo throws and onHide is skipped.
        onHide()
    } else {
        drag.animateTo(0f, spring(dampingRatio = 0.86f, stiffness = 600f))
    }
    // The flag is cleared in both branches, after the animation ends.
    thresholdReached.value = false
}
