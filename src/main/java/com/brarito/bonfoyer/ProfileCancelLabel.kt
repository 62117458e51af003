/*
 * Draws the cancel button's label. The received row scope is not used.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Extrait de ProfileScreens.kt : libellé du bouton d'annulation. */
internal object ProfileCancelLabel {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The French wording is passed first and the English second.
        Text(tr("Annuler", "Cancel"))
    }
}
