/*
 * Three-argument singleton that takes an n0_2 scope first and renders the tr result for one French
 * and English pair through F4_2.b.
 */
package com.brarito.bonfoyer

import M.F4_2
import Q.m_2
import Q.q_2
import t.n0_2

internal object ComposableSingletonsChatScreenKt12: Function3<n0_2, m_2, Int, Unit> {
    override fun invoke(scope: n0_2, composer: m_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        F4_2.b(tr("Annuler", "Cancel", composer, 54), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 0, 0, 131070)
    }
}
