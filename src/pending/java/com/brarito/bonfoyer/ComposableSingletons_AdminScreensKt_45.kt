/*
 * Stateless button-scope content with the same draw call as AdminScreensKt$35: the bridge forwards
 * to the typed invoke, which draws the text BonFoyerAppKt.tr returns for the French and English
 * "see more" wording.
 */
package com.brarito.bonfoyer

import M.F4_2

// TextButton content: the localized "See more" label.
internal object `ComposableSingletons$AdminScreensKt$45` : b4.f_2 {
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
            // If B() is false, the method does not return here and goes on to draw the label.
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        F4_2.b(BonFoyerAppKt.tr("Voir plus", "See more", composer, 54), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 0, 0, 131070)
    }
}
