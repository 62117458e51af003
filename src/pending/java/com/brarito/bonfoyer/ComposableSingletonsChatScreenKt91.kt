/*
 * A parameterless singleton that casts its arguments and, unless it returns early, passes
 * tr("Détails (facultatif)", "Details (optional)") to F4_2 with all other arguments null or zero.
 */
package com.brarito.bonfoyer

import M.F4_2

internal object ComposableSingletonsChatScreenKt91 : b4.e_2 {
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
        // On a changed value of 3, the mask gives 3, not 2, so this call always runs without
        // consulting B().
        F4_2.b(tr("Détails (facultatif)", "Details (optional)", composer, 54), null, 0L, 0L, null, null,
            null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
    }
}
