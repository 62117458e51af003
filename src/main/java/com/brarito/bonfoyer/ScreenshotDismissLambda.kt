/*
 * Builds the close button for the screenshot view. Clicking it sets the shared screenshot state,
 * which loadScreenshot fills, back to null.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.ImageBitmap

internal fun ScreenshotDismissLambda(screenshot: MutableState<ImageBitmap?>): @Composable () -> Unit = {
    val close = remember { { screenshot.value = null } }
    TextButton(close) { Text(tr("Fermer", "Close")) }
}
