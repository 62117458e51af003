/*
 * Emits one label straight into the caller's scope after the usual skip check.
 */
package com.brarito.bonfoyer

import M.F4_2

internal object ExclusivePeriodComposable10 : b4.f_2 {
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
        val label = tr("Avancer vers une intention officielle", "Move toward an official intention", composer,
                54)
        val fontWeight = P0.z_2.f
        // The weight slot gets P0.z_2.n, the same as the send and confirm labels. The trailing
        // ints 196608, 0 and 131038 match the send label's call exactly.
        F4_2.b(label, null, 0L, 0L, null, P0.z_2.n, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0,
                131038)
    }
}
