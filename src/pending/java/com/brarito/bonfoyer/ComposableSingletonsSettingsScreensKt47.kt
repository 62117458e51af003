/*
 * Lazy list item for an empty notification list: EmptyStateCard gets the W2.U3_2.b() icon, a title
 * and a body line, each text passed through tr in French and English.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope

internal val noNotificationsItem: LazyItemScope.(Q.m_2, Int) -> Unit = item@{ composer, changed ->
	// Skip when the inputs are unchanged and the composer allows skipping.
	if ((changed and 0x11) == 16) {
		val composerImpl = composer as Q.q_2
		if (composerImpl.B()) {
			composerImpl.O()
			return@item
		}
	}
	EmptyStateCard(
		W2.U3_2.b(),
		tr("Aucune notification pour le moment", "No notifications yet", composer, 54),
		tr(
			"Les J\u2019aime, coups de c\u0153ur et messages apparaîtront ici.",
			"Likes, matches and messages will appear here.", composer, 54
		),
		null, 0L, null, null, composer, 0, 120
	)
}
