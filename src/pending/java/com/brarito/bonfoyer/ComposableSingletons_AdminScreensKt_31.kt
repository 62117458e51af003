/*
 * Stateless object used as button-scope content: its generic invoke unpacks the arguments and
 * always returns O3.p_2.a, while the typed invoke draws the label BonFoyerAppKt.tr builds from the
 * French and English forms.
 */
package com.brarito.bonfoyer

import M.F4_2

// TextButton content: the localized "Sanction" label.
internal object `ComposableSingletons$AdminScreensKt$31` : b4.f_2 {
    override operator fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        // A wrong argument type throws ClassCastException here; p3 may be any Number and is
        // narrowed with toInt.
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
            // Only a true result from B() ends the call early, after O(); false falls through to
            // the draw call.
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        F4_2.b(BonFoyerAppKt.tr("Sanctionner", "Sanction", composer, 54), null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                0, false, 0, 0, null, null, composer, 0, 0, 131070)
    }
}
