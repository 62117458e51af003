/*
 * Draws one tr text label in weight z_2.l with no receiver; Instance stores a lambda forwarding to
 * invoke, so the same instance is reused.
 */
package com.brarito.bonfoyer

import P0.z_2
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ProfileScreenLambda13 {
    @Composable
    operator fun invoke() {
                Text(
                    tr("Autre ville…", "Other city…"), fontWeight = z_2
                        .l
                )
            }

    val Instance: (@Composable () -> Unit) = {
        invoke()
    }
}
