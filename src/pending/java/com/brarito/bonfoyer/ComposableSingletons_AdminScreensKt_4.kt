/*
 * Stateless button-scope content whose typed invoke, unless it returns early, draws the text
 * BonFoyerAppKt.tr builds from the French and English reactivation wording, with all other draw
 * arguments at 0, null or false.
 */
package com.brarito.bonfoyer

import M.F4_2

// Button content: the localized "Reactivate" label.
internal object `ComposableSingletons$AdminScreensKt$4` : b4.f_2 {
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
            // With mask 0x11, changed = 16 gives 16 and reaches this cast, while changed = 17
            // gives 17 and draws immediately.
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        F4_2.b(BonFoyerAppKt.tr("R\u00e9activer", "Reactivate", composer, 54), null, 0L, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
    }
}
