/*
 * Lazy list heading for sound and vibration: tr gets the French and English wording, and M.F4_2.b
 * draws it with weight P0.z_2.m and size F4_2.b(16), as in alertTypesHeader.
 */
package com.brarito.bonfoyer

import X2.F4_2
import androidx.compose.foundation.lazy.LazyItemScope

internal val soundAndVibrationHeader: LazyItemScope.(Q.m_2, Int) -> Unit = header@{ composer, changed ->
	// Skip when the inputs are unchanged and the composer allows skipping.
	if ((changed and 0x11) == 16) {
		val composerImpl = composer as Q.q_2
		if (composerImpl.B()) {
			// When B() is true, O() runs and the return skips both tr and the draw.
			composerImpl.O()
			return@header
		}
	}
	val text = tr("Son et vibration", "Sound and vibration", composer, 54)
	val weight = P0.z_2.m
	val fontSize = F4_2.b(16)
	M.F4_2.b(
		text, androidx.compose.foundation.layout.a_2.p(c0.n_2.e, 2f, 4f, 0.0f, 0.0f, 12), 0L, fontSize, null, weight,
		null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131028
	)
}
