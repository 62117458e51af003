/*
 * Gives press feedback for one touch by watching it for 90 ms after the first down. A drag in that
 * window does nothing. A quick release sets bouncy and flashes pressed in a launched coroutine. A
 * hold keeps pressed set until the finger lifts or drags away, and dragging clears bouncy.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private suspend fun AwaitPointerEventScope.pressFeedback(
    scope: CoroutineScope,
    pressed: MutableState<Boolean>,
    bouncy: MutableState<Boolean>
) {
    // The Initial pass sees events before descendants, and requireUnconsumed = false accepts a
    // down already consumed.
    val down = awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
    val released = Ref.BooleanRef()
    val dragged = Ref.BooleanRef()

    // Watch briefly to tell a quick tap from a drag or a hold.
    withTimeoutOrNull(90) { trackPressDrag(down, released, dragged) }

    // A drag within the window leaves both states untouched.
    if (dragged.element) return

    if (released.element) {
        bouncy.value = true
        // Launched in the outer scope so the 70 ms flash does not hold up this handler.
        scope.launch { flashPressed(pressed) }
        return
    }

    // The timeout passed with the finger still down, so pressed is held while tracking the same
    // pointer.
    bouncy.value = true
    pressed.value = true
    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Initial)
        val change = event.changes.firstOrNull { it.id == down.id }
        if (change == null || !change.pressed) break
        if ((change.position - down.position).getDistance() > viewConfiguration.touchSlop) {
            bouncy.value = false
            break
        }
    }
    // Reached on both lift and drag exits, so pressed never stays set after the loop.
    pressed.value = false
}
