/*
 * Singleton lambda that draws the icon from l3.b() through T1_2.b with no label, passing null
 * where the labelled icon singletons pass the tr result.
 */
package com.brarito.bonfoyer

import M.T1_2
import Q.m_2
import Q.q_2
import W2.l3

internal object ComposableSingletonsChatScreenKt13: Function2<m_2, Int, Unit> {
    override fun invoke(composer: m_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed and 3) == 2) {
            val composerImpl = composer as q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        T1_2.b(l3.b(), null, null, 0L, composer, 48, 12)
    }
}
