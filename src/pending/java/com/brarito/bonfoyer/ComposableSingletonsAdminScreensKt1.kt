/*
 * Shared two-argument lambda that draws T1_2.b from A_2.b() and the "Retour"/"Back" wording given
 * to tr. When changed and 3 equals 2 and B() holds, it calls O() and returns first.
 */
package com.brarito.bonfoyer

import M.T1_2
import Q.m_2
import Q.q_2
import W2.A_2

internal object ComposableSingletonsAdminScreensKt1 : (m_2, Int) -> Unit {
    override fun invoke(composer: m_2, changed: Int) {
        if ((changed and 3) == 2) {
            val composerImpl = composer as q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        T1_2.b(
            A_2.b(),
            tr("Retour", "Back", composer, 54),
            null,
            0L,
            composer,
            0,
            12
        )
    }
}
