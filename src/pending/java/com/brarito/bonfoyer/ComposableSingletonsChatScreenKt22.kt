/*
 * Singleton lambda that renders the tr result for one French and English pair through M.F4_2.b
 * with the same size and z_2.i arguments as ComposableSingletonsChatScreenKt19.
 */
package com.brarito.bonfoyer

import P0.z_2
import Q.m_2
import Q.q_2
import X2.F4_2

internal object ComposableSingletonsChatScreenKt22: Function2<m_2, Int, Unit> {
    override fun invoke(composer: m_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed and 3) == 2) {
            val composerImpl = composer as q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        val text = tr("Signaler cette conversation", "Report this conversation", composer, 54)
        // X2.F4_2.b(13) builds the fourth argument; only the text differs from
        // ComposableSingletonsChatScreenKt19.
        val fontSize = F4_2.b(13)
        M.F4_2.b(text, null, 0L, fontSize, null, z_2.i, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                199680, 0, 131030)
    }
}
