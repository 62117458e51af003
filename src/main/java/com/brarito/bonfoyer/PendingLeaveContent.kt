/*
 * Material button showing caller-supplied row content for the pending-leave state.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

// Button that dismisses the pending leave request.
@Composable
internal fun PendingLeaveContent(
    pendingLeave: MutableState<(() -> Unit)?>,
    content: @Composable RowScope.() -> Unit,
) {
    // Click nulls the held callback without invoking it, discarding the deferred action.
    Button(
        onClick = { pendingLeave.value = null },
        content = content,
    )
}
