/*
 * Draws a 16 dp close icon for the request status card. It is tinted FoyerDarkOnGoldContainer when
 * dark is true and FoyerGoldInk otherwise, in both cases at 80% opacity.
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

/* Close icon of the request status card. */
private class RequestStatusCardCloseLambda(
    private val dark: Boolean
) {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = tr("Fermer", "Close"),
            modifier = Modifier.size(16.dp),
            tint = (if (dark) FoyerDarkOnGoldContainer else FoyerGoldInk).copy(alpha = 0.8f)
        )
    }
}
