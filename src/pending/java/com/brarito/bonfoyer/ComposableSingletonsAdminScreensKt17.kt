/*
 * Singleton content block that casts its three untyped arguments, then passes the wording
 * "Traité"/"Done" through tr into F4_2.b unless the skip path returns first.
 */
package com.brarito.bonfoyer

import M.F4_2

object ComposableSingletonsAdminScreensKt17 : b4.f_2 {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        invoke(scope as t.n0_2, composer as Q.m_2, (changed as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(scope: t.n0_2, composer: Q.m_2, changed: Int) {
        // Nothing changed: skip this recomposition.
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as Q.q_2
            // If B() returns false the early return is not taken, so the F4_2.b call below still
            // runs.
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        F4_2.b(tr("Traité", "Done", composer, 54), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, null, composer, 0, 0, 131070)
    }
}
