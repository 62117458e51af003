package com.brarito.bonfoyer

// Text of a footer link button.
class FooterLinkLabel(
    private val label: String
) : b4.f_2 {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        invoke(scope as t.n0_2, composer as Q.m_2, (changed as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(buttonScope: t.n0_2, composer: Q.m_2, changed: Int) {
        // The body is skipped only when bit 4 of changed is set and bit 0 is clear, for example
        // 16, and B() returns true.
        if ((changed and 0x11) == 16) {
            val skipping = composer as Q.q_2
            if (skipping.B()) {
                skipping.O()
                return
            }
        }
        val typographyLocal = M.L4.a
        val style = ((composer as Q.q_2).k(typographyLocal) as M.K4).l
        val weight = P0.z_2.k
        M.F4_2.b(label, null, 0L, 0L, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer,
            196608, 0, 65502)
    }
}
