/*
 * Returns a swipe-to-dismiss state to Settled by calling reset, and does so only when the state is
 * not already settled.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue

internal suspend fun SwipeToDismissBoxState.settleIfNeeded() {
    if (currentValue != SwipeToDismissBoxValue.Settled) {
        reset()
    }
}
