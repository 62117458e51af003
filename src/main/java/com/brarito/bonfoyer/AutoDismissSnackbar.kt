/*
 * Waits five seconds, then dismisses whichever snackbar is showing at that moment; if nothing is
 * showing, it does nothing.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.delay

// File: AutoDismissSnackbar.kt
// Role: Fonction utilitaire qui masque automatiquement un snackbar après un délai fixe.

suspend fun autoDismissSnackbar(snackbarHostState: SnackbarHostState) {
    delay(5_000)
    snackbarHostState.currentSnackbarData?.dismiss()
}
