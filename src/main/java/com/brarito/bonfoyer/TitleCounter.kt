/*
 * Shows the title's current length against the 60 cap enforced by the title field's change
 * handler, for example "12/60".
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class TitleCounter(
    private val title: MutableState<String>,
) {
    @Composable
    fun invokeCounter() {
        Text(
            text =
                title.value.length.toString() + "/60",
        )
    }
}
