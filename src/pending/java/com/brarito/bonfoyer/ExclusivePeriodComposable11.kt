/*
 * Emits the confirm label in colour w, read through k(M.k0_2.a), with the same weight as the send
 * label.
 */
package com.brarito.bonfoyer

import M.F4_2
import Q.V0_2

internal object ExclusivePeriodComposable11 : b4.f_2 {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        invoke(scope as t.n0_2, composer as Q.m_2, (changed as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(buttonScope: t.n0_2, composer: Q.m_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        val label = tr("Confirmer", "Confirm", composer, 54)
        val colorSchemeLocal: V0_2 = M.k0_2.a
        // The value read through k is cast to M.i0_2, so a different type there throws. The last
        // int here is 131034, not the 131038 of the uncoloured labels.
        F4_2.b(label, null, ((composer as Q.q_2).k(colorSchemeLocal) as M.i0_2).w, 0L, null, P0.z_2.n, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 196608, 0, 131034)
    }
}
