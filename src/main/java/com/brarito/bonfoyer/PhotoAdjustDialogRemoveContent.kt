/*
 * Provides the confirm button for photo removal: tapping it clears the confirm flag raised by the
 * adjust dialog, then asks the server profile to remove the photo at index 0, passing onDismiss as
 * its callback.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal fun PhotoAdjustDialogRemoveContent(
    store: NativeStore,
    onDismiss: () -> Unit,
    removePhotoConfirm: MutableState<Boolean>,
): @Composable () -> Unit = {
    Button(onClick = { dismissAndRemovePhoto(store, onDismiss, removePhotoConfirm) }) {
        Text(tr("Réinitialiser et supprimer", "Reset and remove"))
    }
}

private fun dismissAndRemovePhoto(
    store: NativeStore,
    onDismiss: () -> Unit, removePhotoConfirm: MutableState<Boolean>,
) {
    removePhotoConfirm.value = false
    store.serverProfile?.remove(0, onDismiss)
}
