/*
 * Stateless button-scope content that draws the French or English OK wording from
 * BonFoyerAppKt.tr, with a set of draw arguments that differs from the plain labels in this
 * package.
 */
package com.brarito.bonfoyer

import M.F4_2

// Button content: the localized "OK" label on a single line.
internal object `ComposableSingletons$AdminScreensKt$32` : b4.f_2 {
    override operator fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        invoke(p1 as t.n0_2, p2 as Q.m_2?, (p3 as Number).toInt())
        return O3.p_2.a
    }

    operator fun invoke(
        buttonScope: t.n0_2,
        composer: Q.m_2?,
        changed: Int,
    ) {
        // Skip recomposition when nothing changed.
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        // Compared with the plain label calls, the fourteenth argument is 1 instead of 0, the
        // next-to-last int is 3072 instead of 0, and the last is 122878 instead of 131070; these
        // three differ together.
        F4_2.b(BonFoyerAppKt.tr("OK", "OK", composer, 54), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0,
                null, null, composer, 0, 3072, 122878)
    }
}
