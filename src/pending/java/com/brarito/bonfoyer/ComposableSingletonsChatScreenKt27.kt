/*
 * Three-argument singleton that renders a tr label through F4_2.b with two extras set: z_2.n in
 * the sixth slot and a third argument read through k.
 */
package com.brarito.bonfoyer

import M.F4_2
import M.i0_2
import M.k0_2
import P0.z_2
import Q.m_2
import Q.q_2
import t.n0_2

internal object ComposableSingletonsChatScreenKt27: Function3<n0_2, m_2, Int, Unit> {
    override fun invoke(scope: n0_2, composer: m_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        // The French word here pairs with Undo, while ComposableSingletonsChatScreenKt12 pairs it
        // with Cancel.
        val text = tr("Annuler", "Undo", composer, 54)
        val fontWeight = z_2.n
        val colorSchemeLocal = k0_2.a
        F4_2.b(text, null, ((composer as q_2).k(colorSchemeLocal) as i0_2).e, 0L, null, fontWeight, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131034)
    }
}
