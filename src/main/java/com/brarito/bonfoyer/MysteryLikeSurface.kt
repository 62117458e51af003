/*
 * Returns a composable lambda that draws a small dark, translucent circle holding a close icon.
 * The visited flag changes only the icon's accessibility label, never its look.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal fun MysteryLikeSurface(
    visited: Boolean,
): @Composable () -> Unit = {
    Surface(
        shape = CircleShape,
        color = Color.Black.copy(alpha = 0.28f),
        contentColor = Color.White.copy(alpha = 0.9f),
    ) {
        // The 26dp box centers the 16dp icon, leaving a 5dp ring of the translucent surface on
        // each side, since (26 − 16) / 2 = 5.
        Box(
            modifier = Modifier.size(26.dp),
            contentAlignment = Alignment.Center
        ) {
            // Screen readers hear a visit-specific label when visited is true, even though the
            // drawn icon is identical in both cases.
            val label = if (visited) {
                tr("Effacer cette visite", "Remove this visit")
            } else {
                tr("Retirer", "Remove")
            }
            Icon(
                Icons.Rounded.Close,
                contentDescription = label,
                modifier = Modifier.size(16.dp)
            )
        }
    }
}
