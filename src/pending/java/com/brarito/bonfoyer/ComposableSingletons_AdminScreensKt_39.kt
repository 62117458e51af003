/*
 * Stateless two-argument content that draws the text BonFoyerAppKt.tr returns when given "Message"
 * in both the French and English slots, so both slots carry identical wording.
 */
package com.brarito.bonfoyer

import M.F4_2

// Text: the localized "Message" label.
internal object `ComposableSingletons$AdminScreensKt$39` : b4.e_2 {
    override operator fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        // Any second argument that is not a Number throws ClassCastException; a Long or any other
        // Number is narrowed by toInt.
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
        F4_2.b(BonFoyerAppKt.tr("Message", "Message", composer, 54), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 0, 0, 131070)
    }
}
