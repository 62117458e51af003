/*
 * A parameterless singleton that casts composer and changed, tests the low two bits, and otherwise
 * passes tr("Infos du message", "Message info") to F4_2.
 */
package com.brarito.bonfoyer

import M.F4_2

internal object ComposableSingletonsChatScreenKt9 : b4.e_2 {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        invoke(composer as Q.m_2, (changed as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(composer: Q.m_2, changed: Int) {
        // Skip when the inputs are unchanged
        if ((changed and 3) == 2) {
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        F4_2.b(tr("Infos du message", "Message info", composer, 54), null, 0L, 0L, null, null, null, 0L, null,
            null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
    }
}
