/*
 * Fills a verification card with three lines of text: a fixed instruction about the selfie, the
 * caller-supplied gesture, and a fixed note that the selfie stays private. The fixed lines are
 * passed to BonFoyerAppKt.tr as French and English pairs. The gesture string is shown as given.
 * cardScope is received but not used.
 */
package com.brarito.bonfoyer

import M.F4_2
import Q.V0_2
import c0.b_2

internal class VerificationProfileCardContent(
    private val gesture: String,
) : (t.x_2, Q.m_2, Int) -> Unit {
    override fun invoke(cardScope: t.x_2, composer: Q.m_2, changed: Int) {
        if ((changed and 17) == 16 && (composer as Q.q_2).B()) {
            composer.O()
            return
        }
        // 14f padding and 6f spacing keep the three lines together inside the card.
        val modifier = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.c_2.f(c0.n_2.e, 1f),
                14f)
        val arrangement = t.j_2.g(6f)
        val measurePolicy = t.v_2.a(arrangement, b_2.q, composer, 6)
        val composerImpl = composer as Q.q_2
        // Emit the column layout node
        val compositeKeyHash = composerImpl.P
        val localMap = composerImpl.m()
        val materializedModifier = c0.a_2.d(composer, modifier)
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
        F4_2.b(BonFoyerAppKt.tr("Un selfie net, de face et sans filtre", "A clear, front-facing selfie without filters",
                composer, 54), null, 0L, 0L, null, P0.z_2.l, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608,
                0, 131038)
        val gestureFontSize = X2.F4_2.b(14)
        val localColorScheme: V0_2 = M.k0_2.a
        // The gesture is the only caller-supplied line. It uses size 14 and the scheme's .a
        // colour, which sets it apart from the fixed texts.
        F4_2.b(gesture, null, (composerImpl.k(localColorScheme) as M.i0_2).a, gestureFontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 3072, 0, 131058)
        val note = BonFoyerAppKt.tr(
            "Ce geste aide à vérifier que le selfie est récent. Selfie privé, invisible aux autres membres.",
            "This gesture helps check that the selfie is recent. Private selfie, hidden from other members.",
            composer,
            54,
        )
        // The note uses size 12 and the scheme's .s colour, so it is smaller than the gesture
        // line.
        val noteFontSize = X2.F4_2.b(12)
        F4_2.b(note, null, (composerImpl.k(localColorScheme) as M.i0_2).s, noteFontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 3072, 0, 131058)
        composerImpl.p(true)
    }
}
