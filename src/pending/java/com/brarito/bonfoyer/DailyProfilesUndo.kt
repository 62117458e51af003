/*
 * Offers undo after the daily profiles are hidden; the caller's coroutine stays suspended until
 * the snackbar ends.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult

/** Shows the "daily profiles hidden" message with an undo action; taking the action calls hideDailyProfiles(0). */
private suspend fun showDailyProfilesUndo(
    snackbar: SnackbarHostState,
    dailyProfilesHiddenMessage: String,
    undoLabel: String,
    store: NativeStore,
) {
    val result = snackbar.showSnackbar(dailyProfilesHiddenMessage, undoLabel)
    // A dismissal or timeout gives Dismissed, and then no store call is made.
    if (result == SnackbarResult.ActionPerformed) {
        store.hideDailyProfiles(0)
    }
}
