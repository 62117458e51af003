/*
 * Holds a reusable icon lambda that draws Q2_2.c() tinted with the current color scheme's primary
 * color.
 */
package com.brarito.bonfoyer

import M.Icon
import M.LocalColorScheme
import W2.Q2_2
import androidx.compose.runtime.Composable

internal object ChatScreenLambda67 {
    public val primaryTintedIcon: @Composable () -> Unit = {
      Icon(imageVector = Q2_2.c(), contentDescription = null, tint = LocalColorScheme.current.primary)
    }
}
