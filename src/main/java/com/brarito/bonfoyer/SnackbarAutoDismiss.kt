/*
 * Dismisses a shown Material 3 snackbar on its own after a delay, with a longer delay when it has
 * an action label.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.delay

@Composable
internal fun SnackbarAutoDismiss(snackbarData: SnackbarData) {
    // Auto-dismiss after 3s, or 7s when the snackbar has an action
    LaunchedEffect(snackbarData) {
        val durationMs = if (snackbarData.visuals.actionLabel != null) 7000L else 3000L
        delay(durationMs)
        // This is skipped if the effect is cancelled first, for example when a new snackbarData
        // restarts the timer.
        snackbarData.dismiss()
    }
}
