/*
 * Turns a list of temporarily hidden profiles into lazy-list rows. Each index shows a
 * non-permanent HiddenProfileRow whose buttons ask the store to unhide that profile or hide it for
 * good.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.brarito.bonfoyer.data.Profile

internal class HiddenProfileItem(
    private val items: List<Profile>,
    private val onProfile: (Profile) -> Unit,
    private val store: NativeStore,
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // The index must fall inside items, or the lookup throws.
        val profile = items[index]
        HiddenProfileRow(
            profile,
            false,
            onProfile,
            { store.unhideProfile(profile.id) },
            { store.hideProfile(profile.id, true) },
        )
    }
}
