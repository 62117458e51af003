/*
 * Singleton lambda that draws the icon from A_2.b() through T1_2.b, labelled with the French and
 * English pair given to tr; nothing is drawn when the early return is taken.
 */
package com.brarito.bonfoyer

import M.T1_2
import Q.m_2
import Q.q_2
import W2.A_2

internal object ComposableSingletonsChatScreenKt16: Function2<m_2, Int, Unit> {
    override fun invoke(composer: m_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed and 3) == 2) {
            val composerImpl = composer as q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        T1_2.b(A_2.b(), tr("Retour", "Back", composer, 54), null, 0L, composer, 0, 12)
    }
}
