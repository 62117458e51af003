/*
 * Provides another Cancel label as a RowScope-receiver composable, identical to ChatCancelLabel
 * and ChatScreenLambda79.
 */
package com.brarito.bonfoyer

import M.Text
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ChatScreenLambda75 {
    public val cancelButtonText: @Composable RowScope.() -> Unit = @Composable
    fun RowScope.() {
      Text(text = tr("Annuler", "Cancel"))
    }
}
