/*
 * Shows each emitted string as a snackbar, one at a time, because showSnackbar suspends until that
 * snackbar ends.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.flow.Flow

private suspend fun collectSnackbarMessages(
    snackbarEvents: Flow<String>,
    snackbar: SnackbarHostState,
) = snackbarEvents.collect { snackbar.showSnackbar(it) }
