/*
 * Singleton lambda that draws the Q2_2.c() icon of ComposableSingletonsChatScreenKt18, but passes
 * field a of the value k returns for k0_2.a as its fourth argument.
 */
package com.brarito.bonfoyer

import M.T1_2
import M.i0_2
import M.k0_2
import Q.m_2
import Q.q_2
import W2.Q2_2

internal object ComposableSingletonsChatScreenKt23: Function2<m_2, Int, Unit> {
    override fun invoke(composer: m_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed and 3) == 2) {
            val composerImpl = composer as q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        val icon = Q2_2.c()
        val colorSchemeLocal = k0_2.a
        // The cast to i0_2 throws ClassCastException if k returns another type.
        T1_2.b(icon, null, null, ((composer as q_2).k(colorSchemeLocal) as i0_2).a, composer, 48, 4)
    }
}
