/*
 * Draws one chip per profession suggestion and marks as selected the chip whose raw value equals
 * profession.value. The label comes from professionShown, but a tap stores the raw suggestion. A
 * final chip only sets professionPickerOpen, so the caller decides what opens.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun ProfessionSuggestionChips(
    professionSuggestions: List<String>,
    professionPickerOpen: MutableState<Boolean>,
    profession: MutableState<String>,
    professionShown: (String) -> String
) {
    for (suggestion in professionSuggestions) {
        SoftChip(
            professionShown(suggestion),
            profession.value == suggestion,
            onClick = { profession.value = suggestion }
        )
    }

    // Opens the full profession picker
    SoftChip(
        "\ud83d\udd0d " + tr("Autre\u2026", "Other\u2026"),
        false,
        onClick = { professionPickerOpen.value = true }
    )
}
