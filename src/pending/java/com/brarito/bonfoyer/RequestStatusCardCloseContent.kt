/*
 * Draws the small close icon of the request status card, with a content description in the current
 * language for accessibility.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brarito.bonfoyer.ui.theme.FoyerDarkOnGoldContainer
import com.brarito.bonfoyer.ui.theme.FoyerGoldInk

internal class RequestStatusCardCloseContent(
    private val dark: Boolean,
) {
    @Composable
    operator fun invoke() {
        // The dark flag picks between the two gold colours, and the tint is drawn at 80% opacity
        // so it stays slightly softer than the full colour.
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = tr("Fermer", "Close"),
            modifier = Modifier.size(16.dp),
            tint = (if (dark) FoyerDarkOnGoldContainer else FoyerGoldInk).copy(alpha = 0.8f),
        )
    }
}
