/*
 * Chooses the form's main button label, with saving taking priority: saving=true with
 * finalStep=true still shows Saving…, and otherwise the label is Finish my profile on the final
 * step or Continue before it.
 */
package com.brarito.bonfoyer

import androidx.compose.ui.text.font.FontWeight

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

/** Libellé du bouton principal de navigation du formulaire. */
@Composable
internal fun RowScope.ProfileNavigationButtonsLabel(
    saving: Boolean,
    finalStep: Boolean,
) {
    val label = when {
        saving -> tr("Enregistrement…", "Saving…")
        finalStep -> tr("Terminer mon profil", "Finish my profile")
        else -> tr("Continuer", "Continue")
    }
    Text(label, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center)
}
