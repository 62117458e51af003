/*
 * Lambda with no scope argument that, unless skipped, passes a tr result built from three strings
 * to M.F4_2.b. It adds a modifier from a_2.n, textColor, fontSize, fontWeight, V0.i_2(3) and 1 in
 * the fourteenth position.
 */
package com.brarito.bonfoyer

internal object ProfileScreensComposable59 : b4.e_2 {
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
        // Unlike the two-string calls elsewhere, tr gets a third string and 438 instead of 54.
        val text: String =
            BonFoyerAppKt.tr("Principale", "Main", "\u0627\u0644\u0631\u0626\u064a\u0633\u064a\u0629", composer, 438)
        val textColor: Long = j0.v_2.c
        val fontSize: Long = X2.F4_2.b(12)
        val fontWeight: P0.z_2 = P0.z_2.l
        // Six supplied positions (1, 2, 3, 5, 9, 13) clear 2 + 4 + 8 + 32 + 512 + 8192 = 8750 from
        // 131070, giving 122320.
        M.F4_2.b(
            text,
            androidx.compose.foundation.layout.a_2.n(
                c0.n_2.e,
                0.0f,
                3,
                1,
            ),
            textColor,
            fontSize,
            null,
            fontWeight,
            null,
            0L,
            null,
            V0.i_2(3),
            0L,
            0,
            false,
            1,
            0,
            null,
            null,
            composer,
            200112,
            3072,
            122320
        )
    }
}
