/*
 * Renders the outfit image and passes it on for sharing with a caption; only failures show
 * feedback, and the working flag is reset in every case.
 */
package com.brarito.bonfoyer

import android.content.Context
import androidx.compose.runtime.MutableState
import java.util.concurrent.CancellationException

internal suspend fun shareWeddingPhoto(
    context: Context,
    outfit: WeddingOutfit,
    photos: List<Any?>,
    caption: String,
    shareFailedText: String,
    working: MutableState<Boolean>
) {
    try {
        val bmp = renderWeddingImage(context, outfit.colors, outfit.label, photos)
        val ok = shareWeddingImage(context, bmp, caption)
        if (!ok) {
            AppFeedback.show(errorMessage(shareFailedText))
        }
    } catch (ce: CancellationException) {
        // Cancellation is rethrown, not reported as a share failure.
        throw ce
    } catch (e: Exception) {
        AppFeedback.show(errorMessage(shareFailedText))
    } finally {
        working.value = false
    }
}
