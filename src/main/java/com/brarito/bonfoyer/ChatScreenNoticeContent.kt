/*
 * Shows a one-line conversation notice with a close button at its end. Tapping the button clears
 * the shared conversationNotice state to null, which the caller can read to stop showing this row.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun ChatScreenNoticeContent(notice: String, conversationNotice: MutableState<String?>) {
    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(horizontal = 14.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight of 1 gives the text all the width left after the button, keeping the close
        // button pinned at the right edge.
        Text(
            text = notice,
            modifier = Modifier
                .weight(1f),
            fontSize = 12.sp,
        )
        // Dismissal only writes null to the shared state. The notice string itself comes in as a
        // separate parameter and is not changed here.
        TextButton(
            onClick = { conversationNotice.value = null },
            modifier = Modifier.pressScale(),
        ) {
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = "Dismiss",
                tint = MaterialTheme.colorScheme.secondary,
                modifier = Modifier
                    .size(18.dp),
            )
        }
    }
}
