/*
 * Picks the label of the registration step button and draws it with F4_2.b. When
 * RegistrationScreen$lambda$11(step) is below 2, the Continue wording is used; otherwise the
 * Create my account wording is used.
 */
package com.brarito.bonfoyer

import M.F4_2

internal class RegistrationStepLabelLambda(private val step: Q.a0_2) : Function3<t.n0_2, Q.m_2, Int, Unit> {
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
        val impl: Q.q_2
        val text: String
        // Step values 0 and 1 show the continue text, and 2 or more show the account text. Each
        // branch passes its own integer to U, and the single p(false) below follows both.
        if (AuthScreensKt.`RegistrationScreen$lambda$11`(step) < 2) {
            impl = composer as Q.q_2
            impl.U(684520905)
            text = BonFoyerAppKt.tr("Continuer", "Continue", "\u0645\u062a\u0627\u0628\u0639\u0629", impl, 438)
        } else {
            impl = composer as Q.q_2
            impl.U(684522302)
            text = BonFoyerAppKt.tr(
                "Cr\u00e9er mon compte",
                "Create my account",
                "\u0625\u0646\u0634\u0627\u0621 \u062d\u0633\u0627\u0628\u064a",
                impl,
                438
            )
        }
        impl.p(false)
        val fontWeight = P0.z_2.f
        F4_2.b(
            text, null, 0L, 0L, null, P0.z_2.m, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
            196608, 0, 131038
        )
    }
}
