/*
 * Premium plan label: M.F4_2.b draws the tr result for the 30-day Premium wording in French and
 * English. changed = 2 can skip, but 3 cannot.
 */
package com.brarito.bonfoyer

import M.F4_2

internal val premiumPlanLabel: (Q.m_2, Int) -> Unit = label@{ composer, changed ->
	// Skip when the inputs are unchanged and the composer allows skipping.
	if ((changed and 3) == 2) {
		val composerImpl = composer as Q.q_2
		if (composerImpl.B()) {
			composerImpl.O()
			return@label
		}
	}
	F4_2.b(
		tr("Premium · 30 jours", "Premium · 30 days", composer, 54), null, 0L, 0L, null, null,
		null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
	)
}
