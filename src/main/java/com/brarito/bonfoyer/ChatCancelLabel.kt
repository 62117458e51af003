/*
 * Provides a Cancel label as a RowScope-receiver composable; ChatScreenLambda75 and
 * ChatScreenLambda79 hold identical copies.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ChatCancelLabel {
    public val cancelButtonText: @Composable RowScope.() -> Unit = @Composable
    fun RowScope.() {
      Text(text = tr("Annuler", "Cancel"))
    }
}
