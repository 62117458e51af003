/*
 * Renders the Submit label inside a button's content slot, taking that button's RowScope as a
 * parameter.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object SettingsScreensLambda24 {
    @Composable
    operator fun invoke(
        buttonScope: RowScope,
    ) {
        Text(tr("Envoyer", "Submit"))
    }
}
