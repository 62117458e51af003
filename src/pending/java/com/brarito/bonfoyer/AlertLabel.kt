package com.brarito.bonfoyer

import P0.z_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun AlertLabel(label: String, hasNew: Boolean) {
    Row(modifier = Modifier.padding(horizontal = 4.dp, vertical = 10.dp), horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally), verticalAlignment = Alignment.CenterVertically) {
        Text(label, fontSize = 13.sp, fontWeight = z_2.l, overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1)
        // When hasNew is false the dot is left out entirely, so the label alone is centred in the
        // row.
        if (hasNew) AlertDot(size = 10.dp)
    }
}
