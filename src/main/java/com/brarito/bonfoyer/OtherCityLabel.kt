/*
 * Draws one tr text label in medium weight with no receiver; Instance stores a lambda forwarding to
 * invoke, so the same instance is reused.
 */
package com.brarito.bonfoyer

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object OtherCityLabel {
    @Composable
    operator fun invoke() {
                Text(
                    tr("Autre ville…", "Other city…"), fontWeight = FontWeight.Medium
                )
            }

    val Instance: (@Composable () -> Unit) = {
        invoke()
    }
}
