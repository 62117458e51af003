/*
 * Button label with the text "Annuler"/"Cancel". It is identical in code to ChatScreenLambda56 and
 * is kept as a separate object.
 */
package com.brarito.bonfoyer

import M.F4_2

internal object ChatScreenLambda64 : b4.f_2 {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        invoke(o as t.n0_2, o1 as Q.m_2, (o2 as Number).toInt())
        return O3.p_2.a
    }

    /**
     * The textButton parameter comes from casting the first argument to t.n0_2, and the body never
     * passes it on.
     */
    operator fun invoke(textButton: t.n0_2, composer: Q.m_2, changed: Int) {
        // Nothing changed: let the composer skip this group
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        F4_2.b(BonFoyerAppKt.tr("Annuler", "Cancel", composer, 54), null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                0, false, 0, 0, null, null, composer, 0, 0, 131070)
    }
}
