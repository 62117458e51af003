/*
 * A scope-taking singleton that casts its arguments, may return early, and otherwise hands the
 * tr("Voir mes paiements", "See my payments") result to F4_2 with every optional argument left
 * null or zero.
 */
package com.brarito.bonfoyer

import M.F4_2

internal object ComposableSingletonsChatScreenKt83 : b4.f_2 {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        invoke(scope as t.n0_2, composer as Q.m_2, (changed as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(scope: t.n0_2, composer: Q.m_2, changed: Int) {
        // Skip when the inputs are unchanged
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        // Unlike the Cancel body, the sixth argument is null and the trailing integers are 0, 0
        // and 131070.
        F4_2.b(tr("Voir mes paiements", "See my payments", composer, 54), null, 0L, 0L, null, null, null, 0L,
            null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
    }
}
