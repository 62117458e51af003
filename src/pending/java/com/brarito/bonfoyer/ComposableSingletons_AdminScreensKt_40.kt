/*
 * Stateless button-scope content that builds its label with BonFoyerAppKt.tr from the French and
 * English wording, then draws it with P0.z_2.l in the sixth argument, which sets it apart from the
 * plain labels.
 */
package com.brarito.bonfoyer

import M.F4_2

// Button content: the localized "Send announcement" label with a heavier font weight.
internal object `ComposableSingletons$AdminScreensKt$40` : b4.f_2 {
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
        val text = BonFoyerAppKt.tr("Envoyer l\u2019annonce", "Send announcement", composer, 54)
        // P0.z_2.l comes with 196608 as the first flag and 131038 as the last, where the plain
        // labels use null, 0 and 131070.
        F4_2.b(text, null, 0L, 0L, null, P0.z_2.l, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0,
                131038)
    }
}
