package com.brarito.bonfoyer

import M.F4_2

/**
 * Singleton content block: the untyped invoke casts and forwards, and the typed invoke passes
 * "Examiné"/"Reviewed" through tr into F4_2.b.
 */
object ComposableSingletonsAdminScreensKt29 : b4.f_2 {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        invoke(scope as t.n0_2, composer as Q.m_2, (changed as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(scope: t.n0_2, composer: Q.m_2, changed: Int) {
        // Nothing changed: skip this recomposition.
        if ((changed and 0x11) == 16) {
            // Reached when changed and 0x11 equals 16; for changed 17, 17 and 0x11 gives 17, so
            // the label is produced.
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        F4_2.b(tr("Examiné", "Reviewed", composer, 54), null, 0L, 0L, null, null, null, 0L, null, null, 0L,
            0, false, 0, 0, null, null, composer, 0, 0, 131070)
    }
}
