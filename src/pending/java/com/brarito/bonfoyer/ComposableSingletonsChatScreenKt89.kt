/*
 * A parameterless singleton whose typed invoke either returns early or passes a fixed literal
 * string straight to F4_2, with no tr call.
 */
package com.brarito.bonfoyer

import M.F4_2

internal object ComposableSingletonsChatScreenKt89 : b4.e_2 {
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
        // Because the text is a literal, the first trailing integer is 6. The tr-based bodies in
        // this document pass 0 in that position.
        F4_2.b("+226 70 00 00 00", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 6, 0, 131070)
    }
}
