/*
 * Passes the tr result for the match headline to F4_2.b, filling the sixth and tenth arguments as
 * well.
 */
package com.brarito.bonfoyer

import M.F4_2
import V0.i_2

internal object ComposableSingletonsMessagesScreen25 : b4.e_2<Any?, Any?, Any?> {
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
        // 130526 is 131070 minus 32 and 512, which are 1 shl 5 and 1 shl 9. Indexes 5 and 9 are
        // the slots that hold P0.z_2.n and i_2(3).
        F4_2.b(tr("C\u2019est un coup de c\u0153ur !", "It\u2019s a match!", composer, 54), null, 0L, 0L, null, P0.z_2.n, null, 0L, null, i_2(3), 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 130526)
    }
}
