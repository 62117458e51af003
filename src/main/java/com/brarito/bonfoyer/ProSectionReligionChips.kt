/*
 * Builds an All chip plus one chip per religion code, treating religionFilter as a comma-joined
 * set of the selected codes.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.brarito.bonfoyer.data.RELIGION_CODES

@Composable
internal fun ProSectionReligionChips(
    religionSet: Set<String>,
    religionFilter: MutableState<String>,
    englishFilters: Boolean
) {
    // All is selected only when no code is chosen, and it resets the filter to an empty string.
    SoftChip(tr("Toutes", "All"), religionSet.isEmpty(), onClick = { religionFilter.value = "" })
    // nsp is never offered as a chip, though an nsp already in religionSet survives toggles.
    RELIGION_CODES.filter { it != "nsp" }.forEach { code ->
        val selected = code in religionSet
        // Toggles this code: with x selected, tapping y writes "x,y" and tapping x writes "".
        SoftChip(religionFilterLabel(code, englishFilters), selected, onClick = {
            val next = if (selected) religionSet - code else religionSet + code
            religionFilter.value = next.joinToString(",")
        })
    }
}
