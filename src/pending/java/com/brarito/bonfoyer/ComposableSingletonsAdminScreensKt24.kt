/*
 * Singleton content block passing "Tout fermer"/"Close all" through tr into F4_2.b, with the same
 * extra arguments as the "Tout ouvrir" block (P0.z_2.l, 196608, 1, 3072).
 */
package com.brarito.bonfoyer

import M.F4_2

object ComposableSingletonsAdminScreensKt24 : b4.f_2 {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        invoke(scope as t.n0_2, composer as Q.m_2, (changed as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(scope: t.n0_2, composer: Q.m_2, changed: Int) {
        // Nothing changed: skip this recomposition.
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        val text = tr("Tout fermer", "Close all", composer, 54)
        // Keep these arguments in step with the "Tout ouvrir" block if the two must look alike.
        F4_2.b(text, null, 0L, 0L, null, P0.z_2.l, null, 0L, null, null, 0L, 0, false, 1, 0, null, null,
            composer, 196608, 3072, 122846)
    }
}
