/*
 * Plan icon: draws W2.Y2_2.b() through T1_2.b with no label and the 16f modifier, the same call
 * that freePlanIcon and premiumPlanIcon make.
 */
package com.brarito.bonfoyer

import M.T1_2

internal val planIcon: (Q.m_2, Int) -> Unit = icon@{ composer, changed ->
	// Skip when the inputs are unchanged and the composer allows skipping.
	if ((changed and 3) == 2) {
		val composerImpl = composer as Q.q_2
		if (composerImpl.B()) {
			composerImpl.O()
			return@icon
		}
	}
	T1_2.b(W2.Y2_2.b(), null, androidx.compose.foundation.layout.c_2.p(c0.n_2.e, 16f), 0L, composer, 432, 8)
}
