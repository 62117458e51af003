/*
 * Draws one tr text label with no receiver; Instance is a stored lambda that simply calls invoke.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ProfileScreenLambda14 {
    @Composable
    operator fun invoke() {
                Text(tr("Écris le nom de ta ville", "Type your city"))
            }

    val Instance: (@Composable () -> Unit) = {
        invoke()
    }
}
