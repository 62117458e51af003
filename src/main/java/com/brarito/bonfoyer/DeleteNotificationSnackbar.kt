/*
 * Shows the notification-deleted snackbar with no time limit and an undo action, and races it
 * against a five-second auto-dismiss coroutine. Tapping undo asks the store to restore the entry
 * by id.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// File: DeleteNotificationSnackbar.kt
// Role: Affiche le snackbar de suppression de notification avec action d’annulation.

suspend fun CoroutineScope.deleteNotificationSnackbar(
    snackbarHostState: SnackbarHostState,
    notificationDeletedMessage: String,
    undoLabel: String,
    store: NativeStore,
    entry: NotificationItem
) {
    // Lance un auto-dismiss après 5s.
    val dismissJob = launch { autoDismissSnackbar(snackbarHostState) }
    val result = snackbarHostState.showSnackbar(
        message = notificationDeletedMessage, actionLabel = undoLabel,
        duration = SnackbarDuration.Indefinite,
    )
    // The snackbar has resolved, so stop the timer. Otherwise it could later dismiss a different
    // snackbar.
    dismissJob.cancel()
    // Any dismissal, including the timed one, leaves the notification deleted.
    if (result == SnackbarResult.ActionPerformed) store.restoreNotification(entry.id)
}
