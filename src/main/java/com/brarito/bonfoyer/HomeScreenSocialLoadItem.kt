/*
 * Shows SocialLoadState for the given NativeStore as a lazy-list item, callable only within a
 * LazyItemScope.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class HomeScreenSocialLoadItem(private val store: NativeStore) {

    @Composable
    operator fun LazyItemScope.invoke() {
        SocialLoadState(store)
    }

}
