/*
 * Shows the chosen age range as text, adds an "all ages" badge when the full span is selected, and
 * draws a range slider limited to 18..99. The slider writes both ends back into the shared float
 * states, and the text and badge redraw from those values.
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

internal class PreferencesAgeRangeLambda(
    private val minAge: MutableFloatState,
    private val maxAge: MutableFloatState,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A maximum of 99 is shown as an open-ended "99+" label instead of a plain number.
            Text(
                if (maxAge.value >= 99f) tr(
                    "De ${minAge.value.toInt()} à 99 ans et plus",
                    "From ${minAge.value.toInt()} to 99+",
                ) else tr(
                    "De ${minAge.value.toInt()} à ${maxAge.value.toInt()} ans",
                    "From ${minAge.value.toInt()} to ${maxAge.value.toInt()}",
                ),
                Modifier.weight(1f),
                fontSize = 15.sp,
            )
            // Shown only for the full span. For example, 18..99 shows the badge, while 19..99 or
            // 18..98 do not.
            if (minAge.value <= 18f && maxAge.value >= 99f) {
                Text(
                    tr("Tous les âges", "All ages", "كل الأعمار"),
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
        // The range passed in comes straight from the two states, so every slider move recomposes
        // this row.
        AgeRangeSlider(
            value = minAge.value..maxAge.value,
            onValueChange = remember(minAge, maxAge) {
                { range ->
                    minAge.value = roundToNearestInt(range.start)
                    // Each end goes through roundToNearestInt before it is stored, so the states
                    // hold whatever that function returns and not the raw slider position.
                    maxAge.value = roundToNearestInt(range.endInclusive)
                }
            },
            valueRange = 18f..99f,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
