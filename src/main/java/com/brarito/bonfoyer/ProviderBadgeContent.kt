/*
 * Draws one provider tile's content, centred horizontally. The content is a 38 dp circle filled
 * with the given colour and carrying the badge initials in white. Below it come a 6 dp gap and the
 * provider name on a single line.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ProviderBadgeContent(
    color: Color,
    name: String,
    badge: String,
) {
    // When the column is given more height than its content needs, SpaceBetween puts the badge at
    // the top and the name at the bottom.
    Column(
        modifier = Modifier.fillMaxWidth().padding(10.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            Modifier.size(38.dp).clip(CircleShape).background(color),
            contentAlignment = Alignment.Center,
        ) {
            // The text is always white, so its contrast depends on the colour passed in.
            Text(badge, color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold)
        }
        Spacer(Modifier.height(6.dp))
        // A long name stays on one line and is cut rather than making the tile taller.
        Text(
            name,
            fontSize = 13.5.sp, fontWeight = FontWeight.Medium,
            maxLines = 1,
        )
    }
}
