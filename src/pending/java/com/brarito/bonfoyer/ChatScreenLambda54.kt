/*
 * Renders the label for the outlined button from "Refuser" and "Decline" through tr, at weight
 * P0.z_2.m, and otherwise uses the same arguments as the Accept label.
 */
package com.brarito.bonfoyer

import M.F4_2

internal object ChatScreenLambda54 : b4.f_2 {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        invoke(o as t.n0_2, o1 as Q.m_2, (o2 as Number).toInt())
        return O3.p_2.a
    }

    /**
     * The outlinedButton receiver is taken as a cast parameter so that this object fits the
     * three-argument b4.f_2 shape.
     */
    operator fun invoke(outlinedButton: t.n0_2, composer: Q.m_2, changed: Int) {
        // Nothing changed: let the composer skip this group
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        val text = BonFoyerAppKt.tr("Refuser", "Decline", composer, 54)
        F4_2.b(text, null, 0L, 0L, null, P0.z_2.m, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                196608, 0, 131038)
    }
}
