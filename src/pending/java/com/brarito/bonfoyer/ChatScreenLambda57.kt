/*
 * Lazy-list item showing the notice that number exchange was declined. The text is full width, is
 * built with 0.0f and 4f, has a font size of 12.5 and uses the scheme's s color.
 */
package com.brarito.bonfoyer

import Q.V0_2
import X2.F4_2

internal object ChatScreenLambda57 : b4.f_2 {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        invoke(o as androidx.compose.foundation.lazy.a_2, o1 as Q.m_2, (o2 as Number).toInt())
        return O3.p_2.a
    }

    operator fun invoke(item: androidx.compose.foundation.lazy.a_2, composer: Q.m_2, changed: Int) {
        // Nothing changed: let the composer skip this group
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        val text = BonFoyerAppKt.tr("Échange de numéros refusé pour l’instant.",
                "Number exchange declined for now.", composer, 54)
        // The row is made full width first with c_2.f at 1.0f, and that result is then passed to
        // a_2.n with 0.0f and 4f.
        val modifier: c0.q_2 = androidx.compose.foundation.layout.a_2.n(
                androidx.compose.foundation.layout.c_2.f(c0.n_2.e, 1.0f), 0.0f, 4f, 1)
        // 12.5 is a fractional size, so it goes through F4_2.a, while the other files pass whole
        // numbers through F4_2.b.
        val fontSize = F4_2.a(12.5)
        val colorSchemeLocal: V0_2 = M.k0_2.a
        M.F4_2.b(text, modifier, ((composer as Q.q_2).k(colorSchemeLocal) as M.i0_2).s, fontSize, null, null, null, 0L,
                null, V0.i_2(3), 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 130544)
    }
}
