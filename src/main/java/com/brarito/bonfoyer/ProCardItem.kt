/*
 * Renders a card that lists every ThemeMode as a drawer-style row, highlights the row equal to the
 * store's current themeMode, and writes a tapped mode back through the store. Each row's label and
 * icon depend only on the mode, while the selection is read from store.themeMode on every
 * composition. A click goes through the companion helper to store.setTheme.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BrightnessAuto
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.DarkMode
import androidx.compose.material.icons.rounded.LightMode
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.NavigationDrawerItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brarito.bonfoyer.data.ThemeMode

// Theme picker card: one selectable row per theme mode.
internal class ProCardItem(private val store: NativeStore) {
    @Composable
    operator fun invoke() {
        ProCard {
            Column(
                modifier = Modifier.padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(5.dp),
            ) {
                // Rows follow the enum's declaration order, and the when below must name every
                // entry, so adding a ThemeMode needs a new branch.
                ThemeMode.entries.forEach { mode ->
                    val (label, icon) = when (mode) {
                        // Each branch gives tr a French and an English string and pairs the result
                        // with an icon; the pair is destructured into label and icon.
                        ThemeMode.LIGHT -> tr("Clair", "Light") to Icons.Rounded.LightMode
                        ThemeMode.DARK -> tr("Sombre", "Dark") to Icons.Rounded.DarkMode
                        ThemeMode.SYSTEM -> tr("Automatique", "Automatic") to Icons.Filled.BrightnessAuto
                    }
                    // With DARK stored, only the Dark row is selected and the Light and Automatic
                    // rows are not.
                    val selected = store.themeMode == mode
                    // Selected rows get a primary tint at 0.16 alpha behind them and
                    // primary-colored icon and text; the other colors keep the
                    // NavigationDrawerItemDefaults values.
                    NavigationDrawerItem(
                        label = { Text(label) },
                        selected = selected,
                        onClick = { applyTheme(store, mode) },
                        icon = { Icon(icon, contentDescription = null) },
                        badge = {
                            if (store.themeMode == mode) {
                                // The badge makes the same comparison as selected, so the check
                                // mark appears only on the highlighted row; both icons are
                                // decorative because the label carries the meaning.
                                Icon(Icons.Rounded.Check, contentDescription = null)
                            }
                        },
                        colors = NavigationDrawerItemDefaults.colors(
                            selectedContainerColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.16f),
                            selectedIconColor = MaterialTheme.colorScheme.primary,
                            selectedTextColor = MaterialTheme.colorScheme.primary,
                        ),
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Tapping the row that is already selected still calls setTheme with the same mode.
         */
        private fun applyTheme(store: NativeStore, mode: ThemeMode) {
            store.setTheme(mode)
        }
    }
}
