/*
 * Shows the given text in a snackbar and suspends until that snackbar is dismissed.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.showExchangeSentMessage(snackbar: SnackbarHostState, message: String) {
snackbar.showSnackbar(message)
}
