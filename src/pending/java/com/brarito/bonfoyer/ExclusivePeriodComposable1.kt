/*
 * Emits an icon, an 8f spacer and the send label straight into the caller's scope. Unlike the
 * discover bodies, it opens no layout node of its own, so there is no p(true) to pair.
 */
package com.brarito.bonfoyer

import M.F4_2
import M.T1_2

internal object ExclusivePeriodComposable1 : b4.f_2 {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        invoke(scope as t.n0_2, composer as Q.m_2, (changed as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(buttonScope: t.n0_2, composer: Q.m_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        T1_2.b(W2.r3_2.a(), null, null, 0L, composer, 48, 12)
        t.c_2.b(composer, androidx.compose.foundation.layout.c_2.t(c0.n_2.e, 8f))
        F4_2.b(tr("Envoyer la proposition", "Send proposal", composer, 54), null, 0L, 0L, null, P0.z_2.n, null,
                0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131038)
    }
}
