/*
 * Passes the tr("Plus tard", "Later") result to F4_2.b for a text-button scope. The untyped invoke
 * throws on a cast if the scope, composer or flags have another type, and otherwise always returns
 * O3.p_2.a.
 */
package com.brarito.bonfoyer

import M.F4_2

internal object ComposableSingletonsMessagesScreen24 : b4.f_2<Any?, Any?, Any?, Any?> {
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
        F4_2.b(tr("Plus tard", "Later", composer, 54), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
    }
}
