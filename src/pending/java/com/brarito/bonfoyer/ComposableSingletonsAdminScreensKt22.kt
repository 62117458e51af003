/*
 * Singleton content block passing "Tout ouvrir"/"Open all" through tr into F4_2.b together with
 * P0.z_2.l, 196608 and the 1/3072 pair seen in the Suspend and Block labels.
 */
package com.brarito.bonfoyer

import M.F4_2

object ComposableSingletonsAdminScreensKt22 : b4.f_2 {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        invoke(scope as t.n0_2, composer as Q.m_2, (changed as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(scope: t.n0_2, composer: Q.m_2, changed: Int) {
        // Nothing changed: skip this recomposition.
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                // When B() is false the early return is skipped and the label is still produced.
                composerImpl.O()
                return
            }
        }
        val text = tr("Tout ouvrir", "Open all", composer, 54)
        F4_2.b(text, null, 0L, 0L, null, P0.z_2.l, null, 0L, null, null, 0L, 0, false, 1, 0, null, null,
            composer, 196608, 3072, 122846)
    }
}
