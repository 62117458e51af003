/*
 * Draws a language code as text inside one layout node whose measure policy comes from t.o_2.e
 * with alignment c0.b_2.i. The text colour is field b of the scheme passed in, and its size is
 * fixed at 13. The generic two-argument invoke casts its arguments, forwards them to the typed
 * overload and returns O3.p_2.a.
 */
package com.brarito.bonfoyer

// Content of a language option: the language code centered in a box.
class LanguageOptionLabel(
    private val scheme: M.i0_2,
    private val code: String
) : b4.e_2 {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        invoke(composer as Q.m_2, (changed as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(composer: Q.m_2, changed: Int) {
        // The body is skipped only when the low two bits of changed equal 2 (for example 2 or 6,
        // but not 0, 1 or 3) and B() returns true. In that case O() is called and nothing is
        // emitted.
        if ((changed and 3) == 2) {
            val skipping = composer as Q.q_2
            if (skipping.B()) {
                skipping.O()
                return
            }
        }
        val alignment = c0.b_2.i
        val modifier = c0.n_2.e
        val measurePolicy = t.o_2.e(alignment, false)
        val impl = composer as Q.q_2
        val keyHash = impl.P
        val locals = impl.m()
        val materialized = c0.a_2.d(composer, modifier)
        val factory = B0.j_2.b
        // Emit the layout node, reusing it when not inserting
        impl.Y()
        // A new node is built from factory only while impl.O is true. Otherwise h0() runs, and the
        // calls below write into the node that already exists.
        if (impl.O) {
            impl.l(factory)
        } else {
            impl.h0()
        }
        Q.d_2.X(composer, B0.j_2.f, measurePolicy)
        Q.d_2.X(composer, B0.j_2.e, locals)
        val setKeyHash = B0.j_2.g
        // The key hash is written on insert, or when the value read by K() differs from P. An
        // unchanged hash is not written again.
        if (impl.O || impl.K() != keyHash) {
            W2.I.s(keyHash, impl, keyHash, setKeyHash)
        }
        Q.d_2.X(composer, B0.j_2.d, materialized)
        M.F4_2.b(code, null, scheme.b, X2.F4_2.b(13), null, P0.z_2.m, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            null, composer, 199680, 0, 131026)
        // This pairs with Y() above, so the text call has to stay between the two.
        impl.p(true)
    }
}
