/*
 * Shows the given message in the snackbar host and suspends until that snackbar is dismissed.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.SnackbarHostState

internal suspend fun showAcceptRequestSnackbar(
    snackbar: SnackbarHostState,
    acceptRequestFirstMessage: String
) {
    snackbar.showSnackbar(acceptRequestFirstMessage)
}
