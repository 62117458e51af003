/*
 * Stateless two-argument content that draws the text BonFoyerAppKt.tr produces from the French and
 * English wording for the APK link, passing every other draw argument as 0, null or false.
 */
package com.brarito.bonfoyer

import M.F4_2

// Text: the localized "APK link" label.
internal object `ComposableSingletons$AdminScreensKt$44` : b4.e_2 {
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
            // Mask 3 admits a changed value of 2 or 6 to this cast; 0, 1 and 3 fall through to the
            // text call.
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        F4_2.b(BonFoyerAppKt.tr("Lien de l\u2019APK", "APK link", composer, 54), null, 0L, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
    }
}
