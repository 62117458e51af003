/*
 * Renders the text inside a button for confirming pending unlocks; the button's RowScope arrives
 * as an ordinary parameter.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object SettingsScreensLambda11 {
    @Composable
    operator fun invoke(
        buttonScope: RowScope,
    ) {
        Text(tr("Valider les déblocages en attente", "Confirm pending unlocks"))
    }
}
