/*
 * Lays out one boost-plan row as a Row. On the left is a Column weighted at 1f, holding the
 * optional badge above the label. On the right, the price is drawn in the primary colour. The
 * weight makes the price keep its natural width while the Column takes whatever width is left, so
 * a long label wraps instead of pushing the price aside. All styling comes from MaterialTheme at
 * composition, which makes the badge follow the current light or dark scheme.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.ui.theme.FoyerGoldInk

/** Content of one boost-plan row: optional "popular" badge, plan label and price. */
@Composable
internal fun ProfileBoostCardItemContent(
    price: String,
    popular: Boolean,
    label: String
) {
    Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            if (popular) {
                // Dark backgrounds get the container colours, light ones the gold badge.
                val dark = MaterialTheme.colorScheme.background.luminance() < 0.5f
                Surface(
                    shape = CircleShape,
                    color = if (dark) MaterialTheme.colorScheme.tertiaryContainer else MaterialTheme.colorScheme.tertiary,
                    contentColor = if (dark) MaterialTheme.colorScheme.onTertiaryContainer else FoyerGoldInk,
                ) {
                    Text(
                        tr("Populaire", "Popular"),
                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            // The label follows the badge with the 4 dp gap from spacedBy. It is the Column's only
            // child when popular is false.
            Text(
                label,
                fontSize = 16.sp,
                fontWeight = FontWeight.Black
            )
        }
        Text(price, color = MaterialTheme.colorScheme.primary, fontSize = 17.sp, fontWeight = FontWeight.Black)
    }
}
