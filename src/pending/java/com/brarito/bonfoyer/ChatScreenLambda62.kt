/*
 * Renders the placeholder text "Écris ton message…" or "Write your message…" through tr and leaves
 * every other text argument at its default.
 */
package com.brarito.bonfoyer

import M.F4_2

internal object ChatScreenLambda62 : b4.e_2 {
    override fun invoke(o: Any?, o1: Any?): Any? {
        invoke(o as Q.m_2, (o1 as Number).toInt())
        return O3.p_2.a
    }

    operator fun invoke(composer: Q.m_2, changed: Int) {
        // Nothing changed: let the composer skip this group
        if ((changed and 3) == 2) {
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        // The ellipsis is a single character, not three dots, so the two texts stay one glyph
        // shorter than three periods would make them.
        F4_2.b(BonFoyerAppKt.tr("Écris ton message…", "Write your message…", composer, 54), null, 0L, 0L, null,
                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
    }
}
