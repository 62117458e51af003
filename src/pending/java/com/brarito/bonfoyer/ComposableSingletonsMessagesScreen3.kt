package com.brarito.bonfoyer

import M.F4_2
import M.T1_2
import W2.p3_2

internal object ComposableSingletonsMessagesScreen3 : b4.f_2<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        invoke(scope as t.n0_2, composer as Q.m_2, (changed as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(outlinedButton: t.n0_2, composer: Q.m_2, changed: Int) {
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        val icon: p0.f_2 = p3_2.d()
        val modifier: c0.n_2 = c0.n_2.e
        T1_2.b(icon, null, androidx.compose.foundation.layout.c_2.p(modifier, 18f), 0L, composer, 432, 8)
        t.c_2.b(composer, androidx.compose.foundation.layout.c_2.t(modifier, 8f))
        // 131038 is 131070 minus 32, which is 1 shl 5, and index 5 is the only slot here holding a
        // value, P0.z_2.l.
        F4_2.b(tr("Voir des profils \u00e0 aimer", "View profiles to like", composer, 54), null, 0L, 0L, null, P0.z_2.l, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131038)
    }
}
