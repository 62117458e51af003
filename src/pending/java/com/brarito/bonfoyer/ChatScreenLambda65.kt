/*
 * Draws the W2.O2_2.a() icon with no content description and default modifier and tint, unless the
 * composer lets it skip.
 */
package com.brarito.bonfoyer

import M.T1_2

internal object ChatScreenLambda65 : b4.e_2 {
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
        // A null description leaves this icon without a label of its own.
        T1_2.b(W2.O2_2.a(), null, null, 0L, composer, 48, 12)
    }
}
