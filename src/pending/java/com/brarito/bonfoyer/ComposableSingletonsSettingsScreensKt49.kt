/*
 * Skip button label: M.F4_2.b draws the tr result for Passer / Skip in colour s of an M.i0_2
 * object.
 */
package com.brarito.bonfoyer

import M.F4_2

internal val skipButtonLabel: t.n0_2.(Q.m_2, Int) -> Unit = label@{ composer, changed ->
	// Skip when the inputs are unchanged and the composer allows skipping.
	if ((changed and 0x11) == 16) {
		val composerImpl = composer as Q.q_2
		if (composerImpl.B()) {
			composerImpl.O()
			return@label
		}
	}
	val text = tr("Passer", "Skip", composer, 54)
	// k(themeLocal) must return an M.i0_2, because any other type makes the cast throw.
	val themeLocal = M.k0_2.a
	F4_2.b(
		text, null, ((composer as Q.q_2).k(themeLocal) as M.i0_2).s, 0L, null, null, null, 0L, null, null, 0L, 0,
		false, 0, 0, null, null, composer, 0, 0, 131066
	)
}
