/*
 * Provides a Close label with the default font weight as a RowScope-receiver composable;
 * ChatScreenLambda77 adds FontWeight.l.
 */
package com.brarito.bonfoyer

import M.Text
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ChatScreenLambda76 {
    public val closeButtonText: @Composable RowScope.() -> Unit = @Composable
    fun RowScope.() {
      Text(text = tr("Fermer", "Close"))
    }
}
