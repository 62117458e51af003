/*
 * Renders the vibrations switch, showing the store's vibrations flag and passing each change
 * straight to updateVibrations.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class VibrationsToggleItem(
    private val store: NativeStore
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        ToggleRow(
            title = tr("Vibrations", "Vibrations"),
            subtitle = tr(
                "Une petite vibration quand tu touches le menu ou aimes un profil",
                "A light vibration when you tap the menu or like a profile"
            ),
            checked = store.vibrations,
            onChange = remember(store) { { enabled: Boolean -> onVibrationsToggled(store, enabled) } }
        )
    }

    private companion object {
        fun onVibrationsToggled(store: NativeStore, enabled: Boolean) =
            store.updateVibrations(enabled)
    }
}
