/*
 * Heading row for a lazy list, built from the tr result for Types d’alertes / Alert types and
 * drawn by M.F4_2.b with weight P0.z_2.m and size F4_2.b(16).
 */
package com.brarito.bonfoyer

import X2.F4_2
import androidx.compose.foundation.lazy.LazyItemScope

internal val alertTypesHeader: LazyItemScope.(Q.m_2, Int) -> Unit = header@{ composer, changed ->
	// Skip when the inputs are unchanged and the composer allows skipping.
	if ((changed and 0x11) == 16) {
		val composerImpl = composer as Q.q_2
		if (composerImpl.B()) {
			composerImpl.O()
			return@header
		}
	}
	val text = tr("Types d\u2019alertes", "Alert types", composer, 54)
	val weight = P0.z_2.m
	val fontSize = F4_2.b(16)
	M.F4_2.b(
		text, androidx.compose.foundation.layout.a_2.p(c0.n_2.e, 2f, 4f, 0.0f, 0.0f, 12), 0L, fontSize, null, weight,
		null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131028
	)
}
