/*
 * When backGeneration is positive and a section is open, closing it goes through leave rather than
 * directly.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState

internal suspend fun kotlinx.coroutines.CoroutineScope.resetSectionOnBack(
    backGeneration: Int,
    leave: (() -> Unit) -> Unit,
    section: MutableState<String?>,
) {
    if (backGeneration > 0 && section.value != null) {
        leave { section.value = null }
    }
}
