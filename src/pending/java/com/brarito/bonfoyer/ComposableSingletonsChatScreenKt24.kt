/*
 * Singleton lambda that draws the icon from W_2.a() through T1_2.b with a null label, identical in
 * body to ComposableSingletonsChatScreenKt15.
 */
package com.brarito.bonfoyer

import M.T1_2
import Q.m_2
import Q.q_2
import X2.W_2

internal object ComposableSingletonsChatScreenKt24: Function2<m_2, Int, Unit> {
    override fun invoke(composer: m_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed and 3) == 2) {
            val composerImpl = composer as q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        T1_2.b(W_2.a(), null, null, 0L, composer, 48, 12)
    }
}
