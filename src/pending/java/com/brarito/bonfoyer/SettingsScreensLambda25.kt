/*
 * Renders the Cancel label inside a text button's content slot, taking that button's RowScope as a
 * parameter.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object SettingsScreensLambda25 {
    @Composable
    operator fun invoke(
        textButtonScope: RowScope,
    ) {
        Text(tr("Annuler", "Cancel"))
    }
}
