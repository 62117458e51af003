/*
 * Decodes the image at uri through decodeOriented with a 1280 limit, returning its nullable
 * bitmap.
 */
package com.brarito.bonfoyer

import android.graphics.Bitmap

private suspend fun analyzePhotoBitmap(context: android.content.Context, uri: android.net.Uri): Bitmap? {
    // On décode la photo en la sous-échantillonnant à 1280 px.
    return decodeOriented(context, uri, 1280)
}
