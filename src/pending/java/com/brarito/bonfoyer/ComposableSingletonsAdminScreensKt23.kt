/*
 * Singleton content block taking only a composer, so its skip test uses mask 3; it passes "Nom,
 * identifiant ou ville"/"Name, ID or city" through tr into F4_2.b.
 */
package com.brarito.bonfoyer

import M.F4_2

object ComposableSingletonsAdminScreensKt23 : b4.e_2 {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        invoke(composer as Q.m_2, (changed as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(composer: Q.m_2, changed: Int) {
        // Nothing changed: skip this recomposition.
        if ((changed and 3) == 2) {
            // Reached when changed and 3 equals 2: changed 2 may skip, changed 3 or 0 always
            // draws.
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        F4_2.b(tr("Nom, identifiant ou ville", "Name, ID or city", composer, 54), null, 0L, 0L, null, null,
            null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
    }
}
