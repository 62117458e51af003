/*
 * Suspend block that snaps a swipe-to-dismiss state back to rest.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import kotlinx.coroutines.CoroutineScope

internal class DismissSettleEffect(
    private val dismissState: SwipeToDismissBoxState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The reset is only requested when the row is not already Settled.
        if (dismissState.currentValue != SwipeToDismissBoxValue.Settled) {
            dismissState.reset()
        }
    }
}
