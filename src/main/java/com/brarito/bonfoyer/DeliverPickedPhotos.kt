/*
 * Decides how many picked gallery uris go to serverProfile.upload and reports the outcome through
 * showMessage. Free slots come from a ceiling of 5, minus the larger of the local and server photo
 * counts, minus pending uploads. Replace mode always sends exactly one uri, whatever that count
 * is.
 */
package com.brarito.bonfoyer

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState

internal suspend fun deliverPickedPhotos(
    store: NativeStore,
    uris: List<Uri>,
    showMessage: (String) -> Unit,
    photoLimitMessage: String,
    context: Context,
    photoAddedMessage: String,
    photoJustImported: MutableState<Boolean>,
    photoOpen: MutableState<Boolean>,
    replaceMode: MutableState<Boolean>,
) {
    // Read before any upload, so onDone still knows whether the gallery held no photos when
    // picking began.
    val wasEmpty = store.userPhotoUris.isEmpty()
    val paths = uris.map { it.toString() }
    val onDone = {
        showMessage(photoAddedMessage)
        if (wasEmpty) {
            photoJustImported.value = true
            photoOpen.value = true
        }
    }
    // Quota autorisé tenant compte des photos déjà en ligne et des uploads en attente.
    val allowed = 5 - maxOf(
        store.userPhotoUris.size,
        store.serverProfile?.photoCount ?: 0,
    )
    val pending = store.serverProfile?.pendingPhotos?.size ?: 0
    // With 2 local uris, a photoCount of 3 and 1 pending, allowed is 5 - 3 = 2, and coerceIn
    // receives 2 - 1 = 1 with bounds 0 and 5.
    val available = (allowed - pending).coerceIn(0, 5)
    // « Remplacer cette photo » : une seule photo, envoyée même si la galerie semble pleine.
    if (!replaceMode.value && available <= 0) {
        showMessage(photoLimitMessage)
    } else {
        // With a null serverProfile the safe call does nothing, so neither message appears; if
        // more uris than slots were picked, only the first ones are sent.
        store.serverProfile?.upload(
            paths.take(if (replaceMode.value) 1 else available),
            replace = replaceMode.value,
            done = onDone,
        )
    }
    // Called with false only after every read of replaceMode above, whichever branch ran.
    replaceMode.value = false
}
