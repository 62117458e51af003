/*
 * A scope-taking singleton for tr("Annuler", "Cancel"). Unlike ComposableSingletonsChatScreenKt80,
 * it passes null in the sixth position and uses 0 and 131070 as its trailing integers.
 */
package com.brarito.bonfoyer

import M.F4_2

internal object ComposableSingletonsChatScreenKt88 : b4.f_2 {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        invoke(scope as t.n0_2, composer as Q.m_2, (changed as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(scope: t.n0_2, composer: Q.m_2, changed: Int) {
        // Skip when the inputs are unchanged
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        // Only the sixth argument and the trailing integers separate this call from the Cancel
        // body in ComposableSingletonsChatScreenKt80. The text arguments are identical.
        F4_2.b(tr("Annuler", "Cancel", composer, 54), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, null, composer, 0, 0, 131070)
    }
}
