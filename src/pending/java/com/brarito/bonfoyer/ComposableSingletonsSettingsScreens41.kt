/*
 * Holds one shared lambda with a LazyItemScope receiver, so it can serve as a lazy-list item,
 * drawing a SettingsHeader with tr's "Notification settings" label, U3_2.b() and TileBlue.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.brarito.bonfoyer.ui.theme.TileBlue
import W2.U3_2

private object ComposableSingletonsSettingsScreens41 {
    internal val content: @Composable (LazyItemScope.() -> Unit) = @Composable {
        SettingsHeader(tr("Paramètres des notifications", "Notification settings"), U3_2.b(), TileBlue)
    }
}
