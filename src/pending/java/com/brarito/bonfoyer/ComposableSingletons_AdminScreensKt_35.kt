/*
 * Stateless button-scope content, shaped like the other label objects here, that draws the text
 * BonFoyerAppKt.tr yields for the French and English "see more" wording. AdminScreensKt$45 holds
 * the same call.
 */
package com.brarito.bonfoyer

import M.F4_2

// TextButton content: the localized "See more" label.
internal object `ComposableSingletons$AdminScreensKt$35` : b4.f_2 {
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
            // The cast to Q.q_2 runs only in this branch, so only this path requires composer to
            // be a non-null Q.q_2.
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        F4_2.b(BonFoyerAppKt.tr("Voir plus", "See more", composer, 54), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 0, 0, 131070)
    }
}
