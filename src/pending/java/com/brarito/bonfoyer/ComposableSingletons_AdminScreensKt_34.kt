/*
 * Stateless two-argument content with no scope parameter: the bridge casts the composer and flags,
 * and the typed invoke draws the vector from X2.d0_2.a() through T1_2.b with a null second
 * argument.
 */
package com.brarito.bonfoyer

import M.T1_2

// Icon without content description.
internal object `ComposableSingletons$AdminScreensKt$34` : b4.e_2 {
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
            // Mask 3 lets a changed value of 2 or 6 reach this cast; 0, 1 or 3 skip it and draw.
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        T1_2.b(X2.d0_2.a(), null, null, 0L, composer, 48, 12)
    }
}
