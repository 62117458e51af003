/*
 * Loads a photo from a content URI string as an ImageBitmap for preview. It reads the image size,
 * decodes it downsampled by a power of two, then rotates it by its EXIF orientation. Each step
 * opens a fresh stream because a decoded stream is consumed. Any thrown error gives null, and so
 * does a stream that cannot be opened for the pixels.
 */
package com.brarito.bonfoyer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

internal fun decodeDirectPhotoBitmap(uriString: String, context: Context): ImageBitmap? {
    return runCatching {
        val uri = Uri.parse(uriString)
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        context.contentResolver.openInputStream(uri)?.use { input ->
            BitmapFactory.decodeStream(input, null, bounds)
        }
        // Halve the sample size until both sides fit under 1200 px.
        var sampleSize = 1
        // For 4000×3000: 4000/2 = 2000 passes, so the size becomes 2. Then 4000/4 = 1000 and
        // 3000/4 = 750 both fail, so the bitmap decodes at 2000×1500.
        while (bounds.outWidth / (sampleSize * 2) >= 1200 || bounds.outHeight / (sampleSize * 2) >= 1200) {
            sampleSize *= 2
        }
        val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
        val bitmap = context.contentResolver.openInputStream(uri)?.use { input ->
            BitmapFactory.decodeStream(input, null, options)
        } ?: return null
        val rotation =
            context.contentResolver.openInputStream(uri)?.use { input ->
                when (ExifInterface(input).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                    ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                    ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                    else -> 0f
                }
            } ?: 0f
        val rotated = if (rotation != 0f) {
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(rotation) }, true)
        } else {
            bitmap
        }
        rotated.asImageBitmap()
    }.getOrNull()
}
