/*
 * Holds one shared composable lambda that draws a Text showing tr's "Supprimer ce compte ?" /
 * "Delete this account?" pair.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

private object ComposableSingletonsSettingsScreens39 {
    internal val content: @Composable (() -> Unit) = @Composable {
        Text(tr("Supprimer ce compte ?", "Delete this account?"))
    }
}
