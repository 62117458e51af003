/*
 * Turns permanently hidden profiles into lazy-list rows. Rows are drawn as permanent, so only the
 * restore button, which unhides through the store, appears.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.brarito.bonfoyer.data.Profile

internal class HiddenProfileItemPermanent(
    private val items: List<Profile>,
    private val onProfile: (Profile) -> Unit,
    private val store: NativeStore,
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        val profile = items[index]
        // The empty lambda only fills the onForever slot, because this row never shows that
        // button.
        HiddenProfileRow(profile, true, onProfile, { store.unhideProfile(profile.id) }, {})
    }
}
