/*
 * Shows the current input hint, recomposing whenever the inputHint state changes.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun AiAdvisorInputHintText(inputHint: MutableState<String>) {
    Text(inputHint.value)
}
