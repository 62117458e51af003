/*
 * Button label for unlocking the conversation, with a price of 1 000 F in French or 1,000 F in
 * English. A non-breaking space keeps the amount next to its currency sign.
 */
package com.brarito.bonfoyer

import M.F4_2

internal object ChatScreenLambda55 : b4.f_2 {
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
        // Unlike the plain labels, this call also passes V0.i_2(3) and a different final mask of
        // 130526, so it differs from them in more than the text.
        F4_2.b(BonFoyerAppKt.tr("Débloquer la conversation · 1\u00a0000\u00a0F",
                "Unlock the conversation · 1,000\u00a0F", composer, 54), null, 0L, 0L, null, P0.z_2.m, null, 0L, null,
                V0.i_2(3), 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 130526)
    }
}
