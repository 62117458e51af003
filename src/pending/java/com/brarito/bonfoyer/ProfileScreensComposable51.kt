/*
 * Lambda that ignores its t.n0_2 scope and, unless skipped, makes three calls in order: M.T1_2.b
 * with W2.l3.b(), t.c_2.b with a modifier built from c0.n_2.e and 8, then M.F4_2.b with the tr
 * result for "Modifier mon profil" and "Edit my profile".
 */
package com.brarito.bonfoyer

internal object ProfileScreensComposable51 : b4.f_2 {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        invoke(o as t.n0_2, o1 as Q.m_2?, (o2 as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(buttonScope: t.n0_2, composer: Q.m_2?, changed: Int) {
        // Nothing changed and the composer may skip: jump to the end of the group.
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        M.T1_2.b(W2.l3.b(), null, null, 0L, composer, 48, 12)
        t.c_2.b(composer, androidx.compose.foundation.layout.c_2.t(c0.n_2.e, 8))
        // This call supplies P0.z_2.n as its sixth argument, so the last int is 131038, which is
        // 131070 with bit 5 (value 32) cleared, and the first int is 196608 instead of 0.
        M.F4_2.b(
            BonFoyerAppKt.tr("Modifier mon profil", "Edit my profile", composer, 54),
            null,
            0L,
            0L,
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
            196608,
            0,
            131038
        )
    }
}
