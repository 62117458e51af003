/*
 * Turns a base64 screenshot string into a Compose ImageBitmap, as a suspend function object that
 * takes a coroutine scope.
 */
package com.brarito.bonfoyer

import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import kotlinx.coroutines.CoroutineScope

/** Decodes a base64 screenshot into an [ImageBitmap]; null when the bytes are not a decodable image. */
class FeedbackBitmapDecoder(
    private val raw: String,
) : (suspend (CoroutineScope) -> ImageBitmap?) {
    override suspend fun invoke(scope: CoroutineScope): ImageBitmap? {
        // DEFAULT accepts line breaks in the input. Malformed base64 makes decode throw
        // IllegalArgumentException instead of returning null.
        val bytes = Base64.decode(raw, Base64.DEFAULT)
        // An empty byte array or unrecognized image bytes make decodeByteArray return null, which
        // the safe call passes on.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.asImageBitmap()
    }
}
