/*
 * One row of a profile action sheet: an icon and a label, the whole row tappable.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun ProfileActionRow(icon: ImageVector, label: String, onClick: () -> Unit) {
    // A transparent Surface supplies click handling and a press ripple clipped to 14 dp corners
    // without painting a background, so the colour behind the row shows through.
    Surface(onClick = onClick, modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(14.dp), color = Color.Transparent) {
        // The 13 dp top and bottom padding sets each row's touch height, and the 14 dp gap
        // separates the icon from the label.
        Row(
            Modifier.padding(horizontal = 10.dp, vertical = 13.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            // The icon has no content description, so accessibility services announce only the
            // label.
            Icon(icon, contentDescription = null)
            Text(label, fontSize = 15.sp, fontWeight = FontWeight.Medium)
        }
    }
}
