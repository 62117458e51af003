/*
 * Renders the "Débloquer"/"Unblock" button label at weight P0.z_2.n. It has the same layout as
 * Accept, but the weight differs.
 */
package com.brarito.bonfoyer

import M.F4_2

internal object ChatScreenLambda59 : b4.f_2 {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        invoke(o as t.n0_2, o1 as Q.m_2, (o2 as Number).toInt())
        return O3.p_2.a
    }

    operator fun invoke(button: t.n0_2, composer: Q.m_2, changed: Int) {
        // Nothing changed: let the composer skip this group
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        // The text is read through the composer, so any state that tr depends on is rechecked each
        // time this runs without skipping.
        val text = BonFoyerAppKt.tr("Débloquer", "Unblock", composer, 54)
        F4_2.b(text, null, 0L, 0L, null, P0.z_2.n, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                196608, 0, 131038)
    }
}
