/*
 * Stateless two-argument content drawing a hint whose French and English wording both name the
 * same required link prefix. BonFoyerAppKt.tr receives both, and its result is the only argument
 * besides the composer that is not 0, null or false.
 */
package com.brarito.bonfoyer

import M.F4_2

// Text: the localized hint on the required prefix of the APK link.
internal object `ComposableSingletons$AdminScreensKt$46` : b4.e_2 {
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
            // The cast requires composer to be a non-null Q.q_2, but only on this path, which is
            // taken when the low two bits of changed are 10.
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        F4_2.b(BonFoyerAppKt.tr("Doit commencer par https://downloads.example/",
                "Must start with https://downloads.example/", composer, 54), null, 0L, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
    }
}
