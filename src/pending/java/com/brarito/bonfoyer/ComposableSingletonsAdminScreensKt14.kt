/*
 * Text-button content that passes tr the wordings "Voir la capture" and "View screenshot" and
 * shows the result with F4_2.b, using the plain 0, 0, 131070 tail. Like the other entries, it
 * calls O() and returns early when changed and 0x11 equals 16 and B() holds.
 */
package com.brarito.bonfoyer

import M.F4_2
import Q.m_2
import Q.q_2
import t.n0_2

internal object ComposableSingletonsAdminScreensKt14 : (n0_2, m_2, Int) -> Unit {
    override fun invoke(textButtonScope: n0_2, composer: m_2, changed: Int) {
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        F4_2.b(
            tr(
                "Voir la capture",
                "View screenshot",
                composer,
                54
            ),
            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 0, 0, 131070
        )
    }
}
