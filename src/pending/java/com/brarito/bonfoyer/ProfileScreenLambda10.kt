/*
 * Draws one tr text label with no receiver; Instance is a single stored lambda forwarding to
 * invoke, usable as a composable slot.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ProfileScreenLambda10 {
    @Composable
    operator fun invoke() {
                Text(
                    tr("Choisis ta ville", "Choose your city")
                )
            }

    val Instance: (@Composable () -> Unit) = {
        invoke()
    }
}
