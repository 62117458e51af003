/*
 * Draws a single tr text label with no receiver; Instance keeps one lambda that forwards to
 * invoke, so it can be passed as a composable slot.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ProfileScreenLambda16 {
    @Composable
    operator fun invoke() {
                Text(
                    tr(
                    "Rechercher une profession",
                    "Search professions"
                )
                )
            }

    val Instance: (@Composable () -> Unit) = {
        invoke()
    }
}
