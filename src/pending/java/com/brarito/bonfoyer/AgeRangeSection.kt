/*
 * Shows the age filter as a text label above a two-thumb slider that is tied to the min and max
 * float states. The label treats a maximum of 99 as open-ended. An extra all-ages marker appears
 * only when the full 18 to 99 span is selected. Slider values are rounded before they are stored,
 * so both states hold whole numbers.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import kotlin.math.round

internal class AgeRangeSection(
    private val filterMinAge: MutableFloatState,
    private val filterMaxAge: MutableFloatState
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // 99 is the slider's upper bound, so a maximum at 99 reads as having no upper limit;
            // for example, 25..99 gives the "99 and over" wording.
            val label = if (filterMaxAge.floatValue >= 99f) {
                tr(
                    "De " + filterMinAge.floatValue.toInt() + " \u00e0 99 ans et plus",
                    "From " + filterMinAge.floatValue.toInt() + " to 99+"
                )
            } else {
                tr(
                    "De " + filterMinAge.floatValue.toInt() + " \u00e0 " + filterMaxAge.floatValue.toInt() + " ans",
                    "From " + filterMinAge.floatValue.toInt() + " to " + filterMaxAge.floatValue.toInt()
                )
            }
            Text(label, Modifier.weight(1f), fontSize = 15.sp)
            // This is true only when both thumbs sit at the ends of the 18f..99f range.
            if (filterMinAge.floatValue <= 18f && filterMaxAge.floatValue >= 99f) {
                Text(
                    tr("Tous les \u00e2ges", "All ages"),
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = P0.z_2.l
                )
            }
        }
        val onRangeChange = remember(filterMinAge, filterMaxAge) {
            { range: ClosedFloatingPointRange<Float> ->
                filterMinAge.floatValue = round(range.start)
                // round sends exact halves to the even neighbour, so 30.5 becomes 30 and 30.6
                // becomes 31; the label's toInt then sees whole numbers only.
                filterMaxAge.floatValue = round(range.endInclusive)
            }
        }
        // The shown range is rebuilt from both states on every recomposition, so an outside write
        // to either state moves the thumbs.
        AgeRangeSlider(
            filterMinAge.floatValue..filterMaxAge.floatValue,
            onRangeChange,
            18f..99f,
            Modifier.fillMaxWidth()
        )
    }
}
