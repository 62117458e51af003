/*
 * Shows the chosen age range as a localized label above a two-ended slider and writes slider moves
 * back into two shared float states. The label and the slider both read the states. The slider
 * callback rounds both ends before storing them, so the label redraws from whole-year values.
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Bilingual numeric label shown above the dual-handle age slider ("De 18 à 30 ans" /
 * "From 18 to 30").
 */
@Composable
internal fun ColumnScope.AgeRangeFilterContent(
    filterMinAge: MutableFloatState,
    filterMaxAge: MutableFloatState
) {
    Row(
        modifier = Modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A maximum of 99 is shown as open-ended.
        val rangeLabel = if (filterMaxAge.floatValue >= 99f) {
            // With min 25 and max 99, the English label reads "From 25 to 99+"; toInt truncates
            // any fraction.
            tr(
                "De ${filterMinAge.floatValue.toInt()} à 99 ans et plus",
                "From ${filterMinAge.floatValue.toInt()} to 99+"
            )
        } else {
            tr(
                "De ${filterMinAge.floatValue.toInt()} à ${filterMaxAge.floatValue.toInt()} ans",
                "From ${filterMinAge.floatValue.toInt()} to ${filterMaxAge.floatValue.toInt()}"
            )
        }
        Text(
            text = rangeLabel,
            modifier = Modifier.weight(1f),
            fontSize = 15.sp
        )
        // The badge appears only when both ends sit at the slider bounds of 18 and 99, which is
        // the full range.
        if (filterMinAge.floatValue <= 18f && filterMaxAge.floatValue >= 99f) {
            val allAgesText = tr("Tous les âges", "All ages")
            Text(
                text = allAgesText,
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
    // Slider values are rounded to whole years.
    val range = filterMinAge.floatValue..filterMaxAge.floatValue
    // The callback is keyed on the two state holders, so the same instance is reused while they
    // stay the same.
    val onRangeChange = remember(filterMinAge, filterMaxAge) {
        { updated: ClosedFloatingPointRange<Float> ->
            filterMinAge.floatValue = Math.rint(updated.start.toDouble()).toFloat()
            filterMaxAge.floatValue = Math.rint(updated.endInclusive.toDouble()).toFloat()
        }
    }
    // The valueRange of 18 to 99 matches the bounds tested above for the open-ended label and the
    // all-ages badge.
    AgeRangeSlider(
        value = range,
        onValueChange = onRangeChange,
        valueRange = 18f..99f,
        modifier = Modifier.fillMaxWidth()
    )
}
