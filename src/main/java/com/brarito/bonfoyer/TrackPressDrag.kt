/*
 * Follows one pointer from its down event until it lifts or strays past touch slop. It reports
 * which happened through the two flags. The loop has no other exit, so the caller bounds it with a
 * timeout.
 */
package com.brarito.bonfoyer

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.jvm.internal.Ref

internal suspend fun AwaitPointerEventScope.trackPressDrag(
    down: PointerInputChange,
    released: Ref.BooleanRef,
    dragged: Ref.BooleanRef
) {
    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Initial)
        val change = event.changes.firstOrNull { it.id == down.id }
        // A missing change for this pointer id counts as a release too.
        if (change == null || !change.pressed) {
            released.element = true
            return
        }
        // Distance is measured from the original down position, not from the previous event.
        if ((change.position - down.position).getDistance() > viewConfiguration.touchSlop) {
            dragged.element = true
            return
        }
    }
}
