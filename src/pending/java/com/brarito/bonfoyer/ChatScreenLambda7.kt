/*
 * Draws the forward icon with a translated content description, unlike the icons here that pass
 * null.
 */
package com.brarito.bonfoyer

import M.Icon
import W2.E_2
import androidx.compose.runtime.Composable

internal object ChatScreenLambda7 {
    public val forwardIcon: @Composable () -> Unit = {
      Icon(imageVector = E_2.g(), contentDescription =
          tr("Transférer", "Forward"))
    }
}
