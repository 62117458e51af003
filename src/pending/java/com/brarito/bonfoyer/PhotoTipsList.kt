/*
 * Draws the report's advice as a titled vertical list with one row per tip. Each tip's ok flag
 * sets both the colour of a round marker and the icon inside it. The list only reads the tips
 * passed in and keeps no state of its own.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.PriorityHigh
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.ui.theme.TileGold
import com.brarito.bonfoyer.ui.theme.TileGreen

/**
 * Liste des conseils du rapport, chacun précédé d'une pastille verte (ok) ou dorée (à revoir).
 */
@Composable
private fun PhotoTipsList(tips: List<PhotoTip>) {
    // The 12 dp gap also separates the heading from the first row. An empty tips list leaves only
    // the heading.
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            tr("Conseils pour une photo qui plaît", "Tips for a photo people like"),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
        // Rows follow list order, and duplicate tips are drawn twice because nothing filters them.
        tips.forEach { tip ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Clip comes before background, so the colour fills a 28 dp circle rather than a
                // square.
                Box(
                    modifier = Modifier
                        .size(28.dp)
                        .clip(CircleShape)
                        .background(if (tip.ok) TileGreen else TileGold),
                    contentAlignment = Alignment.Center,
                ) {
                    // The 17 dp icon is centred in the 28 dp circle, leaving about 5.5 dp on each
                    // side. Its contentDescription is null, so the tip's text alone conveys the
                    // meaning.
                    Icon(
                        if (tip.ok) Icons.Rounded.Check else Icons.Rounded.PriorityHigh,
                        contentDescription = null,
                        tint = Color.White,
                        modifier = Modifier.size(17.dp),
                    )
                }
                // Title and detail stack in the row's second slot, which is centred vertically
                // against the marker.
                Column {
                    Text(tip.title, fontSize = 14.5.sp, fontWeight = FontWeight.SemiBold)
                    Text(
                        tip.detail,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 13.sp,
                        lineHeight = 17.sp,
                    )
                }
            }
        }
    }
}
