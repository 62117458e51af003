/*
 * Lays the religion chips out in a FlowRow, so they wrap onto new lines when a row is full, with 7
 * dp between chips both across and between lines. The chips are emitted directly as the FlowRow's
 * children.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun ProSectionReligionSection(
    religionSet: Set<String>,
    religionFilter: MutableState<String>,
    englishFilters: Boolean
) {
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(7.dp),
        verticalArrangement = Arrangement.spacedBy(7.dp)
    ) { ProSectionReligionChips(religionSet, religionFilter, englishFilters) }
}
