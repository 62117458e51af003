/*
 * Decodes a Base64 string to bytes and then to an ImageBitmap. It returns null when the bytes are
 * not a decodable image, and invalid Base64 throws.
 */
package com.brarito.bonfoyer

import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

private suspend fun decodeFeedbackBitmap(raw: String): ImageBitmap? {
    val dec = Base64.decode(raw, Base64.DEFAULT)
    return dec?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }?.asImageBitmap()
}
