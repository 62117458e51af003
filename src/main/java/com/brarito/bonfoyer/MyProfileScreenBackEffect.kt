/*
 * Handles a back event by asking leave to close the open section.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

private class MyProfileScreenBackEffect(
    private val backGeneration: Int,
    private val leave: (() -> Unit) -> Unit,
    private val section: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        p1: CoroutineScope,
    ) {
        // A generation of zero or below, or no open section, does nothing.
        if (backGeneration > 0 && section.value != null) {
            leave { section.value = null }
        }
    }
}
