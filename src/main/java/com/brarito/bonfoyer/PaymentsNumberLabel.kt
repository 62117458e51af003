/*
 * Labels the phone field with the chosen provider's name, in French or English through tr.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun PaymentsNumberLabel(
    provider: MutableState<String>,
) {
    Text(
        tr("Numéro ${provider.value}", "${provider.value} number"),
    )
}
