/*
 * Touch callback that ignores the Offset it gets and clears the shared swipeReplyArmed flag.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

private class SwipeReplyDisarm(val swipeReplyArmed: MutableState<Boolean>) : Function1<Offset, Unit> {
    override fun invoke(offset: Offset) {
        swipeReplyArmed.value = false
    }
}
