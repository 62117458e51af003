/*
 * Decorative leading icon for a menu entry; the entry's text carries the meaning.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val menuEntryIcon: @Composable () -> Unit = {
    Icon(W2.y3_2.c(), contentDescription = null)
}
