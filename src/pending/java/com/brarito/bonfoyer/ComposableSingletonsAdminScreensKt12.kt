/*
 * Scope-free lambda that draws the "Tous les pays"/"All countries" wording through tr and F4_2.b.
 * For changed = 2 it asks B() and may call O() and skip drawing, while changed = 3 always draws.
 */
package com.brarito.bonfoyer

import M.F4_2
import Q.m_2
import Q.q_2

internal object ComposableSingletonsAdminScreensKt12 : (m_2, Int) -> Unit {
    override fun invoke(composer: m_2, changed: Int) {
        if ((changed and 3) == 2) {
            val composerImpl = composer as q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        F4_2.b(
            tr("Tous les pays", "All countries", composer, 54),
            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 0, 0, 131070
        )
    }
}
