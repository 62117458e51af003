/*
 * Singleton lambda that draws the b3_2.b() icon with a tr label, the same c_2.p(n_2.e, 16)
 * modifier as ComposableSingletonsChatScreenKt28, and field s of the value k returns as its fourth
 * argument.
 */
package com.brarito.bonfoyer

import M.T1_2
import M.i0_2
import M.k0_2
import Q.m_2
import Q.q_2
import W2.b3_2
import androidx.compose.foundation.layout.c_2
import c0.n_2

internal object ComposableSingletonsChatScreenKt29: Function2<m_2, Int, Unit> {
    override fun invoke(composer: m_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed and 3) == 2) {
            val composerImpl = composer as q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        val icon = b3_2.b()
        val description = tr("Masquer ce conseil", "Hide this tip", composer, 54)
        val modifier = c_2.p(n_2.e, 16)
        val colorSchemeLocal = k0_2.a
        // A failing cast here throws ClassCastException before T1_2.b is reached.
        T1_2.b(icon, description, modifier, ((composer as q_2).k(colorSchemeLocal) as i0_2).s, composer, 384, 0)
    }
}
