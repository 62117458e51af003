/*
 * Exposes a wedding card composable supplied by the caller as a lazy list item, drawing it with no
 * extra layout.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class WeddingCardItem(
    private val weddingCardContent: @Composable () -> Unit
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        weddingCardContent()
    }
}
