/*
 * Draws the inside of the cancel chip: a 16 dp close icon tinted with the theme's error color
 * beside a semibold 12.5 sp label, 6 dp apart and centred vertically. It has no click handling of
 * its own, because the Surface wrapping it in AiAdvisorFaqChips owns the tap.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun AiAdvisorCancelButton(
    answerText: Color
) {
    Row(
        modifier = Modifier.padding(horizontal = 11.dp, vertical = 7.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            Icons.Filled.Close,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = MaterialTheme.colorScheme.error
        )
        // Only the label uses answerText, while the icon keeps the error tint whatever color is
        // passed in.
        Text(tr("Annuler", "Cancel"), color = answerText, fontSize = 12.5.sp, fontWeight = FontWeight.SemiBold)
    }
}
