/*
 * Button content that hands F4_2.b the tr result for "Valider"/"Approve", with every other
 * argument at its default. It returns after O() only when changed and 0x11 is 16 and B() holds.
 */
package com.brarito.bonfoyer

import M.F4_2
import Q.m_2
import Q.q_2
import t.n0_2

internal object ComposableSingletonsAdminScreensKt11 : (n0_2, m_2, Int) -> Unit {
    override fun invoke(buttonScope: n0_2, composer: m_2, changed: Int) {
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        F4_2.b(
            tr("Valider", "Approve", composer, 54),
            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 0, 0, 131070
        )
    }
}
