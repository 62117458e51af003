/*
 * Draws one settings row: a weighted column with title and subtitle, then a Switch, with an
 * optional faint divider drawn after the Row so it sits beneath it across the full width. The row
 * keeps no state of its own; the switch shows checked as passed, and taps only reach onChange, so
 * the caller must update checked for the switch to move.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A settings switch row: title and subtitle, the switch at the end, a divider under it unless divider is false. */
@Composable
fun ToggleRow(title: String, subtitle: String, checked: Boolean, divider: Boolean = true, onChange: (Boolean) -> Unit) {
    Row(
        Modifier.fillMaxWidth().padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight gives the text all the width the switch leaves, so a long title or subtitle
        // wraps inside the column instead of pushing the switch off the row.
        Column(Modifier.weight(1f)) {
            Text(title, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
            Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.5.sp)
        }
        Switch(checked = checked, onCheckedChange = onChange)
    }
    // Same faint outline colour at 0.4 alpha as the divider in SpaceMenuRow, so both kinds of row
    // look alike.
    if (divider) HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.4f))
}
