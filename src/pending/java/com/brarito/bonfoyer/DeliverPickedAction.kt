/*
 * Uploads images picked from the gallery to the server profile, capping how many are sent by the
 * free photo slots, or sending one in replace mode. A confirmation callback shows a message and,
 * if the user had no photo before, opens the photo view. replaceMode is cleared after every call.
 */
package com.brarito.bonfoyer

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState

private class DeliverPickedAction(
    private val store: NativeStore,
    private val uris: List<Uri>,
    private val showMessage: (String) -> Unit,
    private val photoLimitMessage: String,
    private val context: Context,
    private val photoAddedMessage: String,
    private val photoJustImported: MutableState<Boolean>,
    private val photoOpen: MutableState<Boolean>,
    private val replaceMode: MutableState<Boolean>,
) {
    suspend fun deliverPicked() {
        // Read before the upload starts, so the callback reacts to the state at pick time and not
        // after photos arrive.
        val hadNoPhoto = store.userPhotoUris.isEmpty()
        val uriStrings = uris.map { it.toString() }
        val callback = {
            showMessage(photoAddedMessage)
            if (hadNoPhoto) {
                photoJustImported.value = true
                photoOpen.value = true
            }
        }
        // Free slots left out of 5 after saved and pending photos.
        val allowed = (
            5 - maxOf(store.userPhotoUris.size, store.serverProfile?.photoCount ?: 0) -
                (store.serverProfile?.pendingPhotos?.size ?: 0)
        ).coerceIn(0, 5)
        // Example: 3 local photos, a photoCount of 4 and 1 pending photo give 5 - 4 - 1 = 0, so
        // only replace mode can upload.
        if (replaceMode.value || allowed > 0) {
            // The safe call skips the upload and the callback when serverProfile is null.
            store.serverProfile?.upload(uriStrings.take(if (replaceMode.value) 1 else allowed), replace = replaceMode.value, onDone = callback)
        } else {
            showMessage(photoLimitMessage)
        }
        // Reset even when the limit message was shown.
        replaceMode.value = false
    }
}
