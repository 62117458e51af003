/*
 * Lets a plain composable serve as lazy list item content by calling it inside the item scope
 * without adding any layout.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class PremiumScreenBoostLambda(
    private val boost: @Composable () -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        boost()
    }
}
