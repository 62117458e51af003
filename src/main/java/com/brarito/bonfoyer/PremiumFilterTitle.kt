/*
 * Title of a filter that premium unlocks: the text, followed by a small lock while locked.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.ui.theme.FoyerGold

@Composable
internal fun PremiumFilterTitle(title: String, locked: Boolean) {
    // spacedBy adds its 6 dp only between children, so while unlocked the row holds just the text,
    // with no trailing gap.
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(title, fontSize = 14.5.sp, fontWeight = FontWeight.SemiBold)
        // The lock is a 14 dp gold icon with no content description, so accessibility services
        // read only the title and the locked state is shown visually alone.
        if (locked) Icon(Icons.Rounded.Lock, contentDescription = null, modifier = Modifier.size(14.dp), tint = FoyerGold)
    }
}
