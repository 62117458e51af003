/*
 * Lists Premium benefits in a padded column, one row for each icon-and-label pair, with each icon
 * drawn inside a green tile. PremiumScreenItemLambda passes this object as its Surface content, so
 * the column sits on that card's background and within its rounded shape.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.ui.theme.TileGreen

internal class PremiumScreenBenefitsLambda(
    private val benefits: List<Pair<ImageVector, String>>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Pairs are drawn in list order. An empty list still leaves a column with its 16dp
            // padding.
            benefits.forEach { (icon, label) ->
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // IconTile receives the size, corner radius and icon size as plain numbers, so
                    // a change to one does not scale the others.
                    IconTile(icon, TileGreen, size = 30, radius = 9, iconSize = 17)
                    Text(label, fontSize = 14.5.sp, fontWeight = FontWeight.Medium)
                }
            }
        }
    }
}
