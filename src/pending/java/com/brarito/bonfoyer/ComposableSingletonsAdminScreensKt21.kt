/*
 * Singleton content block for a lazy-list scope. It passes the French and English explanation of
 * per-country opening and closing through tr into M.F4_2.b, using font size X2.F4_2.b(13) and
 * colour s from the value composer.k returns for M.k0_2.a.
 */
package com.brarito.bonfoyer

import X2.F4_2

object ComposableSingletonsAdminScreensKt21 : b4.f_2 {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        // The scope is cast to androidx.compose.foundation.lazy.a_2, not t.n0_2 as in the label
        // objects, so it can only be invoked with that scope type.
        invoke(scope as androidx.compose.foundation.lazy.a_2, composer as Q.m_2, (changed as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(scope: androidx.compose.foundation.lazy.a_2, composer: Q.m_2, changed: Int) {
        // Nothing changed: skip this recomposition.
        if ((changed and 0x11) == 16) {
            // Reached when changed and 0x11 equals 16, e.g. 16; changed 17 skips this block and
            // draws.
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        val text = tr("Ouvre ou ferme l’app et les paiements pays par pays. Une fermeture s’applique tout de suite.",
            "Open or close the app and payments country by country. Closing applies immediately.", composer, 54)
        val fontSize = F4_2.b(13)
        val colorSchemeLocal = M.k0_2.a
        // M.F4_2 is qualified in full because the imported F4_2 is the X2 one used for the size.
        M.F4_2.b(text, null, ((composer as Q.q_2).k(colorSchemeLocal) as M.i0_2).s, fontSize, null, null, null, 0L,
            null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058)
    }
}
