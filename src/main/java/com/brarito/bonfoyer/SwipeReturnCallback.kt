/*
 * Returns a no-argument callback that reads the current swipe offset and launches, in flyScope,
 * the 130ms return animation from that value to zero.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun SwipeReturnCallback(
    flyScope: CoroutineScope,
    swipeReplyOffset: MutableFloatState
): (() -> Unit) = {
    val startAgain = swipeReplyOffset.floatValue
    flyScope.launch { animateSwipeReturn(startAgain, swipeReplyOffset) }
}
