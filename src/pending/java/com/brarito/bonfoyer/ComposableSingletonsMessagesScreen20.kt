/*
 * Passes the tr result for the French and English "disappear from your message list" sentence to
 * F4_2.b. Changed values 0, 1 and 3 always reach that call. A value of 2 returns early whenever
 * composerImpl.B() is true.
 */
package com.brarito.bonfoyer

import M.F4_2

internal object ComposableSingletonsMessagesScreen20 : b4.e_2<Any?, Any?, Any?> {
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
        F4_2.b(tr("Elle dispara\u00eetra de ta liste de messages.", "It will disappear from your message list.", composer, 54), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
    }
}
