/*
 * Passes the tr("Supprimer cette conversation ?", "Delete this conversation?") result to F4_2.b.
 * When (changed and 3) is 2 and composerImpl.B() is true, invoke calls composerImpl.O() and
 * returns without calling F4_2.b.
 */
package com.brarito.bonfoyer

import M.F4_2

internal object ComposableSingletonsMessagesScreen19 : b4.e_2<Any?, Any?, Any?> {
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
        F4_2.b(tr("Supprimer cette conversation ?", "Delete this conversation?", composer, 54), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
    }
}
