/*
 * Draws a leave button whose click clears the pending leave value.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

private class MyProfileScreenLeaveButton(
    private val pendingLeave: MutableState<String?>,
) {
    @Composable
    operator fun invoke() {
        // Remembered once, so recompositions reuse the same click lambda.
        val onClick = remember { { pendingLeave.value = null } }
        M.e2_2.k(
            onClick,
            content = leaveButtonContent(),
        )
    }
}
