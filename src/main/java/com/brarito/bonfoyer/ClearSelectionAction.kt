/*
 * Click handler that replaces the shared selection with an empty set, ending any multi-selection.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState

private class ClearSelectionAction(
    private val selectedMessageIds: MutableState<Set<Long?>>,
) : () -> Unit {
    override fun invoke() {
        selectedMessageIds.value = kotlin.collections.emptySet()
    }
}
