/*
 * Provides the Close label like ChatScreenLambda76 but passes FontWeight.l, so the two differ only
 * in font weight.
 */
package com.brarito.bonfoyer

import M.Text
import P0.FontWeight
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ChatScreenLambda77 {
    public val emphasizedCloseButtonText: @Composable RowScope.() -> Unit = @Composable
    fun RowScope.() {
      Text(text = tr("Fermer", "Close"), fontWeight = FontWeight.l)
    }
}
