/*
 * Shows a filter row with a verified icon and a localized label, whose switch both reflects and
 * writes the shared verifiedOnly state.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Verified
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Switch + label shown in the filter panel — show only verified profiles.
 */
@Composable
internal fun ColumnScope.VerifiedOnlyToggle(verifiedOnly: MutableState<Boolean>) {
    val verifiedIcon = Icons.Filled.Verified
    val verifiedLabel = tr("Profils vérifiés uniquement", "Verified profiles only")
    FilterToggleRow(
        verifiedIcon,
        verifiedLabel,
        "",
        verifiedOnly.value,
        remember(verifiedOnly) {
            { value: Boolean ->
                verifiedOnly.value = value
            }
        }
    )
}
