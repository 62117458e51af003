/*
 * A parameterless singleton that draws the icon from X2.W_2.a() through T1_2. The color comes from
 * the value the composer returns for M.k0_2.a.
 */
package com.brarito.bonfoyer

import M.T1_2
import Q.V0_2

internal object ComposableSingletonsChatScreenKt90 : b4.e_2 {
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
        val icon: p0.f_2 = X2.W_2.a()
        val localColorScheme: V0_2 = M.k0_2.a
        // This is the same lookup as in ComposableSingletonsChatScreenKt84, but it reads field w
        // of the M.i0_2 instead of j. Passing 48 and 4 keeps the call shape the same.
        T1_2.b(icon, null, null, ((composer as Q.q_2).k(localColorScheme) as M.i0_2).w, composer, 48, 4)
    }
}
