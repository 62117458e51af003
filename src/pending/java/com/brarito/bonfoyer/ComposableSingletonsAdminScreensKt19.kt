/*
 * Singleton content block taking only a composer, with no scope, so its skip test masks changed
 * with 3 instead of 0x11. It passes the server-recording notice through tr into M.F4_2.b with font
 * size X2.F4_2.b(12) and a colour read through the composer.
 */
package com.brarito.bonfoyer

import X2.F4_2

object ComposableSingletonsAdminScreensKt19 : b4.e_2 {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        invoke(composer as Q.m_2, (changed as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(composer: Q.m_2, changed: Int) {
        // Nothing changed: skip this recomposition.
        if ((changed and 3) == 2) {
            // Reached when changed and 3 equals 2, e.g. changed 2; changed 3 gives 3 and goes
            // straight to drawing.
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        val text = tr("Chaque consultation et décision est enregistrée par le serveur.",
            "Every view and decision is recorded by the server.", composer, 54)
        val fontSize = F4_2.b(12)
        val colorSchemeLocal = M.k0_2.a
        // M.F4_2 is written out in full because the imported F4_2 here is X2.F4_2, which supplies
        // the font size; the colour is field s of the value that composer.k returns for M.k0_2.a.
        M.F4_2.b(text, null, ((composer as Q.q_2).k(colorSchemeLocal) as M.i0_2).s, fontSize, null, null, null, 0L,
            null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058)
    }
}
