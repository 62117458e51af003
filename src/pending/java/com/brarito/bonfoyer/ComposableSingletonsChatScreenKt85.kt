/*
 * A parameterless singleton whose typed invoke either returns early or passes tr("Paiement en
 * cours de vérification", "Payment being checked") to F4_2, with V0.i_2(3) as an extra argument.
 */
package com.brarito.bonfoyer

import M.F4_2

internal object ComposableSingletonsChatScreenKt85 : b4.e_2 {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        invoke(composer as Q.m_2, (changed as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(composer: Q.m_2, changed: Int) {
        // Skip when the inputs are unchanged
        if ((changed and 3) == 2) {
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        // V0.i_2(3) sits in the tenth position, where the plain-text bodies pass null. The last
        // integer changes to 130558 to match.
        F4_2.b(tr("Paiement en cours de vérification", "Payment being checked", composer, 54), null, 0L,
            0L, null, null, null, 0L, null, V0.i_2(3), 0L, 0, false, 0, 0, null, null, composer, 0, 0, 130558)
    }
}
