/*
 * Draws a full-width banner row: an icon tile on the left and two stacked lines of text on the
 * right. The first line is a short headline and the second is a smaller, muted rule text. Both
 * strings go through tr as a French and English pair.
 */
package com.brarito.bonfoyer

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.ui.theme.TileGreen

internal object LawfulMarriageBanner {
    @Composable
    operator fun invoke() {
        // The row fills the width with 16dp padding on every side, leaves a 13dp gap between tile
        // and text, and centers both children vertically.
        Row(
            modifier = Modifier
                .fillMaxWidth(1.0f)
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(13.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The tile takes Icons.Rounded.Favorite with the green tint, at the size argument
            // 36.
            IconTile(
                icon = Icons.Rounded.Favorite,
                tint = TileGreen,
                size = 36,
            )
            // The Column stacks the headline above the rule text, so the text block is centered as
            // a whole against the tile.
            Column {
                // The headline uses 15sp text, in FontWeight.Bold.
                Text(
                    tr(
                        "Le mariage dans le respect du licite",
                        "Marriage in a lawful and respectful way",
                    ),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                )
                // The rule text sits 2dp below the headline, drawn smaller at 12.5sp with a 17sp
                // line height and in the theme's onSurfaceVariant color.
                Text(
                    tr(
                        "Bon Foyer est réservé au mariage sérieux. Contenus sexuels, arnaques et demandes d’argent interdits.",
                        "Bon Foyer is only for serious marriage. Sexual content, scams and money requests are forbidden.",
                    ),
                    Modifier.padding(start = 0.dp, top = 2.dp, end = 0.dp, bottom = 0.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.5.sp,
                    lineHeight = 17.sp,
                )
            }
        }
    }
}
