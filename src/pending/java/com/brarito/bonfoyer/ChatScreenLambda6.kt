/*
 * Draws the h3_2.a() icon labelled by tr with "Supprimer" and "Delete". It reuses the icon shown
 * without a description in ChatScreenLambda50.
 */
package com.brarito.bonfoyer

import M.T1_2
import W2.h3_2

internal object ChatScreenLambda6 : b4.e_2 {
    override fun invoke(o: Any?, o1: Any?): Any? {
        invoke(o as Q.m_2, (o1 as Number).toInt())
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
        // Only the icon and label are given, so the modifier and tint stay at their defaults: null
        // and 0L.
        T1_2.b(h3_2.a(), BonFoyerAppKt.tr("Supprimer", "Delete", composer, 54), null, 0L, composer, 0, 12)
    }
}
