/*
 * Provides the close button for a shown capture: tapping it sets the shared screenshot state back
 * to null, the same state AdminFeedbackListContent fills when a capture decodes.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.stringResource

internal class ClearScreenshotContent(private val screenshot: MutableState<ImageBitmap?>) {
    @Composable
    operator fun invoke() {
        TextButton(onClick = {
            clearScreenshot(screenshot)
        }) { Text(stringResource(R.string.feedback_close_capture)) }
    }

    private fun clearScreenshot(screenshot: MutableState<ImageBitmap?>) {
        screenshot.value = null
    }
}
