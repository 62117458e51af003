/*
 * Passes only the value from O2_2.a() to T1_2.b, with the second and third arguments null. When
 * (changed and 3) is 2, as for changed 2 or 6, and composerImpl.B() is true, T1_2.b is not called.
 */
package com.brarito.bonfoyer

import M.T1_2
import W2.O2_2

internal object ComposableSingletonsMessagesScreen30 : b4.e_2<Any?, Any?, Any?> {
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
        T1_2.b(O2_2.a(), null, null, 0L, composer, 48, 12)
    }
}
