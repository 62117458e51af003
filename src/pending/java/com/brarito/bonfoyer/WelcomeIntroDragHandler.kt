/*
 * Adds up the signed drag deltas in a local offset that resets when each drag starts, and when a
 * drag ends past the threshold flips the shared stage value.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import q.e
import kotlin.math.abs

// Switches between the two intro stages once a drag has moved more than 60 px.
private suspend fun PointerInputScope.handleIntroDrag(stageState: MutableIntState) {
    var dragOffset = 0f
    e(
        onDragStart = { dragOffset = 0f },
        onDragEnd = {
            if (abs(dragOffset) > 60f) {
                // Only a stage of exactly 0 becomes 1, and any other value becomes 0, so a drag of
                // 61 px or -61 px each flip 0 to 1.
                stageState.intValue = if (stageState.intValue == 0) 1 else 0
            }
        },
        onDrag = { _: PointerInputChange, delta: Float ->
            dragOffset += delta
        }
    )
}
