/*
 * Close icon from W2.b3_2.b() at a size of 16f, labelled with "Fermer"/"Close" and tinted with the
 * scheme's s color. It is the only icon here that sets its tint from the scheme and also sets a
 * size.
 */
package com.brarito.bonfoyer

import M.T1_2
import Q.V0_2

internal object ChatScreenLambda60 : b4.e_2 {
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
        val icon: p0.f_2 = W2.b3_2.b()
        val description = BonFoyerAppKt.tr("Fermer", "Close", composer, 54)
        val modifier: c0.q_2 = androidx.compose.foundation.layout.c_2.p(c0.n_2.e, 16f)
        val colorSchemeLocal: V0_2 = M.k0_2.a
        // The tint is looked up through the composer again instead of reusing composerImpl, which
        // is the same object after the cast.
        T1_2.b(icon, description, modifier, ((composer as Q.q_2).k(colorSchemeLocal) as M.i0_2).s, composer, 384, 0)
    }
}
