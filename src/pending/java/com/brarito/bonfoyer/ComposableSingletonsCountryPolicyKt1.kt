/*
 * A scope-taking singleton whose untyped invoke casts and delegates. The typed invoke either
 * returns early or passes tr("Enregistrer", "Save") to F4_2 with null or zero optional arguments
 * and trailing integers 0, 0, 131070.
 */
package com.brarito.bonfoyer

import M.F4_2

internal object ComposableSingletonsCountryPolicyKt1 : b4.f_2 {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        invoke(scope as t.n0_2, composer as Q.m_2, (changed as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(scope: t.n0_2, composer: Q.m_2, changed: Int) {
        // Skip when the inputs are unchanged
        if ((changed and 0x11) == 16) {
            // This is reached for a changed value such as 16 or 80 (80 and 0x11 = 16). A value
            // such as 1 or 17 fails the mask and renders without consulting B().
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        F4_2.b(tr("Enregistrer", "Save", composer, 54), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, null, composer, 0, 0, 131070)
    }
}
