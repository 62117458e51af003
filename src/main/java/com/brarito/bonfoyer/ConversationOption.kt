/*
 * Draws one full-width tappable row for an options sheet. The caller supplies the icon, the label
 * and the click action. The danger flag is the only input that changes how the row looks.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** One action line of an options sheet: icon and label; danger draws both in the error colour. */
@Composable
internal fun ConversationOption(icon: ImageVector, label: String, danger: Boolean = false, onClick: () -> Unit) {
    // One colour is chosen here and passed to both the Icon and the Text, so a danger row turns
    // its icon and label to the error colour together.
    val color = if (danger) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface
    // Modifier order matters here. clip comes before clickable, so the press ripple is cut to the
    // 14 dp rounded corners. padding comes after clickable, so the padded margin is part of the
    // tap area. heightIn keeps the row at least 52 dp tall even when the label is short.
    Row(
        Modifier.fillMaxWidth().heightIn(min = 52.dp).clip(RoundedCornerShape(14.dp)).clickable(onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With a null contentDescription, accessibility services skip the icon and read only the
        // label beside it.
        Icon(icon, contentDescription = null, tint = color)
        Text(label, color = color, fontSize = 16.sp, fontWeight = FontWeight.Medium)
    }
}
