/*
 * Singleton lambda that draws the b3_2.b() icon also used by ComposableSingletonsChatScreenKt2,
 * with its own tr label and c_2.p(n_2.e, 16) in the third slot.
 */
package com.brarito.bonfoyer

import M.T1_2
import Q.m_2
import Q.q_2
import W2.b3_2
import androidx.compose.foundation.layout.c_2
import c0.n_2

internal object ComposableSingletonsChatScreenKt28: Function2<m_2, Int, Unit> {
    override fun invoke(composer: m_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed and 3) == 2) {
            val composerImpl = composer as q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        T1_2.b(b3_2.b(), tr("Désépingler", "Unpin", composer, 54), c_2.p(n_2.e, 16), 0L, composer, 384, 8)
    }
}
