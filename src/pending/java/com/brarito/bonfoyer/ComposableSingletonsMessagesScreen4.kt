/*
 * Passes the b3_2.b() icon to T1_2.b, together with the tr("Masquer cette suggestion", "Hide this
 * suggestion") result, a modifier from c_2.p with 16f, and field s of what composer.k returns for
 * M.k0_2.a. A changed of 2 can end the call early through composerImpl.O().
 */
package com.brarito.bonfoyer

import M.T1_2
import Q.V0_2
import W2.b3_2

internal object ComposableSingletonsMessagesScreen4 : b4.e_2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        invoke(composer as Q.m_2, (changed as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(composer: Q.m_2, changed: Int) {
        if ((changed and 3) == 2) {
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        val icon: p0.f_2 = b3_2.b()
        val s = tr("Masquer cette suggestion", "Hide this suggestion", composer, 54)
        val modifier: c0.q_2 = androidx.compose.foundation.layout.c_2.p(c0.n_2.e, 16f)
        val local: V0_2 = M.k0_2.a
        T1_2.b(icon, s, modifier, ((composer as Q.q_2).k(local) as M.i0_2).s, composer, 384, 0)
    }
}
