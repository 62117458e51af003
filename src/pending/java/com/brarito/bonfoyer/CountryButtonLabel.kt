/*
 * Draws the inside of the country picker button: a label chosen from the shared country state,
 * then a drop-down arrow. It reads country.value on every composition, so a pick made in the menu
 * relabels the button when it recomposes.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

internal class CountryButtonLabel(
    private val country: MutableState<String?>,
    private val english: Boolean,
) {
    @Composable
    fun invokeOutlinedButton(outlinedButton: RowScope) {
        val s = country.value
        // With a code, the label is the flag, a space and the localized name; a null country falls
        // back to the all-open-countries pair.
        val s1 =
            if (s != null) {
                countryFlag(s) + " " + countryName(s, english)
            } else {
                null
            }
        val s2 =
            s1 ?: tr(
                "Tous les pays ouverts",
                "All open countries",
            )
        Text(
            text = s2,
            modifier = with(outlinedButton) { Modifier.weight(1.0f, true) },
            maxLines = 1,
        )
        Icon(
            imageVector = Icons.Filled.ArrowDropDown,
            contentDescription = null,
        )
    }
}
