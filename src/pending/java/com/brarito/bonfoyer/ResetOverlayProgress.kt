/*
 * After 320 ms, zeroes progress unless a newer gesture began or one is still underway.
 */
package com.brarito.bonfoyer

import kotlinx.coroutines.delay

private suspend fun resetOverlayProgress(state: OverlayBackState, gesture: Int) {
    delay(320)
    if (state.gesture == gesture && !state.inGesture) {
        state.progress = 0f
    }
}
