/*
 * Clears the active target id whenever the emitted value is a b_2; any other k_2 value leaves it
 * unchanged.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import s.b_2
import s.k_2

internal class ClearTargetCollector(
    private val activeTargetId: MutableState<Any?>
) : FlowCollector<k_2> {
    override suspend fun emit(value: k_2) {
        if (value is b_2) activeTargetId.value = null
    }
}
