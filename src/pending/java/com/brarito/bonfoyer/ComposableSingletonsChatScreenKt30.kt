/*
 * Three-argument singleton that renders a tr label through M.F4_2.b with X2.F4_2.b(13) as the
 * fourth argument and z_2.l in the sixth slot.
 */
package com.brarito.bonfoyer

import P0.z_2
import Q.m_2
import Q.q_2
import X2.F4_2
import t.n0_2

internal object ComposableSingletonsChatScreenKt30: Function3<n0_2, m_2, Int, Unit> {
    override fun invoke(scope: n0_2, composer: m_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        val text = tr("Messages plus anciens", "Older messages", composer, 54)
        val fontWeight = z_2.l
        M.F4_2.b(text, null, 0L, F4_2.b(13), null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 199680, 0, 131030)
    }
}
