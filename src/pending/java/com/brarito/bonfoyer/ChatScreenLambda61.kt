/*
 * Cancel icon that uses the same W2.b3_2.b() image as the close icon but at 18f, with the default
 * 0L tint.
 */
package com.brarito.bonfoyer

import M.T1_2

internal object ChatScreenLambda61 : b4.e_2 {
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
        // The final argument is 8 here, against 0 for the tinted close icon, because this call
        // leaves the tint at its default.
        T1_2.b(W2.b3_2.b(), BonFoyerAppKt.tr("Annuler", "Cancel", composer, 54),
                androidx.compose.foundation.layout.c_2.p(c0.n_2.e, 18f), 0L, composer, 384, 8)
    }
}
