/*
 * Renders the outfit's colors, label and photos into one bitmap, saves it to the gallery and shows
 * success or failure; the working flag is always reset.
 */
package com.brarito.bonfoyer

import android.content.Context
import androidx.compose.runtime.MutableState
import java.util.concurrent.CancellationException

internal suspend fun saveWeddingPhoto(
    context: Context,
    outfit: WeddingOutfit,
    photos: List<Any?>,
    savedText: String,
    saveFailedText: String,
    working: MutableState<Boolean>
) {
    try {
        val bmp = renderWeddingImage(context, outfit.colors, outfit.label, photos)
        val ok = saveWeddingImageToGallery(context, bmp)
        val msg = if (ok) savedText else errorMessage(saveFailedText)
        AppFeedback.show(msg)
    } catch (ce: CancellationException) {
        // Rethrown so cancellation is not shown as a save failure.
        throw ce
    } catch (e: Exception) {
        AppFeedback.show(errorMessage(saveFailedText))
    } finally {
        working.value = false
    }
}
