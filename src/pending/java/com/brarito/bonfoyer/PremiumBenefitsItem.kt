/*
 * Forwards a benefits list to PremiumBenefitsContent inside a q4.a call. The modifier comes from
 * c_2.f with 1.0f and the shape from A.e_2.b(18f). The color argument is field p of the M.i0_2
 * that impl.k(M.k0_2.a) returns.
 */
package com.brarito.bonfoyer

import M.q4

private class PremiumBenefitsItem(private val benefits: List<u3.g_2>) : H3.f_2 {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        invoke(o as androidx.compose.foundation.lazy.a_2, o1 as Q.m_2, (o2 as Number).toInt())
        return u3.n_2.a
    }

    fun invoke(
        scope: androidx.compose.foundation.lazy.a_2,
        composer: Q.m_2,
        i: Int
    ) {
        // This uses the same early-return rule as the other item classes: i and 0x11 must equal 16
        // and c.B() must be true.
        if ((i and 0x11) == 16) {
            val c = composer as Q.q_2
            if (c.B()) {
                c.O()
                return
            }
        }

        val modifier = androidx.compose.foundation.layout.c_2.f(c0.n_2.e, 1.0f)
        val shape = A.e_2.b(18f)
        val colors = M.k0_2.a

        q4.a(
            modifier,
            shape,
            ((composer as Q.q_2).k(colors) as M.i0_2).p,
            0L,
            0.0f,
            1f,
            null,
            Y.b_2.b(
                -2136956496,
                PremiumBenefitsContent(benefits),
                composer
            ),
            composer,
            12779526,
            88
        )
    }
}
