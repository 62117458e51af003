/*
 * Stateless content object for a button scope: its bridge forwards to the typed invoke, which
 * draws the text BonFoyerAppKt.tr returns for the French and English removal wording.
 */
package com.brarito.bonfoyer

import M.F4_2

// OutlinedButton content: the localized "Remove" label on a single line.
internal object `ComposableSingletons$AdminScreensKt$33` : b4.f_2 {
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
        // This uses the same argument pattern as the OK label: 1 in the fourteenth slot and 3072
        // and 122878 as the last two ints, where plain labels pass 0, 0 and 131070.
        F4_2.b(BonFoyerAppKt.tr("Retirer", "Remove", composer, 54), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 1, 0, null, null, composer, 0, 3072, 122878)
    }
}
