/*
 * A scope-taking singleton whose typed invoke passes a literal "OK" straight to F4_2. It uses the
 * same sixth argument, P0.z_2.l, as the Cancel and Remove bodies.
 */
package com.brarito.bonfoyer

import M.F4_2

internal object ComposableSingletonsChatScreenKt82 : b4.f_2 {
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
        // The literal skips tr, and the first trailing integer is 196614 here instead of the
        // 196608 used where the text comes from tr.
        F4_2.b("OK", null, 0L, 0L, null, P0.z_2.l, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
            196614, 0, 131038)
    }
}
