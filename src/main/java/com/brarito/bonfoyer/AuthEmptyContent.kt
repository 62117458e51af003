/*
 * An empty composable: calling it adds no UI to the composition.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable

internal val AuthEmptyContent: @Composable () -> Unit = {
}
