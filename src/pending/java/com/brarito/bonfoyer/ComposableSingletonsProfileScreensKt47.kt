/*
 * Leading icon for the opinion entry; it reuses the icon of the generic menu entry.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val opinionEntryIcon: @Composable () -> Unit = {
    Icon(W2.y3_2.c(), contentDescription = null)
}
