/*
 * Draws the heading of the mutual-likes section as a column: a title that is always shown, then at
 * most one hint line. visibleMatches is used only to test whether it is empty and is never drawn
 * here. Together with showMatchPrompt, that test picks which hint appears, if any.
 */
package com.brarito.bonfoyer

import Q.V0_2
import X2.F4_2
import c0.b_2
import com.brarito.bonfoyer.data.Profile
import androidx.compose.foundation.lazy.LazyItemScope

internal class ConversationMatchesHeader(
    private val showMatchPrompt: Boolean,
    private val visibleMatches: List<Profile>
) : b4.f_2 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        invoke(p1 as LazyItemScope, p2 as Q.m_2, (p3 as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(itemScope: LazyItemScope, composer: Q.m_2, changed: Int) {
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        val modifier = androidx.compose.foundation.layout.a_2.p(c0.n_2.e, 0.0f, 6f, 0.0f, 0.0f, 13)
        val arrangement = t.j_2.g(2f)
        val showPrompt = showMatchPrompt
        val matches = visibleMatches
        val measurePolicy = t.v_2.a(arrangement, b_2.q, composer, 6)
        val composerImpl = composer as Q.q_2
        val compositeKeyHash = composerImpl.P
        val localMap = composerImpl.m()
        val materializedModifier = c0.a_2.d(composer, modifier)
        // emit the column layout node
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
        val title = BonFoyerAppKt.tr("Nouveaux coups de c\u0153ur", "New mutual likes", composer, 54)
        val fontWeight = P0.z_2.n
        M.F4_2.b(
            title, null, 0L, F4_2.b(18), null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 199680, 0, 131030
        )
        composerImpl.U(2061563827)
        // With showMatchPrompt false and no matches, no hint is drawn. Any matches select the
        // choose-a-profile pair whatever showMatchPrompt is. The like-each-other pair appears only
        // when showMatchPrompt is true and the list is empty.
        if (showPrompt || !matches.isEmpty()) {
            val hint: String
            // Reaching this branch with an empty list means showPrompt was true, since the outer
            // test fails otherwise.
            if (matches.isEmpty()) {
                composerImpl.U(2061566977)
                hint = BonFoyerAppKt.tr(
                    "Quand vous vous aimez tous les deux, tu peux \u00e9crire sans demande.",
                    "Like each other to write for free.", composer, 54
                )
                composerImpl.p(false)
            } else {
                composerImpl.U(2061573296)
                hint = BonFoyerAppKt.tr(
                    "Choisis un profil pour commencer la discussion.",
                    "Choose a profile to start chatting.", composer, 54
                )
                composerImpl.p(false)
            }
            // The hint uses a smaller fontSize than the title, 13 against 18, and takes the
            // scheme's s color, while the title passes 0L as its color.
            val fontSize = F4_2.b(13)
            val colorSchemeLocal: V0_2 = M.k0_2.a
            M.F4_2.b(
                hint, null, (composerImpl.k(colorSchemeLocal) as M.i0_2).s, fontSize, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058
            )
        }
        // p(false) runs whether or not the hint block ran and pairs with U(2061563827). The
        // p(true) that follows pairs with the column's Y().
        composerImpl.p(false)
        composerImpl.p(true)
    }
}
