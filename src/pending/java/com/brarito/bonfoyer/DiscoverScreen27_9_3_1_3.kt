/*
 * Draws a full-width button through M.e2_2.b, passing closeFilters as its first argument. Its
 * content is DiscoverScreen27_9_3_1_3_1, which gets the filtered list so the label reflects
 * whether any profiles matched.
 */
package com.brarito.bonfoyer

import Y.b_2

import com.brarito.bonfoyer.data.Profile

internal class DiscoverScreen27_9_3_1_3(
    internal val closeFilters: b4.a_2,
    internal val filtered: List<Profile>,
) : b4.e_2 {

    override fun invoke(o: Any?, o1: Any?): Any? {
        invoke(o as Q.m_2, (o1 as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(composer: Q.m_2, changed: Int) {
        // This overload takes no scope, so the skip mask is 3 rather than 0x11. Skipping is only
        // possible when changed & 3 equals 2.
        if ((changed and 3) == 2) {
            val skipping = composer as Q.q_2
            if (skipping.B()) {
                skipping.O()
                return
            }
        }
        // The modifier chain starts from full width (fraction 1.0f), applies 14f and 10f through
        // a_2.m, then 50f through c_2.j, and ends with pressScale.
        M.e2_2.b(
            closeFilters,
            androidx.compose.foundation.layout.c_2.j(
                androidx.compose.foundation.layout.a_2.m(
                    androidx.compose.foundation.layout.c_2.f(c0.n_2.e, 1.0f), 14f, 10f
                ),
                50f, 0.0f, 2
            ).pressScale(),
            false, A.e_2.a(), null, null, null, null, null,
            b_2.b(-976016465, DiscoverScreen27_9_3_1_3_1(filtered), composer),
            composer, 805306368, 500
        )
    }
}
