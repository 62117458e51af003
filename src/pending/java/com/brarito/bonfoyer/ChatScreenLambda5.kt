/*
 * Draws a fixed icon from X2.V_2.a() with a label that tr builds from the French "Épingler" and
 * English "Pin" texts, unless the composer lets it skip.
 */
package com.brarito.bonfoyer

import M.T1_2

internal object ChatScreenLambda5 : b4.e_2 {
    override fun invoke(o: Any?, o1: Any?): Any? {
        invoke(o as Q.m_2, (o1 as Number).toInt())
        // The typed overload returns nothing, so the untyped bridge always answers with O3.p_2.a.
        return O3.p_2.a
    }

    operator fun invoke(composer: Q.m_2, changed: Int) {
        // Nothing changed: let the composer skip this group
        if ((changed and 3) == 2) {
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        T1_2.b(X2.V_2.a(), BonFoyerAppKt.tr("Épingler", "Pin", composer, 54), null, 0L, composer, 0, 12)
    }
}
