/*
 * Chooses the text for the change button and draws it with F4_2.b. The email wording is used when
 * j4.l_2.r(taken, '@') is true, and the number wording otherwise.
 */
package com.brarito.bonfoyer

import M.F4_2

internal class ChangeLabelLambda(private val taken: String) : Function3<t.n0_2, Q.m_2, Int, Unit> {
    override fun invoke(textButtonScope: t.n0_2, composer: Q.m_2, changed: Int) {
        // The mask 0x11 tests two bits: changed = 16 gives 16 and allows the skip check, while
        // changed = 17 gives 17 and always draws.
        if ((changed and 0x11) == 16) {
            val skippingComposer = composer as Q.q_2
            if (skippingComposer.B()) {
                skippingComposer.O()
                return
            }
        }
        val impl: Q.q_2
        val text: String
        // Both branches assign impl and text, and the single p(false) after the if follows
        // whichever U ran.
        if (j4.l_2.r(taken, '@')) {
            impl = composer as Q.q_2
            impl.U(-422181188)
            text = BonFoyerAppKt.tr(
                "Changer d\u2019e-mail",
                "Change email",
                "\u062a\u063a\u064a\u064a\u0631 \u0627\u0644\u0628\u0631\u064a\u062f",
                impl,
                438
            )
        } else {
            impl = composer as Q.q_2
            impl.U(-422179267)
            text = BonFoyerAppKt.tr(
                "Changer de num\u00e9ro",
                "Change number",
                "\u062a\u063a\u064a\u064a\u0631 \u0627\u0644\u0631\u0642\u0645",
                impl,
                438
            )
        }
        impl.p(false)
        // Every optional argument stays null or zero, with flags 0 and 131070; the sign-in label,
        // by contrast, also passes P0.z_2.l.
        F4_2.b(
            text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
            0, 0, 131070
        )
    }
}
