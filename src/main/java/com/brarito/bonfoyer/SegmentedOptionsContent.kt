/*
 * Draws a row of equally wide, clickable segments, one per pair of value and label, and highlights
 * the one whose value equals selected. It holds no state: the selection comes from the caller and
 * a click only reports the tapped value through onSelect, so the highlight moves only when the
 * caller passes a new selected value.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class SegmentedOptionsContent(
    private val options: List<Pair<Any?, String>>,
    private val selected: Any?,
    private val onSelect: (Any?) -> Unit,
) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.fillMaxWidth().padding(3.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            options.forEach { option ->
                val value = option.first
                val label = option.second
                // Comparison uses equals, so with duplicate values every matching segment is
                // highlighted, and a null selected matches a null value.
                val on = value == selected
                val shape = RoundedCornerShape(9.dp)
                Surface(
                    modifier =
                        Modifier
                            .weight(1f, true)
                            .clip(shape)
                            .clickable { selectOption(onSelect = onSelect, value = value) },
                    shape = shape,
                    color = if (on) MaterialTheme.colorScheme.surface else Color.Transparent,
                    shadowElevation = if (on) 1.dp else 0.dp,
                    content = {
                        Text(
                            label,
                            modifier = Modifier.padding(vertical = 8.dp),
                            color = if (on) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 13.sp,
                            fontWeight = if (on) FontWeight.SemiBold else FontWeight.Normal,
                            textAlign = TextAlign.Center,
                            maxLines = 1,
                        )
                    },
                )
            }
        }
    }

    companion object {
        internal fun selectOption(
            onSelect: (Any?) -> Unit,
            value: Any?,
        ) {
            onSelect(value)
        }
    }
}
