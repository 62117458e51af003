/*
 * Shows a progress row while a photo is being checked: a small spinner and a status label side by
 * side, both tinted with the same theme colour so they read as one indicator.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal val photoCheckProgress: @Composable () -> Unit = {
    Row(
        modifier = Modifier.padding(
            horizontal = 18.dp,
            vertical = 12.dp
        ),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
    ) {
        // Called with no progress argument, it is indeterminate and keeps spinning for as long as
        // this row stays composed.
        CircularProgressIndicator(
            modifier = Modifier.size(18.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            strokeWidth = 2.dp
        )
        Text(
            text = tr("Analyse de la photo…", "Checking the photo…"),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 14.sp,
            fontWeight = androidx.compose.ui.text.font.FontWeight.Medium
        )
    }
}
