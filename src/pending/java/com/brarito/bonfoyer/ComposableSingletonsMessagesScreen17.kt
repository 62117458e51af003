/*
 * Passes one fixed string to F4_2.b. The untyped invoke casts its arguments and forwards them to
 * the typed one, which hands the tr("Supprimer", "Delete") result to F4_2.b.
 */
package com.brarito.bonfoyer

import M.F4_2
import Q.V0_2

internal object ComposableSingletonsMessagesScreen17 : b4.f_2<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        invoke(scope as t.n0_2, composer as Q.m_2, (changed as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(textButton: t.n0_2, composer: Q.m_2, changed: Int) {
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        val s = tr("Supprimer", "Delete", composer, 54)
        val local: V0_2 = M.k0_2.a
        // The third argument is field w of what composer.k returns for M.k0_2.a. The last number,
        // 131066, is 131070 minus 4.
        F4_2.b(s, null, ((composer as Q.q_2).k(local) as M.i0_2).w, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
    }
}
