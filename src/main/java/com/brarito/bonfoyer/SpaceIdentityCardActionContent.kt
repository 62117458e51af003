/*
 * Lays out the inside of an action inside the caller's row: an 18dp icon, an 8dp gap, then a
 * semibold label.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
internal fun RowScope.SpaceIdentityCardActionContent(
    actionIcon: Painter,
    actionLabel: String
) {
    // The icon has a null content description, so accessibility services skip it and the label
    // text carries the meaning.
    Icon(
        painter = actionIcon,
        contentDescription = null,
        modifier = Modifier.size(18.dp)
    )
    Spacer(Modifier.width(8.dp))
    // Long labels wrap onto at most two lines and are centered within the text's bounds.
    Text(
        text = actionLabel,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center,
        maxLines = 2
    )
}
