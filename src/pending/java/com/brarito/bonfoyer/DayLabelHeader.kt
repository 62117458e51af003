/*
 * Shows the day heading above a message, using only its send time.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.ChatMessage

@Composable
private fun DayLabelHeader(message: ChatMessage) {
    // The label comes from chatDayLabel alone, so no other message field affects the heading.
    val dayLabel = chatDayLabel(message.sentAtMillis)
    // The colour is read from MaterialTheme, so it follows the active theme.
    Text(
        dayLabel,
        Modifier.padding(horizontal = 12.dp, vertical = 5.dp),
        color = MaterialTheme.colorScheme.s,
        fontSize = 12.sp,
        fontWeight = P0.z_2.l
    )
}
