/*
 * Singleton lambda that draws the icon from b3_2.b() through T1_2.b, labelled with the French and
 * English pair given to tr.
 */
package com.brarito.bonfoyer

import M.T1_2
import Q.m_2
import Q.q_2
import W2.b3_2

internal object ComposableSingletonsChatScreenKt2: Function2<m_2, Int, Unit> {
    override fun invoke(composer: m_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed and 3) == 2) {
            // The cast throws ClassCastException if the composer is not a q_2.
            val composerImpl = composer as q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        T1_2.b(b3_2.b(), tr("Quitter la sélection", "Close selection", composer, 54), null, 0L, composer, 0, 12)
    }
}
