/*
 * Draws the i0_2.a() icon with no tint argument and no content description.
 */
package com.brarito.bonfoyer

import M.Icon
import X2.i0_2
import androidx.compose.runtime.Composable

internal object ChatScreenLambda70 {
    public val dialogIcon: @Composable () -> Unit = {
      Icon(imageVector = i0_2.a(), contentDescription = null)
    }
}
