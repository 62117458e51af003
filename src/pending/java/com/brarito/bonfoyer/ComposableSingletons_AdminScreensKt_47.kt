/*
 * Stateless two-argument content drawing the text BonFoyerAppKt.tr returns for the French and
 * English optional-message wording, with the same zeroed arguments and final 131070 as the other
 * plain labels.
 */
package com.brarito.bonfoyer

import M.F4_2

// Text: the localized "Message (optional)" label.
internal object `ComposableSingletons$AdminScreensKt$47` : b4.e_2 {
    override operator fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        // p2 arrives untyped; it is cast to Number and narrowed with toInt before it reaches the
        // typed invoke.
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
        F4_2.b(BonFoyerAppKt.tr("Message (facultatif)", "Message (optional)", composer, 54), null, 0L, 0L, null, null, null,
                0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
    }
}
