/*
 * Renders a small, muted section label for a group of dated items, and the label is chosen from an
 * integer group index.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun DateGroupHeader(group: Int?) {
    Text(
        when (group) {
            // Only 0 and 1 get labels of their own, so any other number, and also null, falls to
            // the else branch; both 2 and -1 show the Earlier text.
            0 -> tr("Aujourd’hui", "Today")
            1 -> tr("Hier", "Yesterday")
            else -> tr("Plus tôt", "Earlier")
        },
        modifier = Modifier.padding(start = 2.dp, top = 4.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontSize = 13.sp,
        fontWeight = FontWeight.SemiBold,
    )
}
