/*
 * Wraps another two-argument function object so it can be called as a three-argument item body.
 * The scope argument is never read.
 */
package com.brarito.bonfoyer

private class PremiumBoostItem(private val boost: H3.e_2) : H3.f_2 {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        invoke(o as androidx.compose.foundation.lazy.a_2, o1 as Q.m_2, (o2 as Number).toInt())
        return u3.n_2.a
    }

    fun invoke(
        scope: androidx.compose.foundation.lazy.a_2,
        composer: Q.m_2,
        i1: Int
    ) {
        if ((i1 and 0x11) == 16) {
            val c = composer as Q.q_2
            if (c.B()) {
                c.O()
                return
            }
        }

        // 0 is always passed as the second argument to boost.
        boost.invoke(composer, 0)
    }
}
