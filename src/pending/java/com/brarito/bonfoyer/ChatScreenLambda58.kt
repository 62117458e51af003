/*
 * Button label that invites a reply to the other person's proposal, sized 14 and weighted
 * P0.z_2.n. It also passes V0.i_2(3), as the unlock label does.
 */
package com.brarito.bonfoyer

import X2.F4_2

internal object ChatScreenLambda58 : b4.f_2 {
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
        val text = BonFoyerAppKt.tr("Répondre à sa proposition", "Answer their proposal", composer, 54)
        val fontWeight: P0.z_2 = P0.z_2.n
        // This call passes both a font size and a weight, which is why its flag value, 199680,
        // differs from the 196608 used in the label files that pass only a weight.
        M.F4_2.b(text, null, 0L, F4_2.b(14), null, fontWeight, null, 0L, null, V0.i_2(3), 0L, 0, false, 0, 0, null,
                null, composer, 199680, 0, 130518)
    }
}
