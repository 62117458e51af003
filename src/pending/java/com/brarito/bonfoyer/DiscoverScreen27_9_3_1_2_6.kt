/*
 * Places the religion chips from DiscoverScreen27_9_3_1_2_6_1 inside t.K.a, with spacing 7f passed
 * twice. All three fields are passed through unchanged.
 */
package com.brarito.bonfoyer

import Y.b_2

internal class DiscoverScreen27_9_3_1_2_6(
    internal val religionSet: Set<String>,
    internal val religionFilter: Q.d0_2,
    internal val englishFilters: Boolean,
) : b4.f_2 {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        invoke(o as t.x_2, o1 as Q.m_2, (o2 as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(proSection: t.x_2, composer: Q.m_2, changed: Int) {
        if ((changed and 0x11) == 16) {
            val skipping = composer as Q.q_2
            if (skipping.B()) {
                skipping.O()
                return
            }
        }
        val spacing = 7f
        // The chip content is built with b_2.b under a fixed constant, and a new
        // DiscoverScreen27_9_3_1_2_6_1 is created on every pass from the current fields.
        t.K.a(
            null, t.j_2.g(spacing), t.j_2.g(spacing), 0, 0, null,
            b_2.b(
                -87377586,
                DiscoverScreen27_9_3_1_2_6_1(religionSet, religionFilter, englishFilters),
                composer
            ),
            composer, 1573296, 57
        )
    }
}
