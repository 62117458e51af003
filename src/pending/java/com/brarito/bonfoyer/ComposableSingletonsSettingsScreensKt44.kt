/*
 * Draws nothing: for changed = 2, but not for 3 or 0, it calls O() when B() returns true.
 */
package com.brarito.bonfoyer

internal val emptySlot: (Q.m_2, Int) -> Unit = { composer, changed ->
	// Nothing to draw; only honour the skip request.
	if ((changed and 3) == 2) {
		val composerImpl = composer as Q.q_2
		if (composerImpl.B()) {
			composerImpl.O()
		}
	}
}
