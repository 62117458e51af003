/*
 * Shows a segmented choice over locationOptions and stores the selected value in the shared
 * location state.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class PreferencesLocationLambda(
    private val locationOptions: List<Pair<String, String>>,
    private val location: MutableState<String>,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The callback is remembered for location, so recompositions reuse the same lambda.
        ProSegmented(
            locationOptions,
            location.value,
            onSelected = remember(location) {
                { location.value = it }
            },
        )
    }
}
