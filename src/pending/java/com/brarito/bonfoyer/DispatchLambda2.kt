/*
 * Forwards a drag callback to one of two onDragDelta handlers, after casting its arguments to a
 * PointerInputChange and a Float.
 */
package com.brarito.bonfoyer

import androidx.compose.ui.input.pointer.PointerInputChange

class DispatchLambda2(
    val target: kotlin.jvm.internal.t_2,
    val mode: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val change = p1 as PointerInputChange
        val dragAmount = p2 as Float
        // Mode 0 selects the celebration handler, and every other value selects the welcome
        // handler.
        return when (mode) {
            0 -> `CelebrateKt$SuccessCelebrationHost$1$2$1$1`.onDragDelta(target, change, dragAmount)
            else -> `WelcomeScreenKt$WelcomeIntroScreen$3$1$1`.onDragDelta(target, change, dragAmount)
        }
    }
}
