/*
 * Unarchive button label: M.F4_2.b draws the tr result for Désarchiver / Unarchive. When B() is
 * true, the lambda returns before tr, so nothing is drawn.
 */
package com.brarito.bonfoyer

import M.F4_2

internal val unarchiveButtonLabel: t.n0_2.(Q.m_2, Int) -> Unit = label@{ composer, changed ->
	// Skip when the inputs are unchanged and the composer allows skipping.
	if ((changed and 0x11) == 16) {
		val composerImpl = composer as Q.q_2
		if (composerImpl.B()) {
			composerImpl.O()
			return@label
		}
	}
	F4_2.b(
		tr("Désarchiver", "Unarchive", composer, 54), null, 0L, 0L, null, null, null, 0L, null,
		null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
	)
}
