package com.brarito.bonfoyer

import M.F4_2

/**
 * Singleton content block passing "Annuler"/"Cancel" through tr into F4_2.b, a separate object
 * with the same body as the previous one.
 */
object ComposableSingletonsAdminScreensKt28 : b4.f_2 {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        invoke(scope as t.n0_2, composer as Q.m_2, (changed as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(scope: t.n0_2, composer: Q.m_2, changed: Int) {
        // Nothing changed: skip this recomposition.
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                // Only this branch returns before F4_2.b, and only when B() is true.
                composerImpl.O()
                return
            }
        }
        F4_2.b(tr("Annuler", "Cancel", composer, 54), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, null, composer, 0, 0, 131070)
    }
}
