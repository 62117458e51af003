/*
 * Shows a small 12sp, medium-weight label with the text chatDayLabel returns for the message's
 * send time.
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
import com.brarito.bonfoyer.data.ChatMessage

/**
 * Only sentAtMillis is read from the message, and the color comes from the current MaterialTheme's
 * onSurfaceVariant.
 */
@Composable
private fun MessageDayLabel(message: ChatMessage) {
    Text(
        chatDayLabel(message.sentAtMillis),
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 5.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium
    )
}
