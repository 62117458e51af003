/*
 * Emits the plain back label with 0 for both leading ints and 131070 as the last.
 */
package com.brarito.bonfoyer

import M.F4_2

internal object ExclusivePeriodComposable12 : b4.f_2 {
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
        // Only the label text is given; weight, colour and size are null or 0L, unlike the confirm
        // and send labels, which pass P0.z_2.n.
        F4_2.b(tr("Retour", "Back", composer, 54), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 0, 0, 131070)
    }
}
