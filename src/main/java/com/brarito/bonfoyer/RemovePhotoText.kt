/*
 * Renders the body of the photo-removal confirmation: the next photo becomes the main one and the
 * others are kept.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Extrait de ProfileScreens.kt : texte de la confirmation de retrait de photo. */
internal object RemovePhotoText {
    @Composable
    operator fun invoke() {
        // As in the other labels, the French text comes before the English.
        Text(tr("La photo suivante deviendra ta photo principale. Les autres photos seront conservées.", "The next photo will become your main photo. Your other photos will be kept."))
    }
}
