/*
 * Passes the value from b3_2.b() to T1_2.b, with the tr("Fermer la recherche", "Close search")
 * result as the second argument. A changed of 2 allows the early return, because 2 and 3 is 2.
 */
package com.brarito.bonfoyer

import M.T1_2
import W2.b3_2

internal object ComposableSingletonsMessagesScreen2 : b4.e_2<Any?, Any?, Any?> {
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
        T1_2.b(b3_2.b(), tr("Fermer la recherche", "Close search", composer, 54), null, 0L, composer, 0, 12)
    }
}
