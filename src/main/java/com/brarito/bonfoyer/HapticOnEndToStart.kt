/*
 * Fires a long-press haptic pulse while a swipe-to-dismiss gesture is heading toward the
 * end-to-start position.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.hapticOnEndToStart(
    dismissState: SwipeToDismissBoxState,
    haptic: HapticFeedback,
) {
    // targetValue is where the swipe would land if released now, so the pulse can come before the
    // dismiss completes, and other directions give no pulse.
    if (dismissState.targetValue == SwipeToDismissBoxValue.EndToStart) {
        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
    }
}
