/*
 * Singleton content block passing "Suspendre"/"Suspend" through tr into F4_2.b. Unlike the plain
 * label objects it passes 1 and 3072 where they pass 0, with final mask 122878 instead of 131070.
 */
package com.brarito.bonfoyer

import M.F4_2

object ComposableSingletonsAdminScreensKt2 : b4.f_2 {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        invoke(scope as t.n0_2, composer as Q.m_2, (changed as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(scope: t.n0_2, composer: Q.m_2, changed: Int) {
        // Nothing changed: skip this recomposition.
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as Q.q_2
            // A false B() result falls through to the F4_2.b call even when the mask test matched.
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        F4_2.b(tr("Suspendre", "Suspend", composer, 54), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
            false, 1, 0, null, null, composer, 0, 3072, 122878)
    }
}
