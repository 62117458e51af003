/*
 * A singleton body that takes a scope. Its untyped invoke casts scope, composer and changed, then
 * calls the typed invoke. That method passes tr("Annuler", "Cancel") to F4_2 with P0.z_2.l in the
 * sixth position.
 */
package com.brarito.bonfoyer

import M.F4_2

internal object ComposableSingletonsChatScreenKt80 : b4.f_2 {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        invoke(scope as t.n0_2, composer as Q.m_2, (changed as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(scope: t.n0_2, composer: Q.m_2, changed: Int) {
        // Skip when the inputs are unchanged
        if ((changed and 0x11) == 16) {
            // This is reached only when changed masked with 0x11 equals 16. For example, 16 and 48
            // reach it (48 and 0x11 = 16), but 17 does not, because bit 0 survives the mask.
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        val text = tr("Annuler", "Cancel", composer, 54)
        F4_2.b(text, null, 0L, 0L, null, P0.z_2.l, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
            196608, 0, 131038)
    }
}
