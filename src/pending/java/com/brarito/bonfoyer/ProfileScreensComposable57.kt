package com.brarito.bonfoyer

/**
 * Stateless lambda that ignores its t.n0_2 scope and, unless skipped, passes the tr result for
 * "Valider" and "Confirm" to M.F4_2.b with every other argument left at zero, null or false.
 */
internal object ProfileScreensComposable57 : b4.f_2 {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        invoke(o as t.n0_2, o1 as Q.m_2?, (o2 as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(textButtonScope: t.n0_2, composer: Q.m_2?, changed: Int) {
        // Nothing changed and the composer may skip: jump to the end of the group.
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        // Only the text and the composer are non-default here, matching the all-zero first two
        // ints and 131070 as the last.
        M.F4_2.b(
            BonFoyerAppKt.tr("Valider", "Confirm", composer, 54),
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
