/*
 * Draws the 15dp close icon for the half-used notice, tinted with the dark-variant ink when
 * darkHalf is true and with the gold ink otherwise.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brarito.bonfoyer.ui.theme.FoyerDarkOnGoldContainer
import com.brarito.bonfoyer.ui.theme.FoyerGoldInk

class CloseIconContent(private val darkHalf: Boolean) {
    @Composable
    operator fun invoke() {
        // The French and English labels both go to tr, and the result serves as the icon's content
        // description.
        Icon(
            W2.b3_2.b(),
            tr("Fermer", "Close"),
            Modifier.size(15.dp),
            if (darkHalf) FoyerDarkOnGoldContainer else FoyerGoldInk
        )
    }
}
