/*
 * Draws a small label for a wedding photo card: a 14dp wedding icon followed by the outfit's
 * label, both in the theme's primary color.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.support.AppIcons

@Composable private fun WeddingPhotoCardContent(outfit: WeddingOutfit) {
    // Padding of 9dp by 5dp and 4dp spacing keep the row compact, and vertical centering lines the
    // icon up with the 12sp text.
    Row(
        Modifier.padding(horizontal = 9.dp, vertical = 5.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(AppIcons.wedding, null, Modifier.size(14.dp), tint = MaterialTheme.colorScheme.primary)
        Text(outfit.label, color = MaterialTheme.colorScheme.primary, fontSize = 12.sp, fontWeight = FontWeight.Medium)
    }
}
