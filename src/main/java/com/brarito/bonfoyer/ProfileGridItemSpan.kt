/*
 * Adapts a per-profile span function to the index-based span lambda that a lazy grid expects.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.brarito.bonfoyer.data.Profile

class ProfileGridItemSpan(
    private val span: LazyGridItemSpanScope.(Profile) -> GridItemSpan,
    private val items: List<Profile>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * with(scope) runs the span function with the grid's span scope as its receiver.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan = with(scope) { span(items[index]) }
}
