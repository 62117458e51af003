/*
 * Outlined-button content drawing the tr result for "Refuser"/"Reject" with F4_2.b, leaving all
 * other arguments at their defaults. If bit 0x10 of changed is set, bit 0x01 is clear and B() is
 * true, it calls O() and stops.
 */
package com.brarito.bonfoyer

import M.F4_2
import Q.m_2
import Q.q_2
import t.n0_2

internal object ComposableSingletonsAdminScreensKt13 : (n0_2, m_2, Int) -> Unit {
    override fun invoke(outlinedButtonScope: n0_2, composer: m_2, changed: Int) {
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        F4_2.b(
            tr("Refuser", "Reject", composer, 54),
            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 0, 0, 131070
        )
    }
}
