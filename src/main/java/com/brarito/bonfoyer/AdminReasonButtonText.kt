/*
 * Draws the confirm label as the TextButton's content, taking the RowScope that content lambda
 * receives.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class AdminReasonButtonText(
    private val confirm: String,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(confirm)
    }
}
