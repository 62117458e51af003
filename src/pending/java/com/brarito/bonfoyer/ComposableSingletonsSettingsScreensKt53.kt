/*
 * Lazy list header for country and privacy: SettingsHeader receives the tr text, the icon from
 * X2.f0_2.a() and the TileGreen colour, followed by the composer and the values 384 and 0.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import com.brarito.bonfoyer.ui.theme.TileGreen

internal val countryPrivacyHeader: LazyItemScope.(Q.m_2, Int) -> Unit = header@{ composer, changed ->
	// Skip when the inputs are unchanged and the composer allows skipping.
	if ((changed and 0x11) == 16) {
		val composerImpl = composer as Q.q_2
		if (composerImpl.B()) {
			composerImpl.O()
			return@header
		}
	}
	SettingsHeader(
		tr("Pays et confidentialité", "Country and privacy", composer, 54),
		X2.f0_2.a(),
		TileGreen,
		composer,
		384,
		0
	)
}
