/*
 * Returns an Offset callback that disarms swipe-to-reply and ignores the offset it is given.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

fun SwipeReplyArmedReset(swipeReplyArmed: MutableState<Boolean>): ((Offset) -> Unit) = {
    swipeReplyArmed.value = false
}
