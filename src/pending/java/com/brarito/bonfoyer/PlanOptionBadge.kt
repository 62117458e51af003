/*
 * Holds one badge string and hands it, with fixed arguments, to F4.b each time the typed invoke
 * runs, unless the early-return check skips the call.
 */
package com.brarito.bonfoyer

import E2.N4
import M.F4

private class PlanOptionBadge(private val badge: String) : H3.e_2 {

    override fun invoke(o: Any?, o1: Any?): Any? {
        invoke(o as Q.m_2, (o1 as Number).toInt())
        return u3.n_2.a
    }

    fun invoke(composer: Q.m_2, changed: Int) {
        // This path returns early only when changed and 3 equals 2 (for example changed = 6) and
        // c.B() is true. A value such as changed = 3 always reaches F4.b.
        if ((changed and 3) == 2) {
            val c = composer as Q.q_2
            if (c.B()) {
                c.O()
                return
            }
        }

        F4.b(
            badge,
            androidx.compose.foundation.layout.a_2.m(c0.n_2.e, 7f, 2f),
            j0.w_2.c,
            N4.a(10.5),
            null,
            P0.z_2.m,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            200112,
            0,
            131024
        )
    }
}
