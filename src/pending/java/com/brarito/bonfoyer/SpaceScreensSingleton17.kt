/*
 * RowScope content for a one-line label in weight P0.z_2.l. It is centered, and when the row is
 * too narrow it is cut with an ellipsis instead of wrapping.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

internal val SpaceScreensSingleton17: @Composable RowScope.() -> Unit = {
    Text(text = com.brarito.bonfoyer.tr("Ne plus voir", "Hide"),
        fontWeight = P0.z_2.l,textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, maxLines = 1)
}
