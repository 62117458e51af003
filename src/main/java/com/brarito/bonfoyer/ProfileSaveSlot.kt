/*
 * Compose reads of available and enabled recompose when either changes.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class ProfileSaveSlot {
    var available by mutableStateOf(false)

    var enabled by mutableStateOf(true)

    /**
     * This is not snapshot state, so reassigning it triggers no recomposition.
     */
    var action: () -> Unit = {}
}
