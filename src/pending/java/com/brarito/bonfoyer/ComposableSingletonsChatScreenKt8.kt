/*
 * A singleton composable body. The untyped invoke casts its two arguments and passes them to the
 * typed invoke, which either returns early or passes an icon from W2.T3_2 and a tr result to T1_2.
 */
package com.brarito.bonfoyer

import M.T1_2

internal object ComposableSingletonsChatScreenKt8 : b4.e_2 {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // (changed as Number).toInt() truncates, so a Double 2.9 arrives as 2. A null or
        // non-numeric value fails the cast before any drawing.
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
        T1_2.b(W2.T3_2.b(), tr("Plus", "More", composer, 54), null, 0L, composer, 0, 12)
    }
}
