/*
 * Holds one shared composable lambda that lays out a settings row for the "Replay the guide"
 * entry. A padded, vertically centred Row shows, from left to right, a mint IconTile, a 12 dp gap,
 * a two-line text block and a trailing Icon. The row draws only and has no click handling of its
 * own.
 */
package com.brarito.bonfoyer

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material.icons.rounded.School
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.ui.theme.TileMint

internal object ReplayGuideRow {
    internal val content: @Composable (() -> Unit) = @Composable {
        // Vertical centring keeps the tile, the two text lines and the trailing icon on one shared
        // midline, whatever the text height.
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            IconTile(Icons.Rounded.School, TileMint)
            Spacer(Modifier.width(12.dp))
            // weight(1f) gives this column all width the tile, gap and trailing icon leave free,
            // which pushes the icon to the right edge.
            Column(Modifier.weight(1f)) {
                Text(
                    tr("Revoir le guide", "Replay the guide"),
                    fontWeight = FontWeight.SemiBold
                )
                // The subtitle is set at 12 sp in onSurfaceVariant so it reads as secondary to the
                // title above.
                Text(
                    tr("Redécouvrir les fonctions importantes", "Review the important features"),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.sp
                )
            }
            // No contentDescription, so screen readers skip this trailing icon.
            Icon(Icons.AutoMirrored.Rounded.KeyboardArrowRight, contentDescription = null)
        }
    }
}
