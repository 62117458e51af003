/*
 * Stateless button-scope content: the untyped bridge casts its three arguments for the typed
 * invoke. The typed invoke either returns early or draws the text that BonFoyerAppKt.tr builds
 * from the French and English wording.
 */
package com.brarito.bonfoyer

import M.F4_2

// Button content: the localized "Close" label.
internal object `ComposableSingletons$AdminScreensKt$30` : b4.f_2 {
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
            // With mask 0x11, only a changed value with bit 4 set and bit 0 clear reaches this
            // cast, such as 16 or 18; 0 or 17 go straight to drawing.
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        F4_2.b(BonFoyerAppKt.tr("Clore", "Close", composer, 54), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 0, 0, 131070)
    }
}
