/*
 * A new, empty JPEG file for a camera shot or a coach-enhanced photo, shared through the app's
 * FileProvider under "profile_photos" (ServerProfile.upload deletes such files once sent).
 */
package com.brarito.bonfoyer

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.util.UUID

fun createProfilePhotoUri(context: Context): Uri {
    val dir = File(context.cacheDir, "profile_photos").apply { mkdirs() }
    val file = File(dir, UUID.randomUUID().toString() + ".jpg")
    return FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
}
