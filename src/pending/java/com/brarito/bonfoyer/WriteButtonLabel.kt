/*
 * Shows a 24dp icon centred in a Box: a pending icon when awaiting is true, and a write icon
 * otherwise.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Write / waiting icon label. */
internal class WriteButtonLabel(private val awaiting: Boolean) {
    @Composable
    operator fun invoke() {
        Box(contentAlignment = Alignment.Center) {
            val symbol = if (awaiting) X2.c0_2.a() else W2.V2_2.b()
            // The content description follows the same flag as the icon, so accessibility services
            // announce the state that is drawn.
            val cd = if (awaiting) {
                tr("En attente", "Pending")
            } else {
                tr("Écrire", "Write")
            }
            IconViewFallback(symbol, cd)
        }
    }

    /**
     * The icon size is fixed here, so the label looks the same inside any container.
     */
    @Composable
    private fun IconViewFallback(symbol: androidx.compose.ui.graphics.vector.ImageVector, cd: String) {
        Icon(imageVector = symbol, contentDescription = cd, modifier = Modifier.size(24.dp))
    }
}
