/*
 * Two-thumb age slider over valueRange, one step per year.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.RangeSlider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Stateless wrapper: the caller owns the selected range and updates it through onValueChange,
 * while this function only fixes the step count.
 */
@Composable
internal fun AgeRangeSlider(
    value: ClosedFloatingPointRange<Float>,
    onValueChange: (ClosedFloatingPointRange<Float>) -> Unit,
    valueRange: ClosedFloatingPointRange<Float>,
    modifier: Modifier = Modifier,
) {
    // Steps are the ticks between the two ends, so 18f..99f gives 81 - 1 = 80 steps, which is 82
    // stops, one for each whole year from 18 to 99.
    RangeSlider(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        valueRange = valueRange,
        steps = (valueRange.endInclusive - valueRange.start).toInt() - 1,
    )
}
