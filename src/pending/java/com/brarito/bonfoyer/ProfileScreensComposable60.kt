/*
 * Builds a box node by hand around one icon. It takes a modifier from c_2.p with 38 and a measure
 * policy from t.o_2.e(b_2.i, false), then runs the same open, write and close sequence used for
 * the row in ProfileScreensComposable52. The icon call receives W2.b3_2.b(), the tr result for
 * "Fermer" and "Close", and its own modifier sized with 22 from the bare base.
 */
package com.brarito.bonfoyer

import c0.b_2

internal object ProfileScreensComposable60 : b4.e_2 {
    override fun invoke(o: Any?, o1: Any?): Any? {
        invoke(o as Q.m_2?, (o1 as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(composer: Q.m_2?, changed: Int) {
        // Nothing changed and the composer may skip: jump to the end of the group.
        if ((changed and 3) == 2) {
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        val modifier: c0.n_2 = c0.n_2.e
        val sizedModifier: c0.q_2 = androidx.compose.foundation.layout.c_2.p(modifier, 38)
        val measurePolicy: z0.F_2 = t.o_2.e(b_2.i, false)
        val composerImpl = composer as Q.q_2
        val compoundKeyHash: Int = composerImpl.P
        val localMap: Q.n0_2 = composerImpl.m()
        // Materialized from sizedModifier, so the 38 applies to the box while the icon's 22 starts
        // from c0.n_2.e.
        val materializedModifier: c0.q_2 = c0.a_2.d(composer, sizedModifier)
        val nodeFactory: B0.i_2 = B0.j_2.b
        val applier: Q1.s_2 = composerImpl.a
        // Emit the box layout node: create it while inserting, reuse it otherwise.
        composerImpl.Y()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.h0()
        }
        Q.d_2.X(composer, B0.j_2.f, measurePolicy)
        Q.d_2.X(composer, B0.j_2.e, localMap)
        val setCompoundKeyHash: B0.h_2 = B0.j_2.g
        if (composerImpl.O || composerImpl.K() != compoundKeyHash) {
            W2.I.s(compoundKeyHash, composerImpl, compoundKeyHash, setCompoundKeyHash)
        }
        Q.d_2.X(composer, B0.j_2.d, materializedModifier)
        // Here the tr result sits in the second position, and the last int is 8 where the
        // one-value M.T1_2.b calls pass 12: supplying the third argument clears bit 2 (12 - 4 =
        // 8).
        M.T1_2.b(
            W2.b3_2.b(),
            BonFoyerAppKt.tr("Fermer", "Close", composer, 54),
            androidx.compose.foundation.layout.c_2.p(modifier, 22),
            0L,
            composer,
            384,
            8
        )
        // Pairs with Y() above; the icon call must stay between the two.
        composerImpl.p(true)
    }
}
