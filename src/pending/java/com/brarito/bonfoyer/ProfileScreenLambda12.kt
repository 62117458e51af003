/*
 * Draws one tr text label in a Row; Instance wraps invoke as a RowScope-receiver lambda, handing
 * its receiver through as the argument.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ProfileScreenLambda12 {
    @Composable
    operator fun invoke(@Suppress("UNUSED_PARAMETER") scope: RowScope) {
                Text(tr("Continuer", "Continue"))
            }

    val Instance: (@Composable RowScope.() -> Unit) = {
        invoke(this)
    }
}
