/*
 * Draws one selectable greeting row: a radio button and its text. The selected state comes in as
 * on, and a click writes this row's index into the shared MutableIntState. Other rows reading the
 * same state can then recompose with the new selection.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

private class MatchSheetPickRow(
    private val on: Boolean,
    private val pickedDelegate: MutableIntState,
    private val index: Int,
    private val text: String
) {
    @Composable
    operator fun invoke() {
        Row(
            Modifier.padding(horizontal = 12.dp, vertical = 11.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The button only reports a click; selected follows on, so the shown state changes
            // only after the parent recomposes with a new value.
            RadioButton(
                selected = on,
                onClick = { setPickedIndex(index, pickedDelegate) },
                modifier = Modifier.size(20.dp)
            )
            Text(
                text,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 18.sp
            )
        }
    }

    /**
     * The setter takes the state as a parameter, so it holds no reference of its own to any row.
     */
    companion object {
        /** Sélectionne le salut d'indice [index]. */
        private fun setPickedIndex(index: Int, picked: MutableIntState) {
            // Setting the same index again leaves the value unchanged, so a repeated click has no
            // visible effect.
            picked.intValue = index
        }
    }
}
