/*
 * Draws one tr text label in medium weight inside a Row. Instance wraps invoke as a
 * RowScope-receiver lambda and passes its own receiver as the scope argument.
 */
package com.brarito.bonfoyer

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ProfilePreviousLabel {
    @Composable
    operator fun invoke(@Suppress("UNUSED_PARAMETER") scope: RowScope) {
                Text(
                    tr("Précédent", "Previous"), fontWeight = FontWeight.Medium
                )
            }

    val Instance: (@Composable RowScope.() -> Unit) = {
        invoke(this)
    }
}
