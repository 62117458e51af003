/*
 * A scope-taking singleton. Its untyped invoke casts and delegates, and the typed invoke sends
 * tr("Valider maintenant (test)", "Confirm now (test)") to F4_2 with default-shaped arguments.
 */
package com.brarito.bonfoyer

import M.F4_2

internal object ComposableSingletonsChatScreenKt86 : b4.f_2 {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        invoke(scope as t.n0_2, composer as Q.m_2, (changed as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(scope: t.n0_2, composer: Q.m_2, changed: Int) {
        // Skip when the inputs are unchanged
        if ((changed and 0x11) == 16) {
            // The cast to Q.q_2 happens only on this path. When the mask does not give 16, the
            // composer is never narrowed.
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        // When B() is false, control falls out of the if and reaches this call even though the
        // mask matched.
        F4_2.b(tr("Valider maintenant (test)", "Confirm now (test)", composer, 54), null, 0L, 0L, null, null,
            null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
    }
}
