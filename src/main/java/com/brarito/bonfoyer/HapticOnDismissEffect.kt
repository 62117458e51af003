/*
 * Suspend block that gives a long-press haptic pulse when a swipe is heading toward dismissal.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import kotlinx.coroutines.CoroutineScope

internal class HapticOnDismissEffect(
    private val dismissState: SwipeToDismissBoxState,
    private val haptic: HapticFeedback,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Reads targetValue rather than currentValue, so it reacts to where the swipe is heading;
        // only EndToStart triggers the pulse.
        if (dismissState.targetValue == SwipeToDismissBoxValue.EndToStart) {
            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
        }
    }
}
