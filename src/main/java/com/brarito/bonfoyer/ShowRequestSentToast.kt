/*
 * Shows msg in a snackbar and suspends until it is dismissed.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.showRequestSentToast(snackbar: SnackbarHostState, msg: String) {
snackbar.showSnackbar(msg)
}
