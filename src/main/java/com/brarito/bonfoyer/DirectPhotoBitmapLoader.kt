/*
 * Loads a content-URI photo into an ImageBitmap in three passes, each on a fresh stream. The first
 * is a bounds-only decode to read the size, the second a subsampled decode, and the third an EXIF
 * read for orientation. A failed decode returns null, and any exception is caught by runCatching
 * and also becomes null.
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

/** Décode la photo en la sous-échantillonnant sous 1200 px, applique l'orientation EXIF ; null en cas d'échec. */
internal suspend fun loadDirectPhotoBitmap(uri: String, context: Context): ImageBitmap? {
    return runCatching {
        val parsedUri = Uri.parse(uri)
        val optionsMeta = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // With inJustDecodeBounds, only outWidth and outHeight are filled and no pixels are
        // allocated.
        context.contentResolver.openInputStream(parsedUri)?.use { stream -> BitmapFactory.decodeStream(stream, null, optionsMeta) }
        var sampleSize = 1
        val maxPx = 1200
        // Doubles the sample size while the halved image would still reach 1200 on a side. For
        // 5000 x 3000: 2500 ≥ 1200 gives 2, 1250 ≥ 1200 gives 4, then 625 < 1200 stops, decoding
        // about 1250 x 750.
        while (optionsMeta.outWidth / (sampleSize * 2) >= maxPx || optionsMeta.outHeight / (sampleSize * 2) >= maxPx) {
            sampleSize *= 2
        }
        val opts = BitmapFactory.Options().apply { inSampleSize = sampleSize }
        var bmp: Bitmap? = context.contentResolver.openInputStream(parsedUri)?.use { stream ->
            BitmapFactory.decodeStream(stream, null, opts)
        }
        if (bmp == null) return@runCatching null
        // Each earlier stream was consumed and closed by use, hence the reopen.
        val rotation = context.contentResolver.openInputStream(parsedUri)?.use { stream ->
            val exif = ExifInterface(stream)
            // Mirrored and transposed orientations fall through to 0, so only pure rotations are
            // corrected.
            when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                else -> 0f
            }
        } ?: 0f
        if (rotation != 0f) {
            val mat = Matrix().apply { postRotate(rotation) }
            bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, mat, true)
        }
        bmp.asImageBitmap()
    }.getOrNull()
}
