package com.brarito.bonfoyer

import android.net.Uri

/** Deletes the local content at [uri] and returns the number of rows removed. */
internal suspend fun ServerProfile.deleteSentUri(uri: String): Int =
    context.contentResolver.delete(Uri.parse(uri), null, null)
