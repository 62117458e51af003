/*
 * Draws the icon from d0_2.a() with a null content description, leaving it unannounced; Instance
 * forwards to invoke.
 */
package com.brarito.bonfoyer

import X2.d0_2
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ProfileScreenLambda17 {
    @Composable
    operator fun invoke() {
                Icon(d0_2.a(), contentDescription = null)
            }

    val Instance: (@Composable () -> Unit) = {
        invoke()
    }
}
