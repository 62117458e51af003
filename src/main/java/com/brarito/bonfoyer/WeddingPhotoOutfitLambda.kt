/*
 * Draws a compact label row for one outfit, with a 14 dp icon followed by the outfit's label, both
 * in the theme's primary color. It reads only outfit.label and holds no state or click handling.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Checkroom
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Outfit label chip of the wedding photo card: icon plus the outfit's name.
@Composable
internal fun WeddingPhotoOutfit(outfit: WeddingOutfit) {
    // The 9 dp by 5 dp padding insets the chip's content, with 4 dp between icon and text, both
    // centered vertically.
    Row(Modifier.padding(horizontal = 9.dp, vertical = 5.dp), horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(Icons.Rounded.Checkroom, null, Modifier.size(14.dp), MaterialTheme.colorScheme.primary)
        Text(outfit.label, fontWeight = FontWeight.Medium, fontSize = 12.sp, color = MaterialTheme.colorScheme.primary)
    }
}
