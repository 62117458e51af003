/*
 * Lays out a horizontal segmented control in which each option pairs a value with a label and is
 * shown as an equal-width segment inside a tinted surface. The segment whose value equals selected
 * gets a surface background and a slight shadow. Tapping any segment calls onSelect with its
 * value, and the caller owns the state.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
internal fun <T> Segmented(options: List<Pair<T, String>>, selected: T, onSelect: (T) -> Unit) {
    Surface(color = MaterialTheme.colorScheme.surfaceVariant) {
        Row(
            modifier = Modifier
                .fillMaxWidth(1.0f)
                .padding(3.dp)
        ) {
            var _i = 0
            while (_i < options.size) {
                val (v, label) = options[_i]
                // Values are compared with ==, so duplicate values in options would highlight
                // several segments at once.
                val on = v == selected
                // weight(1f, true) splits the row evenly, giving each of four options a quarter of
                // the width. The clip keeps the click ripple inside the rounded shape.
                Surface(
                    modifier = Modifier
                        .weight(1.0f, true)
                        .clip(RoundedCornerShape(9.dp))
                        .clickable(onClick = remember(onSelect, v) { { onSelect.invoke(v) } }),
                    shape = RoundedCornerShape(9.dp),
                    color = if (on) MaterialTheme.colorScheme.surface else Color.Transparent,
                    shadowElevation = if (on) 1.dp else 0.dp
                ) { SegmentLabel(on, label).invoke() }
                _i++
            }
        }
    }
}
