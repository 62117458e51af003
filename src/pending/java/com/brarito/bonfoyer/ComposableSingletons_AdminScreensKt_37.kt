/*
 * Stateless two-argument content that draws a single text, the one BonFoyerAppKt.tr returns for
 * the French and English "all open countries" wording, with every other draw argument passed as 0,
 * null or false.
 */
package com.brarito.bonfoyer

import M.F4_2

// Text: the localized "All open countries" label.
internal object `ComposableSingletons$AdminScreensKt$37` : b4.e_2 {
    override operator fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        invoke(p1 as Q.m_2?, (p2 as Number).toInt())
        return O3.p_2.a
    }

    operator fun invoke(
        composer: Q.m_2?,
        changed: Int,
    ) {
        // Skip recomposition when nothing changed.
        if ((changed and 3) == 2) {
            // With mask 3, a changed value of 2 or 6 reaches this cast; any value whose low two
            // bits are not exactly 10 draws directly.
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        F4_2.b(BonFoyerAppKt.tr("Tous les pays ouverts", "All open countries", composer, 54), null, 0L, 0L, null, null, null,
                0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
    }
}
