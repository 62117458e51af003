/*
 * Singleton lambda that renders the tr result for one French and English pair through M.F4_2.b,
 * leaving every other argument at null, zero or false.
 */
package com.brarito.bonfoyer

import M.F4_2
import Q.m_2
import Q.q_2

internal object ComposableSingletonsChatScreenKt11: Function2<m_2, Int, Unit> {
    override fun invoke(composer: m_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed and 3) == 2) {
            val composerImpl = composer as q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        F4_2.b(tr("Modifier", "Edit", composer, 54), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 0, 0, 131070)
    }
}
