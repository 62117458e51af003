/*
 * Sets pressed for 70 ms, then clears it, so a quick tap still shows a visible press.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun flashPressed(pressed: MutableState<Boolean>) {
    pressed.value = true
    delay(70)
    pressed.value = false
}
