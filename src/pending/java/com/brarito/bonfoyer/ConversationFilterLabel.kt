/*
 * Builds the label inside one filter pill: a row holding the text and, only when hasNew is true,
 * an alert dot after it. ConversationFilterRow creates one instance per option and passes it as
 * the pill content.
 */
package com.brarito.bonfoyer

import X2.F4_2
import c0.b_2

internal class ConversationFilterLabel(
    private val label: String,
    private val hasNew: Boolean
) : b4.e_2 {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as Q.m_2, (p2 as Number).toInt())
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
        val modifierCompanion = c0.n_2.e
        // spacing feeds both the a_2.m call and the row arrangement, so changing it moves both
        // values together.
        val spacing = 4f
        // dotSize is also the second a_2.m argument, so the dot size and that value stay equal,
        // 10f each here.
        val dotSize = 10f
        val modifier = androidx.compose.foundation.layout.a_2.m(modifierCompanion, spacing, dotSize)
        val verticalAlignment = b_2.o
        val arrangement = t.j_2.h(spacing)
        val text = label
        val showDot = hasNew
        val measurePolicy = t.l0_2.b(arrangement, verticalAlignment, composer, 54)
        val composerImpl = composer as Q.q_2
        val compositeKeyHash = composerImpl.P
        val localMap = composerImpl.m()
        val materializedModifier = c0.a_2.d(composer, modifier)
        // emit the row layout node
        val constructor = B0.j_2.b
        composerImpl.Y()
        if (composerImpl.O) {
            composerImpl.l(constructor)
        } else {
            composerImpl.h0()
        }
        Q.d_2.X(composer, B0.j_2.f, measurePolicy)
        Q.d_2.X(composer, B0.j_2.e, localMap)
        val setCompositeKeyHash = B0.j_2.g
        if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
            W2.I.s(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        Q.d_2.X(composer, B0.j_2.d, materializedModifier)
        val fontWeight = P0.z_2.l
        M.F4_2.b(
            text, null, 0L, F4_2.b(13), null, fontWeight, null, 0L, null, null, 0L, 2, false, 1, 0, null, null,
            composer, 199680, 3504, 116694
        )
        // U(1379751328) is followed by p(false) whether or not the dot is drawn, so both outcomes
        // run the same pair of calls.
        composerImpl.U(1379751328)
        if (showDot) {
            UiKt.AlertDot_rAjV9yQ(null, dotSize, composer, 48, 1)
        }
        composerImpl.p(false)
        composerImpl.p(true)
    }
}
