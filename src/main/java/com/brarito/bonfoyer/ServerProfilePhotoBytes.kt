/*
 * Turns a photo URI into an in-memory byte array by way of a temporary scaled copy inside the app,
 * which is removed on success and on failure.
 */
package com.brarito.bonfoyer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File
import java.util.UUID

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
        if (local.scheme == "file") runCatching { File(local.path!!).delete() }
    }
}

/**
 * Decodes the image at [source] and writes it as a JPEG into the app's cache, its longer side
 * scaled down to at most [maxSide] pixels. Returns the copy's file URI, or null when the image
 * cannot be read or decoded. The caller deletes the copy once it is read.
 */
internal fun copyPhotoIntoApp(context: Context, source: Uri, maxSide: Int): Uri? {
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    // With inJustDecodeBounds the decode returns null and only fills in the size.
    val stream = context.contentResolver.openInputStream(source) ?: return null
    stream.use { BitmapFactory.decodeStream(it, null, bounds) }
    if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
    // Decode at the smallest power-of-two reduction that still covers maxSide, then scale exactly.
    var sample = 1
    while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxSide) sample *= 2
    val decoded = context.contentResolver.openInputStream(source)?.use {
        BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample })
    } ?: return null
    val longSide = maxOf(decoded.width, decoded.height)
    val scaled = if (longSide > maxSide) {
        Bitmap.createScaledBitmap(decoded, decoded.width * maxSide / longSide, decoded.height * maxSide / longSide, true)
    } else decoded
    val file = File(File(context.cacheDir, "photo-copies").apply { mkdirs() }, UUID.randomUUID().toString() + ".jpg")
    try {
        file.outputStream().use { scaled.compress(Bitmap.CompressFormat.JPEG, 88, it) }
    } catch (e: Throwable) {
        runCatching { file.delete() }
        throw e
    } finally {
        if (scaled !== decoded) scaled.recycle()
        decoded.recycle()
    }
    return Uri.fromFile(file)
}
