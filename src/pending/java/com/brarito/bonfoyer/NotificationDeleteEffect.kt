/*
 * Shows a snackbar after a notification is deleted and restores that notification through the
 * store only if its undo action is tapped.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.notificationDeleteEffect(
    snackbarHostState: SnackbarHostState,
    notificationDeletedMessage: String,
    undoLabel: String,
    store: NativeStore,
    entry: NotificationItem
) {
    // The snackbar is indefinite, so it is dismissed by hand after 5 seconds
    val hideJob = launch {
        delay(5000)
        snackbarHostState.currentSnackbarData?.dismiss()
    }
    val result = snackbarHostState.showSnackbar(
        message = notificationDeletedMessage,
        actionLabel = undoLabel,
        duration = SnackbarDuration.Indefinite
    )
    // Cancelled here so the timer cannot dismiss a later snackbar shown on the same host.
    hideJob.cancel()
    // A timed or manual dismissal returns Dismissed and leaves the deletion in place.
    if (result == SnackbarResult.ActionPerformed) {
        store.restoreNotification(entry.id)
    }
}
