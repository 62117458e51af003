/*
 * Unblock button label as a t.n0_2 extension: the tr result for Débloquer / Unblock is the first
 * argument to M.F4_2.b.
 */
package com.brarito.bonfoyer

import M.F4_2

internal val unblockButtonLabel: t.n0_2.(Q.m_2, Int) -> Unit = label@{ composer, changed ->
	// Skip when the inputs are unchanged and the composer allows skipping.
	if ((changed and 0x11) == 16) {
		val composerImpl = composer as Q.q_2
		if (composerImpl.B()) {
			composerImpl.O()
			return@label
		}
	}
	F4_2.b(
		tr("Débloquer", "Unblock", composer, 54), null, 0L, 0L, null, null, null, 0L, null, null,
		0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
	)
}
