/*
 * Stateless lambda that ignores its t.n0_2 scope and, unless skipped, passes the tr result for
 * "Bloquer" and "Block" to M.F4_2.b with all other arguments at zero, null or false.
 */
package com.brarito.bonfoyer

internal object ProfileScreensComposable53 : b4.f_2 {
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
        // The last int 131070 has bits 1 to 16 set, one per defaulted position after the text;
        // each argument supplied in other calls clears its bit.
        M.F4_2.b(
            BonFoyerAppKt.tr("Bloquer", "Block", composer, 54),
            null,
            0L,
            0L,
            null,
            null,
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
            0,
            0,
            131070
        )
    }
}
