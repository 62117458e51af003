/*
 * Turns a nullable group number into a short bold section label for the notification list and
 * draws it in the muted onSurfaceVariant color.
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

// 0 = today, 1 = yesterday, anything else (or null) = earlier.
@Composable
internal fun NotificationDayHeader(group: Int?) {
    run {
        // The label is assigned exactly once on every branch, so the chain must stay exhaustive;
        // for example group = 5 and group = null both reach the else branch.
        val label: String
        if (group == 0) {
            label = tr("Aujourd’hui", "Today")
        } else if (group == 1) {
            label = tr("Hier", "Yesterday")
        } else {
            label = tr("Plus tôt", "Earlier")
        }
        Text(
            text = label,
            modifier = Modifier.padding(start = 2.dp, top = 4.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
