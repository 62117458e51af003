/*
 * Returns a composable lambda that draws a one-line chip marking a card as either a visit or a
 * received like. The visited flag drives three choices together (icon, tint and label), so any new
 * case must update all three branches in step.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material.icons.rounded.Visibility
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.ui.theme.FoyerCoralDeep
import com.brarito.bonfoyer.ui.theme.TileVisits

internal fun MysteryLikeCardContent(
    visited: Boolean,
): @Composable () -> Unit = {
    val modifier = Modifier
    Row(
        modifier = modifier.padding(horizontal = 9.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative, so contentDescription is null; the text label beside it already
        // gives the meaning to accessibility services.
        Icon(
            if (visited) Icons.Rounded.Visibility else Icons.Rounded.Favorite,
            contentDescription = null,
            modifier = modifier.size(13.dp),
            tint = if (visited) TileVisits else FoyerCoralDeep,
        )
        // A 4dp gap separates the 13dp icon from the label.
        Spacer(modifier.width(4.dp))
        val label = if (visited) {
            tr("Visite", "Visit")
        } else {
            tr("J’aime reçu", "Like received")
        }
        // maxLines = 1 keeps the chip to a single row, so a longer translated label is clipped
        // instead of making the row taller.
        Text(
            text = label,
            color = Color(0xFF2A2F2C),
            fontSize = 11.5.sp,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1
        )
    }
}
