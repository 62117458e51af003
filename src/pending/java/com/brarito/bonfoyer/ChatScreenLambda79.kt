/*
 * Provides a Cancel label as a RowScope-receiver composable, with the same code as
 * ChatCancelLabel and ChatScreenLambda75.
 */
package com.brarito.bonfoyer

import M.Text
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ChatScreenLambda79 {
    public val cancelButtonText: @Composable RowScope.() -> Unit = @Composable
    fun RowScope.() {
      Text(text = tr("Annuler", "Cancel"))
    }
}
