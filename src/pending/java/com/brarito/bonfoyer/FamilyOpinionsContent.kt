/*
 * Draws a padded row holding an icon followed by a label. When on is true, both take scheme.d.
 * Otherwise the icon uses scheme.s and the label uses scheme.q. The row node is built with a fixed
 * composer sequence and closed by p(true) after the two children.
 */
package com.brarito.bonfoyer

internal class FamilyOpinionsContent(
    private val icon: p0.f_2,
    private val on: Boolean,
    private val scheme: M.i0_2,
    private val label: String,
) : (Q.m_2, Int) -> Unit {
    override fun invoke(composer: Q.m_2, changed: Int) {
        // Mask 3 is 1+2; the skip path is tried only when bit 2 is set and bit 1 is clear, as with
        // changed 2.
        if ((changed and 3) == 2) {
            val skipComposer = composer as Q.q_2
            if (skipComposer.B()) {
                skipComposer.O()
                return
            }
        }
        val modifier = c0.n_2.e
        // The horizontal padding is 6 and the vertical padding is 8.
        val rowModifier = androidx.compose.foundation.layout.a_2.m(modifier, 6.0F, 8.0F)
        val verticalAlignment = c0.b_2.o
        val arrangement = t.j_2.h(5.0F)
        val rowMeasure = t.l0_2.b(arrangement, verticalAlignment, composer, 54)

        // Row node: icon followed by label
        val composerImpl = composer as Q.q_2
        // P and m() must be read before Y(). After Y(), l(constructor) runs when O is true and
        // h0() otherwise. Measure policy, locals, key hash and modifier follow in that order.
        val keyHash = composerImpl.P
        val locals = composerImpl.m()
        val materializedRow = c0.a_2.d(composer, rowModifier)
        val constructor = B0.j_2.b
        composerImpl.Y()
        if (composerImpl.O) {
            composerImpl.l(constructor)
        } else {
            composerImpl.h0()
        }
        Q.d_2.X(composer, B0.j_2.f, rowMeasure)
        Q.d_2.X(composer, B0.j_2.e, locals)
        val setKeyHash = B0.j_2.g
        // The key hash is written only when O is true or K() differs from the P value read
        // earlier.
        if (composerImpl.O || composerImpl.K() != keyHash) {
            W2.I.s(keyHash, composerImpl, keyHash, setKeyHash)
        }
        Q.d_2.X(composer, B0.j_2.d, materializedRow)
        M.T1_2.b(
            icon,
            null,
            androidx.compose.foundation.layout.c_2.p(modifier, 15.0F),
            if (on) scheme.d else scheme.s,
            composer,
            432,
            0
        )
        val fontSize = X2.F4_2.b(12)
        val fontWeight = P0.z_2.l
        M.F4_2.b(
            label, null, if (on) scheme.d else scheme.q, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0,
            false, 1, 0, null, null, composer, 199680, 3072, 122834
        )
        // Closes the row node opened by Y(), after the icon and label.
        composerImpl.p(true)
    }
}
