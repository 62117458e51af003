/*
 * Saves the chosen bitmap and passes onKeep a URI string, using originalUri when saving yields
 * null.
 */
package com.brarito.bonfoyer

import android.content.Context
import android.graphics.Bitmap

/**
 * Persiste la photo choisie (avant ou après) puis rend l'URI finale à l'appelant.
 */
private suspend fun keepPhoto(
    context: Context,
    originalUri: String,
    chosen: Bitmap,
    onKeep: (String?) -> Unit,
) {
    val saved = saveChosenPhoto(context, chosen)
    onKeep(saved?.toString() ?: originalUri)
}
