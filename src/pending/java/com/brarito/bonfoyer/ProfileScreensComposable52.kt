/*
 * Builds a row node by hand. It prepares a padded modifier and a measure policy, opens the node
 * with composerImpl.Y(), and writes the policy, local map, compound key hash and materialized
 * modifier. It then emits an icon and a text call that share contentColor, and closes with
 * composerImpl.p(true). The early skip returns before Y(), so every path that opens the node also
 * reaches p(true).
 */
package com.brarito.bonfoyer

import c0.b_2

internal object ProfileScreensComposable52 : b4.e_2 {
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
        val paddedModifier: c0.q_2 = androidx.compose.foundation.layout.a_2.m(modifier, 14, 10)
        val verticalAlignment: c0.h_2 = b_2.o
        // Built before the node opens and written into it by the first Q.d_2.X below.
        val measurePolicy: t.m0_2 = t.l0_2.b(t.j_2.g(7), verticalAlignment, composer, 54)
        val composerImpl = composer as Q.q_2
        val compoundKeyHash: Int = composerImpl.P
        val localMap: Q.n0_2 = composerImpl.m()
        // Uses paddedModifier, while the icon's size modifier below starts again from the bare
        // c0.n_2.e.
        val materializedModifier: c0.q_2 = c0.a_2.d(composer, paddedModifier)
        val nodeFactory: B0.i_2 = B0.j_2.b
        val applier: Q1.s_2 = composerImpl.a
        // Emit the row layout node: create it while inserting, reuse it otherwise.
        composerImpl.Y()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.h0()
        }
        Q.d_2.X(composer, B0.j_2.f, measurePolicy)
        Q.d_2.X(composer, B0.j_2.e, localMap)
        val setCompoundKeyHash: B0.h_2 = B0.j_2.g
        // The hash is pushed only on insertion or when the stored K() differs from the P read
        // before the node opened, so a reused node with the same hash skips the write.
        if (composerImpl.O || composerImpl.K() != compoundKeyHash) {
            W2.I.s(compoundKeyHash, composerImpl, compoundKeyHash, setCompoundKeyHash)
        }
        Q.d_2.X(composer, B0.j_2.d, materializedModifier)
        val icon: p0.f_2 = W2.K3_2.b()
        val contentColor: Long = j0.v_2.c
        M.T1_2.b(icon, null, androidx.compose.foundation.layout.c_2.p(modifier, 20), contentColor, composer, 3504, 0)
        // Supplying contentColor (third) and P0.z_2.l (sixth) clears bits 2 and 5, so 131070 - 4 -
        // 32 gives the last int 131034.
        M.F4_2.b(
            BonFoyerAppKt.tr("Voir avec Premium", "View with Premium", composer, 54),
            null,
            contentColor,
            0L,
            null,
            P0.z_2.l,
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
            196992,
            0,
            131034
        )
        composerImpl.p(true)
    }
}
