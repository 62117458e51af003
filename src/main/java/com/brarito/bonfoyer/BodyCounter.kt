/*
 * Shows the body's length against the 180 cap that the body field applies by truncation, for
 * example "45/180".
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class BodyCounter(
    private val body: MutableState<String>,
) {
    @Composable
    fun invokeCounter() {
        Text(
            text =
                body.value.length.toString() + "/180",
        )
    }
}
