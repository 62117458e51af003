/*
 * Lambda with no scope argument that, unless skipped, passes the tr result for "Le plus
 * avantageux" and "Best value" to M.F4_2.b. Alongside it go a modifier from a_2.m on c0.n_2.e with
 * 9 and 2, X2.F4_2.b(12) and P0.z_2.n.
 */
package com.brarito.bonfoyer

internal object ProfileScreensComposable56 : b4.e_2 {
    override fun invoke(o: Any?, o1: Any?): Any? {
        invoke(o as Q.m_2?, (o1 as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(composer: Q.m_2?, changed: Int) {
        // Nothing changed and the composer may skip: jump to the end of the group.
        if ((changed and 3) == 2) {
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        // Supplying the second, fourth and sixth arguments clears bits 1, 3 and 5: 131070 - 2 - 8
        // - 32 = 131028.
        M.F4_2.b(
            BonFoyerAppKt.tr("Le plus avantageux", "Best value", composer, 54),
            androidx.compose.foundation.layout.a_2.m(
                c0.n_2.e,
                9,
                2,
            ),
            0L,
            X2.F4_2.b(12),
            null,
            P0.z_2.n,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            199728,
            0,
            131028
        )
    }
}
