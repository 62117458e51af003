/*
 * Stateless lambda, identical in body to ProfileScreensComposable54 and ProfileScreensComposable6,
 * that ignores its t.n0_2 scope and passes the tr result for "Annuler" and "Cancel" to M.F4_2.b.
 */
package com.brarito.bonfoyer

internal object ProfileScreensComposable58 : b4.f_2 {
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
        M.F4_2.b(
            BonFoyerAppKt.tr("Annuler", "Cancel", composer, 54),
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
