/*
 * Renders the body of one outfit tile: a rounded strip that shows the outfit's colors as a
 * left-to-right gradient, with the outfit's label beneath it.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable internal fun WeddingOutfitColorsContent(outfit: WeddingOutfit) {
    val colors = outfit.colors
    Column(Modifier.padding(10.dp), verticalArrangement = Arrangement.spacedBy(7.dp)) {
        // The strip is full width and 34dp tall. clip comes before background, so the gradient is
        // cut to the 12dp rounded corners.
        Box(
            Modifier.fillMaxWidth().height(34.dp).clip(RoundedCornerShape(12.dp))
                .background(Brush.horizontalGradient(colors))
        )
        // The column's 7dp spacing places this 13.5sp medium-weight label under the strip.
        Text(outfit.label, fontWeight = FontWeight.Medium, fontSize = 13.5.sp)
    }
}
