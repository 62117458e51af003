/*
 * Stateless two-argument content that draws the text BonFoyerAppKt.tr returns for the French and
 * English "recommended" wording, with all remaining draw arguments at 0, null or false and a final
 * 131070.
 */
package com.brarito.bonfoyer

import M.F4_2

// Text: the localized "Recommended" label.
internal object `ComposableSingletons$AdminScreensKt$48` : b4.e_2 {
    override operator fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        // The typed invoke returns nothing, so the bridge always returns O3.p_2.a to satisfy the
        // untyped b4.e_2 signature.
        invoke(p1 as Q.m_2?, (p2 as Number).toInt())
        return O3.p_2.a
    }

    operator fun invoke(
        composer: Q.m_2?,
        changed: Int,
    ) {
        // Skip recomposition when nothing changed.
        if ((changed and 3) == 2) {
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        F4_2.b(BonFoyerAppKt.tr("Conseill\u00e9e", "Recommended", composer, 54), null, 0L, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
    }
}
