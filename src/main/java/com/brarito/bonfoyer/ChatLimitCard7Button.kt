/*
 * Draws the content of the unlock button: an icon, a 6 dp gap, then either a one-line pending
 * label or a label that can wrap to two lines with the price beneath it. unlockPending picks both
 * the icon and the text, so they always reflect the same state. As a RowScope extension it can
 * only be called from a Row-based slot, such as the content of Button.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.HourglassTop
import androidx.compose.material.icons.outlined.LockOpen

@Composable
internal fun RowScope.ChatLimitCard7Button(unlockPending: Boolean) {
    // With a null contentDescription, accessibility services only get the text that follows.
    Icon(
        imageVector = if (unlockPending) Icons.Outlined.HourglassTop else Icons.Outlined.LockOpen,
        contentDescription = null,
        modifier = Modifier.size(16.dp),
    )
    Spacer(modifier = Modifier.width(6.dp))
    if (unlockPending) {
        Text(
            text = tr("En attente", "Pending"),
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            softWrap = false,
            maxLines = 1,
        )
    } else {
        // The column lets the action text wrap to two centered lines while the price stays on its
        // own line below.
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = tr("D\u00e9bloquer la conversation", "Unlock the conversation"),
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                lineHeight = 15.sp,
                maxLines = 2,
            )
            // Non-breaking spaces, together with softWrap = false and one line, keep the amount
            // and currency from splitting.
            Text(
                text = tr("\u00b7 1\u00a0000\u00a0F", "\u00b7 1,000\u00a0F"),
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                softWrap = false,
                maxLines = 1,
            )
        }
    }
}
