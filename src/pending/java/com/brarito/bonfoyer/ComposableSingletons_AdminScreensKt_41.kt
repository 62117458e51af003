/*
 * Stateless button-scope content: the bridge casts the scope, composer and Number flags, and the
 * typed invoke draws the text BonFoyerAppKt.tr returns for the French and English send wording,
 * passing P0.z_2.l in the sixth slot.
 */
package com.brarito.bonfoyer

import M.F4_2

// TextButton content: the localized "Send" label with a heavier font weight.
internal object `ComposableSingletons$AdminScreensKt$41` : b4.f_2 {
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
        val text = BonFoyerAppKt.tr("Envoyer", "Send", composer, 54)
        // This uses the same argument set as AdminScreensKt$40: P0.z_2.l, 196608 and 131038
        // replace the null, 0 and 131070 of the plain labels.
        F4_2.b(text, null, 0L, 0L, null, P0.z_2.l, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0,
                131038)
    }
}
