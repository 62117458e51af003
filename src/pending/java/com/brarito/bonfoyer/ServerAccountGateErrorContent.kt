/*
 * Renders a button with no label. Clicking it clears the shared error state by passing null to
 * setError.
 */
package com.brarito.bonfoyer

import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

private class ServerAccountGateErrorContent(
    private val error: MutableState<Any?>,
) {
    @Composable
    operator fun invoke() {
        // remember has no keys, so this lambda keeps the error holder it captured on first
        // composition across all recompositions.
        val dismiss = remember { { dismissError(error) } }
        Button(onClick = dismiss) { }
    }
}

private fun dismissError(error: MutableState<Any?>) {
    setError(error, null)
}
