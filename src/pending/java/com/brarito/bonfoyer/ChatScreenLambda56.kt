/*
 * Renders a plain "Annuler"/"Cancel" label through tr and leaves every other text argument at its
 * default value.
 */
package com.brarito.bonfoyer

import M.F4_2

internal object ChatScreenLambda56 : b4.f_2 {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        invoke(o as t.n0_2, o1 as Q.m_2, (o2 as Number).toInt())
        return O3.p_2.a
    }

    operator fun invoke(textButton: t.n0_2, composer: Q.m_2, changed: Int) {
        // Nothing changed: let the composer skip this group
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        // No weight is given here, unlike Accept and Decline, so the label draws at the default
        // weight.
        F4_2.b(BonFoyerAppKt.tr("Annuler", "Cancel", composer, 54), null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                0, false, 0, 0, null, null, composer, 0, 0, 131070)
    }
}
