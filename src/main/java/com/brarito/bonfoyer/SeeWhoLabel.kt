/*
 * Composable lambda that draws one compact row: a 13 dp icon, a 5 dp gap, then a label whose
 * French and English texts go through tr. The icon and label share the tint Color.White, so they read
 * as one unit.
 */
package com.brarito.bonfoyer

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.graphics.Color
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Visibility
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal val SeeWhoLabel: @Composable () -> Unit = {
    Row (modifier = Modifier.padding(horizontal = 11.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        // contentDescription is null, so accessibility services treat the icon as decorative and
        // the label carries the meaning.
        Icon(
            imageVector = Icons.Rounded.Visibility,contentDescription = null,
            modifier = Modifier.size(13.dp),
            tint = Color.White)
        Spacer(modifier = Modifier.width(5.dp))
        // maxLines = 1 keeps the label on a single line inside the row.
        Text(text = com.brarito.bonfoyer.tr("Voir qui c’est", "See who"),color = Color.White,fontSize = 12.5.sp, fontWeight = FontWeight.Medium, maxLines = 1)
    }
}
