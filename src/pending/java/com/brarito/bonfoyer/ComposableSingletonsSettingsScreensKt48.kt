/*
 * Back icon: T1_2.b draws W2.A_2.b() and takes the tr result for Retour / Back as its second
 * argument.
 */
package com.brarito.bonfoyer

import M.T1_2

internal val backIcon: (Q.m_2, Int) -> Unit = icon@{ composer, changed ->
	// Skip when the inputs are unchanged and the composer allows skipping.
	if ((changed and 3) == 2) {
		val composerImpl = composer as Q.q_2
		if (composerImpl.B()) {
			composerImpl.O()
			return@icon
		}
	}
	T1_2.b(W2.A_2.b(), tr("Retour", "Back", composer, 54), null, 0L, composer, 0, 12)
}
