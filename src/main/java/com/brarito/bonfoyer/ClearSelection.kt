/*
 * Replaces selectedMessageIds with an empty set, so no message stays selected.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState

private fun clearSelection(selectedMessageIds: MutableState<Set<Long>>) {
    selectedMessageIds.value = emptySet()
}
