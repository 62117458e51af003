/*
 * Draws the h3_2.a() icon with no content description, tinted with the w color of the scheme that
 * the composer resolves from M.k0_2.a.
 */
package com.brarito.bonfoyer

import M.T1_2
import Q.V0_2
import W2.h3_2

internal object ChatScreenLambda50 : b4.e_2 {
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
        val icon: p0.f_2 = h3_2.a()
        val colorSchemeLocal: V0_2 = M.k0_2.a
        // The tint is looked up on every run that is not skipped, so a change to the scheme's w
        // color reaches this icon the next time it draws.
        T1_2.b(icon, null, null, ((composer as Q.q_2).k(colorSchemeLocal) as M.i0_2).w, composer, 48, 4)
    }
}
