/*
 * Holds one shared lambda with a LazyItemScope receiver, so it can serve as a lazy-list item,
 * drawing a SettingsHeader with tr's "Test build" label, C3.b() and the grey tile colour.
 */
package com.brarito.bonfoyer

import W2.C3
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.brarito.bonfoyer.ui.theme.TileGrey

private object ComposableSingletonsSettingsScreens4 {
    internal val content: @Composable (LazyItemScope.() -> Unit) = @Composable {
        SettingsHeader(tr("Version de test", "Test build"), C3.b(), TileGrey)
    }
}
