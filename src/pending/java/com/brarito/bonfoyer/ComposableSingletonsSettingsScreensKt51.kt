/*
 * Lazy list item that calls M.e2_2.d with colours from M.e2_2.l, based on field c of the theme
 * object, and passes `lambda-6` as its content.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope

internal val archivedEmptyItem: LazyItemScope.(Q.m_2, Int) -> Unit = item@{ composer, changed ->
	// Skip when the inputs are unchanged and the composer allows skipping.
	if ((changed and 0x11) == 16) {
		val composerImpl = composer as Q.q_2
		if (composerImpl.B()) {
			composerImpl.O()
			return@item
		}
	}
	val themeLocal = M.k0_2.a
	// The cast to Q.q_2 throws if the composer is of any other type.
	M.e2_2.d(
		null, null, M.e2_2.l(((composer as Q.q_2).k(themeLocal) as M.i0_2).c, 0L, composer, 0, 14), null, null,
		`ComposableSingletons$SettingsScreensKt`.`lambda-6`, composer, 196608, 27
	)
}
