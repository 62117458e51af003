/*
 * Passes the tr("Plus tard", "Later") string for a text-button scope to F4_2.b, with P0.z_2.l as
 * its sixth argument.
 */
package com.brarito.bonfoyer

import M.F4_2

internal object ComposableSingletonsMessagesScreen27 : b4.f_2<Any?, Any?, Any?, Any?> {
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
        val s = tr("Plus tard", "Later", composer, 54)
        val weight: P0.z_2 = P0.z_2.f
        // 131038 is 131070 minus 32, which is 1 shl 5, and index 5 is the slot P0.z_2.l fills.
        // 196608 goes where the other strings pass 0.
        F4_2.b(s, null, 0L, 0L, null, P0.z_2.l, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131038)
    }
}
