/*
 * Turns horizontal drags on a card into offsets of a shared Animatable, and tracks in a
 * MutableState flag whether the drag has gone far enough. collectSwipeDrag installs the detector.
 * Each drag step goes through onDragDelta, which clamps the new offset and launches dragUpdateJob.
 * An ended drag launches dragStartJob with onHide and the flag, while a cancelled drag clears the
 * flag and launches dragReleaseJob. All coroutine work is launched in the caller's scope, because
 * the detector's callbacks are not suspending.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Suspends for as long as detectHorizontalDragGestures keeps listening, so it must be called from
 * the pointer input scope passed as cardState.
 */
suspend fun collectSwipeDrag(
    scope: CoroutineScope,
    drag: Animatable<Float, AnimationVector1D>,
    onHide: () -> Unit,
    thresholdReached: MutableState<Boolean>,
    haptic: HapticFeedback,
    cardState: PointerInputScope,
) {
    cardState.detectHorizontalDragGestures(
        onDragEnd = {
            launchDragCollector(scope, drag, cardState, onHide, thresholdReached)
        },
        onDragCancel = { onDragReleased(scope, thresholdReached, drag) },
        onHorizontalDrag = { swipeEvent, dragDelta ->
            onDragDelta(
                drag,
                cardState,
                haptic,
                scope,
                thresholdReached,
                swipeEvent,
                dragDelta
            )
        },
    )
}

/**
 * The flag is passed on untouched, so dragStartJob sees whatever value the last drag step left in
 * it.
 */
fun launchDragCollector(
    scope: CoroutineScope,
    drag: Animatable<Float, AnimationVector1D>,
    cardState: PointerInputScope,
    onHide: () -> Unit,
    thresholdReached: MutableState<Boolean>,
) {
    scope.launch {
        dragStartJob(drag, cardState, onHide, thresholdReached)
    }
}

fun onDragReleased(
    scope: CoroutineScope,
    thresholdReached: MutableState<Boolean>,
    drag: Animatable<Float, AnimationVector1D>,
) {
    // The flag is cleared before the job is launched, so it is already false when dragReleaseJob
    // starts.
    thresholdReached.value = false
    scope.launch {
        dragReleaseJob(drag)
    }
}

fun onDragDelta(
    drag: Animatable<Float, AnimationVector1D>,
    cardState: PointerInputScope,
    haptic: HapticFeedback,
    scope: CoroutineScope,
    thresholdReached: MutableState<Boolean>,
    swipeEvent: PointerInputChange,
    dragDelta: Float,
) {
    // Consuming the change keeps parent scrollable layouts from also reacting to this movement.
    swipeEvent.consume()
    val pos = drag.value
    val rawX = pos + dragDelta
    val maxX = cardState.size.width.toFloat()
    // Clamped to one card width either way: a 400 px card at offset 380 with delta 50 gives raw
    // 430, which becomes 400.
    val x = rawX.coerceIn(-maxX, maxX)
    // Crossing 28% of the card width sets the flag (with a haptic tick); dropping back clears it.
    val trigger = abs(x) >= maxX * 0.28f
    // Only the crossing fires the haptic, so holding past the line does not repeat it. On a 400 px
    // card the line is at 112 px.
    if (trigger && !thresholdReached.value) {
        thresholdReached.value = true
        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
    } else if (!trigger && thresholdReached.value) {
        thresholdReached.value = false
    }
    // Each delta launches its own job with the absolute clamped x rather than the delta.
    scope.launch {
        dragUpdateJob(drag, x)
    }
}
