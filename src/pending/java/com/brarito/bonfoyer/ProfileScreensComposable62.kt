/*
 * Stateless lambda that ignores its t.n0_2 scope and, unless skipped, passes the tr result for two
 * long sentences, one French and one English, to M.F4_2.b with X2.F4_2.b(13) and V0.i_2(3).
 */
package com.brarito.bonfoyer

internal object ProfileScreensComposable62 : b4.f_2 {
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
        // Supplying the fourth and tenth arguments clears bits 3 and 9: 131070 - 8 - 512 = 130550,
        // and the first int becomes 3072.
        M.F4_2.b(
            BonFoyerAppKt.tr(
                "Premium inclut la mise en avant + les conversations illimitées",
                "Premium includes featuring + unlimited conversations",
                composer,
                54,
            ),
            null,
            0L,
            X2.F4_2.b(13),
            null,
            null,
            null,
            0L,
            null,
            V0.i_2(3),
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            3072,
            0,
            130550
        )
    }
}
