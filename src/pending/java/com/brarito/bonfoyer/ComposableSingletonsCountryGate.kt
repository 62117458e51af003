/*
 * Holds one parameterless body, built once through Y.a_2 with a fixed integer. When it does not
 * return early, it builds a layout node inline from a modifier, measure policy, local map and key
 * hash. It then emits centered-style text inside that node before closing with p(true).
 */
package com.brarito.bonfoyer

import M.F4_2
import c0.b_2

internal object ComposableSingletonsCountryGate {
    internal val lambda_1: b4.e_2 = Y.a_2(
        1951623191,
        block@{ composer: Q.m_2, changed: Int ->
            // Skip when the inputs are unchanged
            if ((changed and 3) == 2) {
                val composerImpl = composer as Q.q_2
                if (composerImpl.B()) {
                    composerImpl.O()
                    return@block
                }
            }
            // The modifier starts from c0.n_2.e with 18f and 12f. It is passed to c0.a_2.d below,
            // and the result is stored as the node's modifier.
            val modifier = androidx.compose.foundation.layout.a_2.m(c0.n_2.e, 18f, 12f)
            // The policy comes from t.o_2.e with b_2.i and false. It is written to the node
            // through B0.j_2.f before the locals and the modifier.
            val measurePolicy = t.o_2.e(b_2.i, false)
            val composerImpl = composer as Q.q_2
            // P is read before Y() runs. The value read here is what K() is compared with further
            // down, so moving this read after Y() would change that comparison.
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.m()
            val materializedModifier = c0.a_2.d(composer, modifier)
            val nodeFactory = B0.j_2.b
            // Inline box layout: reuse or create the node, then apply policy, locals and modifier
            composerImpl.Y()
            // When O is true, l gets the node factory B0.j_2.b. Otherwise h0() is called. Either
            // way, the same three Q.d_2.X writes follow.
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.h0()
            }
            Q.d_2.X(composer, B0.j_2.f, measurePolicy)
            Q.d_2.X(composer, B0.j_2.e, localMap)
            val setKeyHash = B0.j_2.g
            // W2.I.s runs when O is set or when K() differs from the hash read earlier. For
            // example, a stored 7 against a current 9 triggers it, while equal values with O false
            // skip it.
            if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
                W2.I.s(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
            }
            Q.d_2.X(composer, B0.j_2.d, materializedModifier)
            F4_2.b(
                tr("Les paiements ouvrent bientôt dans ton pays", "Payments open soon in your country", composer, 54),
                null, 0L, 0L, null, P0.z_2.m, null, 0L, null, V0.i_2(3), 0L, 0, false, 0, 0, null, null, composer,
                196608, 0, 130526
            )
            // The text call sits between Y() and this call. Moving p(true) above F4_2.b would put
            // the text after the sequence instead of inside it.
            composerImpl.p(true)
        },
        false,
    )
}
