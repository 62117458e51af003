/*
 * Stateless content with no scope parameter: its bridge casts the composer and the Number flags,
 * and the typed invoke draws the text BonFoyerAppKt.tr gives for the French and English title
 * wording.
 */
package com.brarito.bonfoyer

import M.F4_2

// Text: the localized "Title" label.
internal object `ComposableSingletons$AdminScreensKt$38` : b4.e_2 {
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
            // Only B() returning true stops the draw; otherwise control falls through to the text
            // call.
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        F4_2.b(BonFoyerAppKt.tr("Titre", "Title", composer, 54), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 0, 0, 131070)
    }
}
