/*
 * Stateless two-argument content with no scope, drawing the question BonFoyerAppKt.tr returns for
 * the French and English wording with P0.z_2.n in the sixth argument, where the button labels in
 * this package use P0.z_2.l.
 */
package com.brarito.bonfoyer

import M.F4_2

// Dialog title: the localized "Send the announcement?" question with a heavier font weight.
internal object `ComposableSingletons$AdminScreensKt$43` : b4.e_2 {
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
        val text = BonFoyerAppKt.tr("Envoyer l\u2019annonce ?", "Send the announcement?", composer, 54)
        // The flags 196608 and 131038 match the P0.z_2.l label calls; only the sixth argument
        // differs from those calls.
        F4_2.b(text, null, 0L, 0L, null, P0.z_2.n, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0,
                131038)
    }
}
