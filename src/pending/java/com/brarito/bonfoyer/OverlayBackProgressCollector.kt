/*
 * Copies each collected event's c_3 into the shared back state's progress, which the overlay layer
 * reads.
 */
package com.brarito.bonfoyer

import c.b_2
import kotlinx.coroutines.flow.FlowCollector

private class OverlayBackProgressCollector(
    private val state: OverlayBackState
) : FlowCollector<b_2> {
    override suspend fun emit(event: b_2) {
        state.progress = event.c_3
    }
}
