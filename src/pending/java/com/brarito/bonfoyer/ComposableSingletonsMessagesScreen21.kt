/*
 * Builds a node that wraps one icon. It gathers an alignment-based measure policy, the composer
 * locals and a materialized modifier, then opens the node and writes those values into it. It then
 * passes X2.V_2.a() to T1_2.b and finishes with composerImpl.p(true).
 */
package com.brarito.bonfoyer

import M.T1_2
import Q.V0_2
import c0.b_2

internal object ComposableSingletonsMessagesScreen21 : b4.e_2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        invoke(composer as Q.m_2, (changed as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(composer: Q.m_2, changed: Int) {
        if ((changed and 3) == 2) {
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        // Emits a layout node around the icon
        val alignment: c0.i_2 = b_2.i
        val modifier: c0.n_2 = c0.n_2.e
        val measurePolicy: z0.F_2 = t.o_2.e(alignment, false)
        val composerImpl = composer as Q.q_2
        val hash = composerImpl.P
        val locals: Q.n0_2 = composerImpl.m()
        val materialized: c0.q_2 = c0.a_2.d(composer, modifier)
        val constructor: B0.i_2 = B0.j_2.b
        val applier: Q1.s_2 = composerImpl.a
        composerImpl.Y()
        // composerImpl.O chooses between building the node from constructor and calling h0(). The
        // three X calls below run on both paths.
        if (composerImpl.O) {
            composerImpl.l(constructor)
        } else {
            composerImpl.h0()
        }
        Q.d_2.X(composer, B0.j_2.f, measurePolicy)
        Q.d_2.X(composer, B0.j_2.e, locals)
        val setHash: B0.h_2 = B0.j_2.g
        // hash is captured before the node opens and is written only when O is true or K() no
        // longer returns it. For example, with P at 42, K() at 42 and O false, W2.I.s is skipped.
        if (composerImpl.O || composerImpl.K() != hash) {
            W2.I.s(hash, composerImpl, hash, setHash)
        }
        Q.d_2.X(composer, B0.j_2.d, materialized)
        val icon: p0.f_2 = X2.V_2.a()
        val iconModifier: c0.q_2 = androidx.compose.foundation.layout.c_2.p(modifier, 12f)
        val local: V0_2 = M.k0_2.a
        T1_2.b(icon, null, iconModifier, ((composer as Q.q_2).k(local) as M.i0_2).b, composer, 432, 0)
        composerImpl.p(true)
    }
}
