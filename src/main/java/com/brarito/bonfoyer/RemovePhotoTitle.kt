/*
 * Renders the title of the dialog that confirms removing a photo, passing French and English
 * wording to tr.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Extrait de ProfileScreens.kt : titre de la confirmation de retrait de photo. */
internal object RemovePhotoTitle {
    @Composable
    operator fun invoke() {
        Text(tr("Retirer cette photo ?", "Remove this photo?"))
    }
}
