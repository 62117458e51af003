/*
 * Draws a padded row holding an icon followed by a label: one choice of the member's own opinion on
 * a family-opinion card. When on is true, both take onPrimaryContainer. Otherwise the icon uses
 * onSurfaceVariant and the label onSurface.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class FamilyOpinionsContent(
    private val icon: ImageVector,
    private val on: Boolean,
    private val scheme: ColorScheme,
    private val label: String,
) {
    @Composable
    operator fun invoke() {
        // The horizontal padding is 6 and the vertical padding is 8.
        Row(
            Modifier.padding(horizontal = 6.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(icon, null, Modifier.size(15.dp), tint = if (on) scheme.onPrimaryContainer else scheme.onSurfaceVariant)
            Text(
                label, color = if (on) scheme.onPrimaryContainer else scheme.onSurface, fontSize = 12.sp,
                fontWeight = FontWeight.Medium, maxLines = 1,
            )
        }
    }
}
