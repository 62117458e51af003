/*
 * Renders the "Bloquer"/"Block" button label at the default weight, with the same arguments as the
 * other plain Cancel labels.
 */
package com.brarito.bonfoyer

import M.F4_2

internal object ChatScreenLambda63 : b4.f_2 {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        invoke(o as t.n0_2, o1 as Q.m_2, (o2 as Number).toInt())
        return O3.p_2.a
    }

    operator fun invoke(button: t.n0_2, composer: Q.m_2, changed: Int) {
        // Nothing changed: let the composer skip this group
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        // Uses the same default-value mask of 131070 as the plain labels, because only the text
        // and composer are given.
        F4_2.b(BonFoyerAppKt.tr("Bloquer", "Block", composer, 54), null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                0, false, 0, 0, null, null, composer, 0, 0, 131070)
    }
}
