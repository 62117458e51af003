/*
 * Shows the sent text in a snackbar and suspends until it is dismissed.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.showExchangeSentNotice(snackbar: SnackbarHostState, sent: String) {
snackbar.showSnackbar(sent)
}
