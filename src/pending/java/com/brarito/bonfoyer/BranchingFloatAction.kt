/*
 * Adapts a (PointerInputChange, Float) callback so one class serves two handlers, both given
 * holder: mode 0 calls SuccessCelebrationStep.advance, and any other mode calls
 * WelcomeIntroDrag.accumulateDragOffset.
 */
package com.brarito.bonfoyer

import androidx.compose.ui.input.pointer.PointerInputChange

// Dispatches to one of two handlers, chosen by [mode].
class BranchingFloatAction(
    val holder: kotlin.jvm.internal.u_2,
    val mode: Int,
) : Function2<PointerInputChange, Float, Unit> {
    override fun invoke(change: PointerInputChange, amount: Float) {
        when (mode) {
            0 -> SuccessCelebrationStep.advance(holder, change, amount)
            else -> WelcomeIntroDrag.accumulateDragOffset(holder, change, amount)
        }
    }
}
