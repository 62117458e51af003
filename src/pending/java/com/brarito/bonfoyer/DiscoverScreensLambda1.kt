/*
 * Operator invoke takes an item scope argument and draws DiscoverScrollHint when the object is
 * called.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable

internal object DiscoverScreensLambda1 {
    @Composable
    operator fun invoke(itemScope: v.l_2) { DiscoverScrollHint() }
}
