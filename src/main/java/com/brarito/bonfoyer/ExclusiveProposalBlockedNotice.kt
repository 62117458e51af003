/*
 * Renders the notice row shown when an exclusive proposal cannot be sent. It places a tinted 20 dp
 * icon beside a text that either states the one-period-at-a-time rule or shows the caller's
 * eligibility reason.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun ExclusiveProposalBlockedNotice(existingExclusive: Boolean, eligibleReason: String) {
    Row(
        Modifier.fillMaxWidth().padding(14.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            Icons.Outlined.Info,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.tertiary,
        )
        // existingExclusive takes precedence. When it is true, the fixed French/English message
        // replaces eligibleReason, even if a reason was passed. weight(1f) gives the text whatever
        // width the icon leaves, so long reasons wrap instead of pushing the icon out.
        Text(
            if (existingExclusive) tr(
                "Une seule période exclusive peut être proposée à la fois.",
                "Only one exclusive period can be proposed at a time.",
            ) else eligibleReason,
            modifier = Modifier.weight(1f),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}
