/*
 * Draws the full-width confirm button of the filter sheet, whose label depends on whether any
 * filtered profiles remain.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brarito.bonfoyer.data.Profile

@Composable
internal fun FilterSheetContent(closeFilters: () -> Unit, filtered: List<Profile>) {
    // Tapping only calls closeFilters, even when nothing matches. heightIn keeps the button at
    // least 50 dp tall.
    Button(closeFilters, Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 10.dp).heightIn(min = 50.dp).pressScale(), shape = CircleShape) {
        FilteredProfilesButtonContent(filtered)
    }
}
