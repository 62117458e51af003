/*
 * Adapts the SocialLoadState composable to the lazy-list item invoker shape and renders it from
 * the held NativeStore.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class SocialLoadStateItem(
    private val store: NativeStore,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        SocialLoadState(store)
    }
}
