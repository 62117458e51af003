/*
 * Turns a photo URI into an in-memory byte array by way of a temporary scaled copy inside the app,
 * which is removed on success and on failure.
 */
package com.brarito.bonfoyer

import android.net.Uri

/** Copies the photo into app storage (scaled to [maxSide]), reads at most 8 MiB of it and deletes the copy. */
internal fun ServerProfile.readPhotoBytes(uri: String, maxSide: Int): ByteArray {
    val local = copyPhotoIntoApp(context, Uri.parse(uri), maxSide)
        ?: error("Invalid photo")
    return try {
        context.contentResolver.openInputStream(local)!!.use { input ->
            val out = java.io.ByteArrayOutputStream()
            val buf = ByteArray(8192)
            var read: Int
            while (input.read(buf).also { read = it } >= 0) {
                // Throws IllegalArgumentException before writing any chunk that would push the
                // total past 8 MiB; for example, 8 MiB already read plus 1 more byte fails.
                require(out.size() + read <= 8 * 1024 * 1024)
                out.write(buf, 0, read)
            }
            out.toByteArray()
        }
    } finally {
        // Deletion errors are swallowed so they cannot replace the returned bytes or the exception
        // already in flight.
        runCatching { context.contentResolver.delete(local, null, null) }
    }
}
