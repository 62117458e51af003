/*
 * Singleton lambda that draws the icon from Q2_2.c() through T1_2.b with a null label;
 * ComposableSingletonsChatScreenKt23 draws the same icon but passes a value read through k instead
 * of 0L.
 */
package com.brarito.bonfoyer

import M.T1_2
import Q.m_2
import Q.q_2
import W2.Q2_2

internal object ComposableSingletonsChatScreenKt18: Function2<m_2, Int, Unit> {
    override fun invoke(composer: m_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed and 3) == 2) {
            val composerImpl = composer as q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        T1_2.b(Q2_2.c(), null, null, 0L, composer, 48, 12)
    }
}
