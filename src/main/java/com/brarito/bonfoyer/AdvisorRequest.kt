/*
 * Holds one shared boolean state that stays false until open is set.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** Whether the advisor request view is open, kept in Compose state so readers recompose. */
object AdvisorRequest {
    var open by mutableStateOf(false)
}
