/*
 * A parameterless singleton that draws an icon through T1_2. The icon comes from B3_2.a(), and the
 * color is taken from a value the composer returns for M.k0_2.a.
 */
package com.brarito.bonfoyer

import M.T1_2
import Q.V0_2
import W2.B3_2

internal object ComposableSingletonsChatScreenKt84 : b4.e_2 {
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
        val icon: p0.f_2 = B3_2.a()
        val localColorScheme: V0_2 = M.k0_2.a
        // k(localColorScheme) is cast to M.i0_2 and its j field is passed. Any other result type
        // throws ClassCastException at this point.
        T1_2.b(icon, null, null, ((composer as Q.q_2).k(localColorScheme) as M.i0_2).j, composer, 48, 4)
    }
}
