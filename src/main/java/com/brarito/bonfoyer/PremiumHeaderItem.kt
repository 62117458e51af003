/*
 * Lazy-list item content for a centered header block that stacks an icon tile, a product title and
 * a bilingual subtitle in a full-width column. Spacing comes from spacedBy(4.dp) plus an extra 4
 * dp Spacer. The gap under the tile is therefore 4 + 4 + 4 = 12 dp, while the gap between title
 * and subtitle stays 4 dp.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.WorkspacePremium
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.ui.theme.FoyerGold

internal val PremiumHeaderItem: @Composable LazyItemScope.() -> Unit = {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.fillMaxWidth().padding(top = 4.dp)) {
        // The tile is 52 dp with FoyerGold as its container color and 16 dp corners, and it holds
        // a 28 dp icon.
        IconTile(
            icon = Icons.Rounded.WorkspacePremium, tint = FoyerGold, size = 52.dp, radius = 16.dp, iconSize = 28.dp)
        Spacer(modifier = Modifier.height(4.dp))
        // The title is not passed through tr, so it shows the same text in both languages.
        Text(text = "Bon Foyer Premium", fontWeight = FontWeight.Bold,
            fontSize = 18.sp)
        // The subtitle uses the theme's onSurfaceVariant colour.
        Text(text = com.brarito.bonfoyer.tr("Rencontre plus vite, en toute sérénité", "Meet faster, with peace of mind"), textAlign = TextAlign.Center,
            color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp)
    }
}
