/*
 * Chooses the sign-in button text for the identifier in taken and draws it with F4_2.b using
 * P0.z_2.l. When j4.l_2.r(taken, '@') returns true, the email wording is used; otherwise the
 * number wording is used.
 */
package com.brarito.bonfoyer

import M.F4_2

internal class LoginLabelLambda(private val taken: String) : Function3<t.n0_2, Q.m_2, Int, Unit> {
    override fun invoke(buttonScope: t.n0_2, composer: Q.m_2, changed: Int) {
        // The mask 0x11 tests two bits: changed = 16 gives 16 and allows the skip check, while
        // changed = 17 gives 17 and always draws.
        if ((changed and 0x11) == 16) {
            val skippingComposer = composer as Q.q_2
            if (skippingComposer.B()) {
                skippingComposer.O()
                return
            }
        }
        val text: String
        // Each branch pairs its own U integer with its own p(false), so both branches end in the
        // same state before F4_2.b runs.
        if (j4.l_2.r(taken, '@')) {
            val impl = composer as Q.q_2
            impl.U(-422194375)
            text = BonFoyerAppKt.tr(
                "Me connecter avec cet e-mail",
                "Sign in with this email",
                "\u0627\u0644\u062f\u062e\u0648\u0644 \u0628\u0647\u0630\u0627 \u0627\u0644\u0628\u0631\u064a\u062f",
                impl,
                438
            )
            impl.p(false)
        } else {
            val impl = composer as Q.q_2
            impl.U(-422190888)
            text = BonFoyerAppKt.tr(
                "Me connecter avec ce num\u00e9ro",
                "Sign in with this number",
                "\u0627\u0644\u062f\u062e\u0648\u0644 \u0628\u0647\u0630\u0627 \u0627\u0644\u0631\u0642\u0645",
                impl,
                438
            )
            impl.p(false)
        }
        F4_2.b(
            text, null, 0L, 0L, null, P0.z_2.l, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
            196608, 0, 131038
        )
    }
}
