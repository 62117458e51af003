/*
 * Stateless button-scope content drawing the text BonFoyerAppKt.tr returns for the French and
 * English cancel wording. It holds no fields, so its single object instance carries no state
 * between calls.
 */
package com.brarito.bonfoyer

import M.F4_2

// TextButton content: the localized "Cancel" label.
internal object `ComposableSingletons$AdminScreensKt$42` : b4.f_2 {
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
            // A changed value such as 18, with bit 4 set and bit 0 clear, reaches this cast; 19 or
            // 0 draw without checking B().
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        F4_2.b(BonFoyerAppKt.tr("Annuler", "Cancel", composer, 54), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 0, 0, 131070)
    }
}
