/*
 * Lays out the content of the archives entry as one row holding an icon, a text built from
 * archivedCount, and a second icon. The row node is set up through composerImpl before its
 * children are emitted, and the trailing p(true) follows the last child. Both icons take their
 * tint from the color scheme's s field.
 */
package com.brarito.bonfoyer

import M.F4_2
import M.T1_2
import Q.V0_2
import c0.b_2

internal class ArchivedCountLabel(private val archivedCount: Int) : b4.e_2 {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as Q.m_2, (p2 as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(composer: Q.m_2, changed: Int) {
        // The early exit is taken only when changed masked with 3 equals 2 and composerImpl.B() is
        // true. For example, changed = 2 can exit, while changed = 3 or 0 always draws.
        if ((changed and 3) == 2) {
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        val modifierCompanion = c0.n_2.e
        val modifier = androidx.compose.foundation.layout.a_2.m(modifierCompanion, 16f, 14f)
        val verticalAlignment = b_2.o
        val arrangement = t.j_2.g(12f)
        // archivedCount is read once and given to both the French and English builders, so they
        // get the same value. No branch hides the label when the count is zero.
        val count = archivedCount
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
        // The hash is written through W2.I.s when O is true or when K() differs from
        // compositeKeyHash. Otherwise the write is skipped.
        if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
            W2.I.s(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        Q.d_2.X(composer, B0.j_2.d, materializedModifier)
        val rowScope = t.o0_2.a
        val archiveIcon = W2.C2_2.c()
        val colorSchemeLocal: V0_2 = M.k0_2.a
        T1_2.b(archiveIcon, null, null, (composerImpl.k(colorSchemeLocal) as M.i0_2).s, composer, 48, 4)
        F4_2.b(
            BonFoyerAppKt.tr(o2.a_2.b("Archiv\u00e9es (", count, ")"), o2.a_2.b("Archived (", count, ")"), composer, 0),
            rowScope.b(modifierCompanion, 1.0f, true), 0L, 0L, null, P0.z_2.k, null, 0L, null, null, 0L, 0, false, 0, 0,
            null, null, composer, 196608, 0, 131036
        )
        T1_2.b(W2.a3_2.b(), null, null, (composerImpl.k(colorSchemeLocal) as M.i0_2).s, composer, 48, 4)
        composerImpl.p(true)
    }
}
