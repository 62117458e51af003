/*
 * Sums the signed horizontal movement of each drag into a local offset, resetting it when a drag
 * starts, and checks the total only when the pointer lifts, writing the result into the shared
 * stage state.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.math.abs

/**
 * Swipe gesture on the intro screen: a horizontal drag of more than 60 px
 * toggles between the two intro stages.
 */
internal class WelcomeIntroScreenDragHandler(
    private val stage: MutableIntState,
) {
    /**
     * Suspends while the gesture detector keeps listening, so each call sets up its own offset.
     */
    suspend operator fun invoke(scope: PointerInputScope) {
        // Horizontal swipes move between the two intro stages.
        var dragOffset = 0f
        // Deltas carry their sign, so a back-and-forth drag can cancel out; for example, +80 then
        // -30 nets 50 and changes nothing.
        scope.detectHorizontalDragGestures(
            onDragStart = { dragOffset = 0f },
            onDragEnd = {
                if (abs(dragOffset) > 60f) {
                    // Only 0 becomes 1; any other value, for example 2, becomes 0.
                    stage.intValue = if (stage.intValue == 0) 1 else 0
                }
            },
        ) { _, amount ->
            dragOffset += amount
        }
    }
}
