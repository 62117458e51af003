/*
 * Turns an item-aware span function into the (scope, index) form by fetching items[index] for each
 * call.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import kotlin.jvm.internal.Lambda

private class DiscoverGridSpanLambda(
    private val span: (LazyGridItemSpanScope, Int, DiscoverItem) -> GridItemSpan,
    private val items: List<DiscoverItem>,
) : Lambda<GridItemSpan>(2), Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    /**
     * The scope is passed through unchanged. An index outside items throws
     * IndexOutOfBoundsException before span runs.
     */
    override fun invoke(
        scope: LazyGridItemSpanScope,
        index: Int,
    ) = span(scope, index, items[index])
}
