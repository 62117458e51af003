/*
 * Provides the label text for the profiles button. It shows "No profile" when the filtered list is
 * empty and "See profiles" otherwise, and draws the label with F4_2.b using P0.z_2.m.
 */
package com.brarito.bonfoyer

import M.F4_2

import com.brarito.bonfoyer.data.Profile

internal class DiscoverScreen27_9_3_1_3_1(
    internal val filtered: List<Profile>,
) : b4.f_2 {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        invoke(o as t.n0_2, o1 as Q.m_2, (o2 as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(button: t.n0_2, composer: Q.m_2, changed: Int) {
        if ((changed and 0x11) == 16) {
            val skipping = composer as Q.q_2
            if (skipping.B()) {
                skipping.O()
                return
            }
        }
        val composerImpl: Q.q_2
        val label: String
        // Each branch calls U with its own constant before tr, and the single p(false) after the
        // if closes whichever branch ran. Both branches must keep this pairing.
        if (filtered.isEmpty()) {
            composerImpl = composer as Q.q_2
            composerImpl.U(2087762195)
            label = tr("Aucun profil", "No profile", composerImpl, 54)
        } else {
            composerImpl = composer as Q.q_2
            composerImpl.U(2087763417)
            label = tr("Voir les profils", "See profiles", composerImpl, 54)
        }
        composerImpl.p(false)
        F4_2.b(
            label, null, 0L, 0L, null, P0.z_2.m, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 196608, 0, 131038
        )
    }
}
