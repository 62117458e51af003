/*
 * Shows the accept-request first message in the snackbar and suspends until it is dismissed.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.SnackbarHostState

private suspend fun showFirstMessageSnackbar(snackbar: SnackbarHostState, acceptRequestFirstMessage: String) {
    snackbar.showSnackbar(message = acceptRequestFirstMessage)
}
