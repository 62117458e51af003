/*
 * Draws a toggle row tied to the verifiedOnly state. The row's checked value is read from that
 * state, and each change is written straight back to it.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class VerifiedOnlySection(
    private val verifiedOnly: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        val icon = E2.a3_2.a()
        val verifiedProfilesOnlyStr = tr("Profils v\u00e9rifi\u00e9s uniquement", "Verified profiles only")
        val checked = verifiedOnly.value
        // Keyed on the state object, so the setter is rebuilt only when a different state is
        // passed in.
        val onCheckedChange = remember(verifiedOnly) {
            { value: Boolean -> verifiedOnly.value = value }
        }
        FilterToggleRow(icon, verifiedProfilesOnlyStr, "", checked, onCheckedChange)
    }
}
