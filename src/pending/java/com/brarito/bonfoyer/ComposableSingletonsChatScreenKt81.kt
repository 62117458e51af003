/*
 * Same shape as the other scope-taking bodies. The typed invoke sends tr("Retirer", "Remove") to
 * F4_2 with P0.z_2.l and 196608, matching the Cancel body except for the strings.
 */
package com.brarito.bonfoyer

import M.F4_2

internal object ComposableSingletonsChatScreenKt81 : b4.f_2 {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        // All three casts run first. A scope that is not t.n0_2, or a composer that is not Q.m_2,
        // throws ClassCastException before the typed invoke starts.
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
        val text = tr("Retirer", "Remove", composer, 54)
        F4_2.b(text, null, 0L, 0L, null, P0.z_2.l, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
            196608, 0, 131038)
    }
}
