/*
 * Draws a white outlined zoom icon for enlarging a photo. Padding comes before size, so 8 dp
 * surrounds the 17 dp glyph on every side, giving a 33 dp box overall.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ZoomOutMap
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun WeddingEnlargePhotoLambda() {
    Icon(
        imageVector = Icons.Outlined.ZoomOutMap,
        contentDescription = tr("Agrandir la photo", "Enlarge photo"),
        tint = Color.White,
        modifier = Modifier.padding(8.dp).size(17.dp),
    )
}
