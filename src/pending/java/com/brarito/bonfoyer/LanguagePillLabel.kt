package com.brarito.bonfoyer

import com.brarito.bonfoyer.ui.theme.ColorKt

// Short language label inside a pill, highlighted when selected.
class LanguagePillLabel(
    private val on: Boolean,
    private val label: String
) : b4.e_2 {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        invoke(composer as Q.m_2, (changed as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(composer: Q.m_2, changed: Int) {
        // As in the other two-argument bodies, this exits early only for changed values whose low
        // two bits are 10 in binary, and only when B() agrees.
        if ((changed and 3) == 2) {
            val skipping = composer as Q.q_2
            if (skipping.B()) {
                skipping.O()
                return
            }
        }
        val modifier = androidx.compose.foundation.layout.a_2.n(c0.n_2.e, 11f, 0.0f, 2)
        val alignment = c0.b_2.i
        val measurePolicy = t.o_2.e(alignment, false)
        val impl = composer as Q.q_2
        val keyHash = impl.P
        val locals = impl.m()
        val materialized = c0.a_2.d(composer, modifier)
        val factory = B0.j_2.b
        // Emit the layout node, reusing it when not inserting
        impl.Y()
        if (impl.O) {
            impl.l(factory)
        } else {
            impl.h0()
        }
        Q.d_2.X(composer, B0.j_2.f, measurePolicy)
        Q.d_2.X(composer, B0.j_2.e, locals)
        val setKeyHash = B0.j_2.g
        // The key hash is rewritten only on insert or on a mismatch with the stored value.
        if (impl.O || impl.K() != keyHash) {
            W2.I.s(keyHash, impl, keyHash, setKeyHash)
        }
        Q.d_2.X(composer, B0.j_2.d, materialized)
        // This uses the same on value that chose the pill background in LanguagePillsBody, so the
        // background and the text colour switch together.
        val color = if (on) ColorKt.getFoyerGreenDark() else j0.v_2.b(0.85f, j0.v_2.c)
        M.F4_2.b(label, null, color, X2.F4_2.b(12), null, P0.z_2.l, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            null, composer, 199680, 0, 131026)
        // This closes the box opened by Y(), with the label inside it.
        impl.p(true)
    }
}
