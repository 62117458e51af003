/*
 * Single three-argument lambda object that gives tr "Comparer avec ses photos" and "Compare with
 * photos" and draws the result through F4_2.b. With changed = 16 and B() true, it calls O() and
 * returns without drawing.
 */
package com.brarito.bonfoyer

import M.F4_2
import Q.m_2
import Q.q_2
import t.n0_2

internal object ComposableSingletonsAdminScreensKt10 : (n0_2, m_2, Int) -> Unit {
    override fun invoke(textButtonScope: n0_2, composer: m_2, changed: Int) {
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        F4_2.b(
            tr("Comparer avec ses photos", "Compare with photos", composer, 54),
            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 0, 0, 131070
        )
    }
}
