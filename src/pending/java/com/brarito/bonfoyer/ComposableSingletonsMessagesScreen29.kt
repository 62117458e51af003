/*
 * invoke casts its arguments and checks (changed and 0x11) against 16 together with
 * composerImpl.B(). If that check does not return early, it hands the tr("Annuler", "Cancel")
 * result to F4_2.b and returns O3.p_2.a.
 */
package com.brarito.bonfoyer

import M.F4_2

internal object ComposableSingletonsMessagesScreen29 : b4.f_2<Any?, Any?, Any?, Any?> {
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
        F4_2.b(tr("Annuler", "Cancel", composer, 54), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
    }
}
