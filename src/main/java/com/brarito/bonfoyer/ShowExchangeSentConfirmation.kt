/*
 * Shows the exchange-sent confirmation as a snackbar, suspending until it is dismissed.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.SnackbarHostState

private suspend fun showExchangeSentConfirmation(snackbar: SnackbarHostState, exchangeSentMessage: String) {
    snackbar.showSnackbar(exchangeSentMessage)
}
