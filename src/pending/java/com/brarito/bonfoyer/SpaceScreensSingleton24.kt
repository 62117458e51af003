/*
 * RowScope content for a centered label in weight P0.z_2.l that includes a price. The French text
 * writes the amount as 1 000 and the English as 1,000.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

internal val SpaceScreensSingleton24: @Composable RowScope.() -> Unit = {
    Text(text = com.brarito.bonfoyer.tr("Débloquer une conversation · 1 000 F", "Unlock a conversation · 1,000 F"),
        fontWeight = P0.z_2.l, textAlign = TextAlign.Center)
}
