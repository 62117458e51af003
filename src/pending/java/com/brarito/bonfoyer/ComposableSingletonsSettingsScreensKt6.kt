/*
 * Free plan label: the tr result for Gratuit / Free is drawn by M.F4_2.b. With mask 3, changed = 2
 * may skip, while 3 always draws.
 */
package com.brarito.bonfoyer

import M.F4_2

internal val freePlanLabel: (Q.m_2, Int) -> Unit = label@{ composer, changed ->
	// Skip when the inputs are unchanged and the composer allows skipping.
	if ((changed and 3) == 2) {
		val composerImpl = composer as Q.q_2
		if (composerImpl.B()) {
			composerImpl.O()
			return@label
		}
	}
	F4_2.b(
		tr("Gratuit", "Free", composer, 54), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
		false, 0, 0, null, null, composer, 0, 0, 131070
	)
}
