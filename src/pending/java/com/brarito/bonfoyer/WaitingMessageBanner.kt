/*
 * Shows a compact row that counts waiting new messages and ends with an icon. The count is read
 * from a MutableIntState shared with the caller, so whenever another part of the chat changes it,
 * the text recomposes.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import D2.U2_2
import P0.z_2

internal class WaitingMessageBanner(private val waitingMessageCountState: MutableIntState) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.padding(horizontal = 15.dp, vertical = 9.dp),
            horizontalArrangement = Arrangement.spacedBy(space = 7.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only a count of exactly one gives the singular wording. Every other value, zero
            // included, uses the plural, so a count of 3 reads "3 new messages" in English.
            Text(
                text = if (waitingMessageCountState.intValue == 1) tr("Nouveau message", "New message") else tr("${waitingMessageCountState.intValue} nouveaux messages", "${waitingMessageCountState.intValue} new messages"),
                fontSize = 12.sp,
                fontWeight = z_2.n
            )
            // The icon has no content description, so accessibility services announce only the
            // text.
            Icon(
                imageVector = U2_2.b(),
                contentDescription = null,
                modifier = Modifier.size(17.dp)
            )
        }
    }
}
