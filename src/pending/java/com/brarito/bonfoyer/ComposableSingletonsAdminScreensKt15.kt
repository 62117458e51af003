/*
 * Singleton content block: the untyped invoke casts scope, composer and changed and forwards to
 * the typed invoke, which hands the wording "Voir le membre"/"View member" through tr to F4_2.b.
 */
package com.brarito.bonfoyer

import M.F4_2

object ComposableSingletonsAdminScreensKt15 : b4.f_2 {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        invoke(scope as t.n0_2, composer as Q.m_2, (changed as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(scope: t.n0_2, composer: Q.m_2, changed: Int) {
        // Nothing changed: skip this recomposition.
        if ((changed and 0x11) == 16) {
            // Reached only when changed and 0x11 equals 16, e.g. changed 16; with changed 17 the
            // test fails and F4_2.b always runs.
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        F4_2.b(tr("Voir le membre", "View member", composer, 54), null, 0L, 0L, null, null, null, 0L, null,
            null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
    }
}
