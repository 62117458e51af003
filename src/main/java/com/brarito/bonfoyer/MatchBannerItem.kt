/*
 * Places a banner composable supplied by the caller as a lazy list item, inside a Box that adds
 * 8dp of space above it and 6dp below.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class MatchBannerItem(
    private val matchBanner: @Composable () -> Unit
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        Box(
            Modifier.padding(
                top = 8.dp,
                bottom = 6.dp
            ),
            Alignment.TopStart,
        ) {
            // The banner is drawn at the Box's top-start corner, and the Box sizes itself to fit
            // the banner plus its padding.
            matchBanner()
        }
    }
}
