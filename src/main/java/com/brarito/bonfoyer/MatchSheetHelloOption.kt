/*
 * Draws one selectable hello option as a radio button followed by its text. The caller decides
 * whether it shows as selected through on, and a click writes this row's index into the shared
 * picked state. The row does not compare picked with i itself.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
private fun MatchSheetHelloOption(on: Boolean, picked: MutableIntState, i: Int, text: String) {
    Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically, modifier = Modifier
        .padding(horizontal = 12.dp, vertical = 11.dp)) {
        // Only the radio button reacts to clicks; tapping the text or the row padding leaves
        // picked unchanged.
        RadioButton(selected = on, onClick = { picked.intValue = i }, modifier = Modifier.size(20.dp))
        Text(text, fontSize = 14.sp, fontWeight = FontWeight.Medium, lineHeight = 18.sp)
    }
}
