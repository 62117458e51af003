/*
 * Single shared instance holding one boolean that starts false. Because the state lives in the
 * object, every caller sees the same value.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** Whether the admin area is open, kept in Compose state so readers recompose. */
object AdminNav {
    var open by mutableStateOf(false)
}
