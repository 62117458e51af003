/*
 * Lazy-list item that emits a full-width row holding one bubble, whose content is the
 * ComposableSingletons lambda 55. It first works out its own change flags for the item, then may
 * skip. If it does not skip, it opens a layout node, sets that node's measure policy, local map,
 * key hash and modifier in that order, emits the bubble as the row's content, and closes the node
 * with p(true).
 */
package com.brarito.bonfoyer

import M.q4
import Q.V0_2
import c0.b_2

internal object ChatScreenLambda52 : b4.f_2 {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        invoke(o as androidx.compose.foundation.lazy.a_2, o1 as Q.m_2, (o2 as Number).toInt())
        return O3.p_2.a
    }

    operator fun invoke(item: androidx.compose.foundation.lazy.a_2, composer: Q.m_2, changed: Int) {
        // When neither bit of changed and 6 is set, the flags are filled in from the item: changed
        // = 16 with f(item) false gives dirty = 18, and with f(item) true gives dirty = 20.
        val dirty = if ((changed and 6) == 0) changed or (if ((composer as Q.q_2).f(item)) 4 else 2) else changed
        // Nothing changed: let the composer skip this group
        if ((dirty and 0x13) == 18) {
            val skipComposer = composer as Q.q_2
            if (skipComposer.B()) {
                skipComposer.O()
                return
            }
        }
        val modifier: c0.q_2 = androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.lazy.a_2.a(item,
                androidx.compose.foundation.layout.c_2.f(c0.n_2.e, 1.0f), null, null, 7), 4f, 5f)
        val rowMeasurePolicy: t.m0_2 = t.l0_2.b(t.j_2.a, b_2.n, composer, 0)
        val composerImpl = composer as Q.q_2
        // Read before the node is opened so the stored key hash can be compared with it below.
        val compoundKeyHash = composerImpl.P
        val localMap: Q.n0_2 = composerImpl.m()
        val materializedModifier: c0.q_2 = c0.a_2.d(composer, modifier)
        val constructor: B0.i_2 = B0.j_2.b
        // Inline emission of the row's layout node
        composerImpl.Y()
        if (composerImpl.O) {
            composerImpl.l(constructor)
        } else {
            composerImpl.h0()
        }
        Q.d_2.X(composer, B0.j_2.f, rowMeasurePolicy)
        Q.d_2.X(composer, B0.j_2.e, localMap)
        val setCompositeKeyHash: B0.h_2 = B0.j_2.g
        // The key hash is written on the O pass, and otherwise only when K() no longer equals the
        // compoundKeyHash read earlier.
        if (composerImpl.O || composerImpl.K() != compoundKeyHash) {
            W2.I.s(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
        }
        Q.d_2.X(composer, B0.j_2.d, materializedModifier)
        val radius = 18f
        // Three corners use the 18f radius and one corner uses 6f.
        val bubbleShape: A.d_2 = A.e_2.c(radius, radius, radius, 6f)
        val colorSchemeLocal: V0_2 = M.k0_2.a
        q4.a(null, bubbleShape, ((composer as Q.q_2).k(colorSchemeLocal) as M.i0_2).p, 0L, 0.0f, 1f, null,
                `ComposableSingletons$ChatScreenKt`.INSTANCE.`getLambda_55$app_release`(), composer, 12779520, 89)
        // Comes after the bubble so that the bubble is emitted inside the row node that Y() opened
        // above.
        composerImpl.p(true)
    }
}
