/*
 * Stateless two-argument content that draws one explanatory sentence. After the early-return check
 * it gets the wording from BonFoyerAppKt.tr and a value from X2.F4_2.b(12), reads a color through
 * the composer, and hands all three to M.F4_2.b.
 */
package com.brarito.bonfoyer

import X2.F4_2

// Small explanatory text about server-computed signals, in a color from the theme's color scheme.
internal object `ComposableSingletons$AdminScreensKt$36` : b4.e_2 {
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
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        val text = BonFoyerAppKt.tr("Signaux calcul\u00e9s par le serveur. Rien n\u2019est automatique : ouvre la fiche et d\u00e9cide.",
                "Signals computed by the server. Nothing is automatic: open the profile and decide.", composer, 54)
        // F4_2 here resolves to the imported X2.F4_2, so the text call below must name M.F4_2 in
        // full.
        val fontSize = F4_2.b(12)
        val localColorScheme = M.k0_2.a
        // Unlike the other objects, this cast runs on every draw, so composer must be a non-null
        // Q.q_2 even when the skip check fails. The color is field s of the M.i0_2 that k returns
        // for M.k0_2.a, and the flags are 3072 and 131058 instead of 0 and 131070.
        M.F4_2.b(text, null, ((composer as Q.q_2).k(localColorScheme) as M.i0_2).s, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                null, composer, 3072, 0, 131058)
    }
}
