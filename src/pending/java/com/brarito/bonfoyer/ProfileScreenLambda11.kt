/*
 * Draws the icon from o3_2.b() with a null content description, so accessibility services skip it;
 * Instance forwards to invoke.
 */
package com.brarito.bonfoyer

import W2.o3_2
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ProfileScreenLambda11 {
    @Composable
    operator fun invoke() {
                Icon(o3_2.b(), contentDescription = null)
            }

    val Instance: (@Composable () -> Unit) = {
        invoke()
    }
}
