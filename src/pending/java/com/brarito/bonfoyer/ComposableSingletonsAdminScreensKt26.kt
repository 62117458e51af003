/*
 * Singleton content block passing "Valider"/"Apply" through tr into F4_2.b with P0.z_2.l and
 * 196608, but keeping 0 and 0 where the open-all and close-all blocks pass 1 and 3072.
 */
package com.brarito.bonfoyer

import M.F4_2

object ComposableSingletonsAdminScreensKt26 : b4.f_2 {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        invoke(scope as t.n0_2, composer as Q.m_2, (changed as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(scope: t.n0_2, composer: Q.m_2, changed: Int) {
        // Nothing changed: skip this recomposition.
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as Q.q_2
            // A false B() result falls through to the F4_2.b call.
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        val text = tr("Valider", "Apply", composer, 54)
        F4_2.b(text, null, 0L, 0L, null, P0.z_2.l, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 196608, 0, 131038)
    }
}
