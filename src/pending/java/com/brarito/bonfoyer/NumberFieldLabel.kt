package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** "Numéro <provider>" / "<provider> number" label; follows the provider state live. */
class NumberFieldLabel(
    private val provider: MutableState<String>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(tr("Numéro ${readProvider(provider)}", "${readProvider(provider)} number"))
    }
}
