/*
 * Wraps decodeOriented as a no-argument function that decodes the stored uri with argument 1280,
 * returning a nullable Bitmap.
 */
package com.brarito.bonfoyer

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

internal class PhotoBitmapDecoder(
    private val context: Context,
    private val uri: Uri
) : () -> Bitmap? {
    override operator fun invoke(): Bitmap? =
        decodeOriented(context, uri, 1280)
}
