package com.brarito.bonfoyer

import M.F4_2

/**
 * Singleton content block passing "Annuler"/"Cancel" through tr into F4_2.b; its body is identical
 * to the next object's, yet the two are separate, so editing one leaves the other unchanged.
 */
object ComposableSingletonsAdminScreensKt27 : b4.f_2 {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        invoke(scope as t.n0_2, composer as Q.m_2, (changed as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(scope: t.n0_2, composer: Q.m_2, changed: Int) {
        // Nothing changed: skip this recomposition.
        if ((changed and 0x11) == 16) {
            // Reached when changed and 0x11 equals 16, e.g. changed 16; changed 17 always draws.
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        F4_2.b(tr("Annuler", "Cancel", composer, 54), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, null, composer, 0, 0, 131070)
    }
}
