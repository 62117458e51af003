/*
 * Holds one shared lambda with a RowScope receiver, so it fits row-scoped content slots, drawing
 * the tr "Annuler" / "Cancel" Text.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

private object ComposableSingletonsSettingsScreens32 {
    internal val content: @Composable (RowScope.() -> Unit) = @Composable {
        Text(tr("Annuler", "Cancel"))
    }
}
