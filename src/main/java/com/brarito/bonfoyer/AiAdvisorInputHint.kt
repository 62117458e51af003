/*
 * Shows the current hint text, recomposing whenever inputHint's value is replaced.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
private fun AiAdvisorInputHint(inputHint: MutableState<String>) {
    Text(inputHint.value)
}
