/*
 * Holds shared snackbar pieces: an error marker put in front of message text, spacing offsets,
 * colours, and a host that draws each queued message with a stock Material 3 Snackbar. Callers tag
 * errors with errorMessage before showing them.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Invisible marker put in front of messages that report an error. */
const val FEEDBACK_ERROR_MARK = "\u2063"

private const val TOAST_MILLIS = 3000L
private const val TOAST_ACTION_MILLIS = 7000L
val TOP_BUBBLE_OFFSET = 60.dp
val BOTTOM_BUBBLE_OFFSET = 88.dp
private val ToastDark = Color(0xFF2A2E2C)
private val ToastRed = Color(0xFF8E2A24)
private val ToastAction = Color(0xFF8FE0B4)

@Composable
fun BonFoyerSnackbarHost(hostState: SnackbarHostState, modifier: Modifier = Modifier) {
    SnackbarHost(hostState, modifier) { data ->
        Snackbar(snackbarData = data)
    }
}

/**
 * Only the marker is added, so an empty input returns the marker alone.
 */
fun errorMessage(text: String): String = FEEDBACK_ERROR_MARK + text
