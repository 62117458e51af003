/*
 * Button content that renders the label tr builds from "Accepter" and "Accept", at weight
 * P0.z_2.m. Apart from the texts, it is the same as the Decline label.
 */
package com.brarito.bonfoyer

import M.F4_2

internal object ChatScreenLambda53 : b4.f_2 {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        invoke(o as t.n0_2, o1 as Q.m_2, (o2 as Number).toInt())
        return O3.p_2.a
    }

    operator fun invoke(button: t.n0_2, composer: Q.m_2, changed: Int) {
        // Nothing changed: let the composer skip this group
        if ((changed and 0x11) == 16) {
            // This branch runs only when changed and 0x11 equals 16; for example, 16 gives 16, so
            // it enters here, while 17 gives 17 and always renders.
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        val text = BonFoyerAppKt.tr("Accepter", "Accept", composer, 54)
        F4_2.b(text, null, 0L, 0L, null, P0.z_2.m, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                196608, 0, 131038)
    }
}
