/*
 * Renders one profile of a list as a clickable card. The card holds a row with the avatar, a
 * column with the name and a translated subtitle, and a trailing icon. invoke first folds the
 * scope and index checks into the changed flags and may return early. Otherwise it reads the
 * profile and builds or reuses a click closure that calls onProfile with that profile. It then
 * passes the closure, a pressScale modifier and a nested content lambda to M.e2_2.c. The nested
 * lambda builds the row and column nodes through an identical fixed call sequence on the composer.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import com.brarito.bonfoyer.data.Profile
import kotlin.jvm.internal.Lambda

class ContactsScreenItemsDefault4(
    private val items: List<Profile>,
    private val onProfile: (Profile) -> Unit,
) : Lambda<Unit>(4), (LazyItemScope, Int, Q.m_2, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Q.m_2, changed: Int) {
        var flags = changed
        // Mask 6 covers bits 2 and 4 of changed for scope. The flag is computed only when both
        // bits are zero: 4 if f(scope) is true, else 2.
        if ((changed and 6) == 0) {
            flags = flags or (if ((composer as Q.q_2).f(scope)) 4 else 2)
        }
        // Mask 48 covers bits 16 and 32 for index. When both are zero, the flag is set to 32 if
        // d(index) is true and to 16 otherwise.
        if ((changed and 48) == 0) {
            flags = flags or (if ((composer as Q.q_2).d(index)) 32 else 16)
        }
        // 147 is 1+2+16+128 and 146 is 2+16+128, so the early exit requires bit 1 clear and bits
        // 2, 16 and 128 set. For example, changed 128 with f and d both false gives 128|2|16 =
        // 146.
        if ((flags and 147) == 146) {
            val skipComposer = composer as Q.q_2
            if (skipComposer.B()) {
                skipComposer.O()
                return
            }
        }
        // Throws if index is outside items. The profile read here is captured by both the click
        // closure and the card content.
        val profile = items[index]
        val composerImpl = composer as Q.q_2
        // Two U calls open here, and each is matched by a p(false): the inner one right after the
        // click closure, the outer one at the end of invoke.
        composerImpl.U(-694459636)
        val clickable = c0.n_2.e.pressScale()
        composerImpl.U(-1269327146)
        // Boolean `or` does not short-circuit, so f(onProfile) and h(profile) are both called on
        // every pass, whatever the first returns.
        val invalid = composerImpl.f(onProfile) or composerImpl.h(profile)
        var closure: Any? = composerImpl.K()
        // A new closure is built only when a check reported true or K() returned Q.l_2.a.
        // Otherwise the previous closure, bound to the earlier onProfile and profile, is reused.
        if (invalid || closure === Q.l_2.a) {
            closure = { onProfile(profile) }
            composerImpl.e0(closure)
        }
        @Suppress("UNCHECKED_CAST")
        val click = closure as () -> Unit
        composerImpl.p(false)
        M.e2_2.c(
            click,
            clickable,
            false,
            null,
            null,
            null,
            null,
            null,
            Y.b_2.b(
                -968410516,
                object : (t.x_2, Q.m_2, Int) -> Unit {
                    override fun invoke(cardScope: t.x_2, cardComposer: Q.m_2, cardChanged: Int) {
                        // Mask 17 is 1+16; the skip path is tried only when bit 16 is set and bit
                        // 1 is clear.
                        if ((cardChanged and 17) == 16) {
                            val skipComposer = cardComposer as Q.q_2
                            if (skipComposer.B()) {
                                skipComposer.O()
                                return
                            }
                        }
                        val modifier = c0.n_2.e
                        // The same 12 feeds both the row modifier and the arrangement spacing, so
                        // changing it alters padding and gaps together.
                        val spacing = 12.0F
                        val rowModifier = androidx.compose.foundation.layout.a_2.l(modifier, spacing)
                        val verticalAlignment = c0.b_2.o
                        val arrangement = t.j_2.g(spacing)
                        val rowMeasure = t.l0_2.b(arrangement, verticalAlignment, cardComposer, 54)

                        // Row node: avatar, name column and trailing icon
                        val rowComposer = cardComposer as Q.q_2
                        // P and m() are read before Y(). After Y(), l(constructor) runs when O is
                        // true and h0() otherwise. Measure policy, locals, key hash and modifier
                        // are then applied in that order, and the column below repeats this exact
                        // sequence.
                        val rowKeyHash = rowComposer.P
                        val rowLocals = rowComposer.m()
                        val materializedRow = c0.a_2.d(cardComposer, rowModifier)
                        val constructor = B0.j_2.b
                        rowComposer.Y()
                        if (rowComposer.O) {
                            rowComposer.l(constructor)
                        } else {
                            rowComposer.h0()
                        }
                        val setMeasurePolicy = B0.j_2.f
                        Q.d_2.X(cardComposer, setMeasurePolicy, rowMeasure)
                        val setLocals = B0.j_2.e
                        Q.d_2.X(cardComposer, setLocals, rowLocals)
                        val setKeyHash = B0.j_2.g
                        // The key hash is written only when O is true or K() differs from the P
                        // value read before Y().
                        if (rowComposer.O || rowComposer.K() != rowKeyHash) {
                            W2.I.s(rowKeyHash, rowComposer, rowKeyHash, setKeyHash)
                        }
                        val setModifier = B0.j_2.d
                        Q.d_2.X(cardComposer, setModifier, materializedRow)
                        val rowScope = t.o0_2.a

                        val photo = profile.photo
                        val name = profile.name
                        val contentScale = z0.i_2.a
                        AsyncImage(
                            photo,
                            name,
                            W2.H.a(androidx.compose.foundation.layout.c_2.p(modifier, 52.0F), A.e_2.a),
                            contentScale,
                            null,
                            null,
                            cardComposer,
                            3072,
                            48
                        )

                        // Column node: name and subtitle
                        val columnModifier = rowScope.b(modifier, 1.0F, true)
                        // The column gets weight 1 with the flag true through rowScope.b, so it
                        // takes the row width left over by the 52 avatar and the 16 icon.
                        val columnMeasure = t.v_2.a(t.j_2.c, c0.b_2.q, cardComposer, 0)
                        val columnKeyHash = rowComposer.P
                        val columnLocals = rowComposer.m()
                        val materializedColumn = c0.a_2.d(cardComposer, columnModifier)
                        rowComposer.Y()
                        if (rowComposer.O) {
                            rowComposer.l(constructor)
                        } else {
                            rowComposer.h0()
                        }
                        Q.d_2.X(cardComposer, setMeasurePolicy, columnMeasure)
                        Q.d_2.X(cardComposer, setLocals, columnLocals)
                        if (rowComposer.O || rowComposer.K() != columnKeyHash) {
                            W2.I.s(columnKeyHash, rowComposer, columnKeyHash, setKeyHash)
                        }
                        Q.d_2.X(cardComposer, setModifier, materializedColumn)
                        M.F4_2.b(
                            profile.name, null, 0L, 0L, null, P0.z_2.m, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, cardComposer, 196608, 0, 131038
                        )
                        // tr receives a French and an English form of the subtitle, each ending
                        // with profile.city, so the city is shown in either language.
                        val subtitle = tr(
                            W2.I.C("Contact sécurisé • ", profile.city),
                            "Secure contact • " + profile.city,
                            cardComposer,
                            0
                        )
                        val fontSize = X2.F4_2.b(12)
                        val localColorScheme = M.k0_2.a
                        // The subtitle takes its color from field s of the scheme read through
                        // k(localColorScheme), at size 12.
                        M.F4_2.b(
                            subtitle, null, ((cardComposer as Q.q_2).k(localColorScheme) as M.i0_2).s, fontSize,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, cardComposer, 3072, 0,
                            131058
                        )
                        // Ends the column's children. Each Y() in this lambda is later followed by
                        // one p(true), the column's first and the row's last.
                        rowComposer.p(true)
                        M.T1_2.b(
                            W2.B_2.a(),
                            null,
                            androidx.compose.foundation.layout.c_2.p(modifier, 16.0F),
                            0L,
                            cardComposer,
                            432,
                            8
                        )
                        // Closes the row opened by the first Y(), after the trailing icon.
                        rowComposer.p(true)
                    }
                },
                composerImpl
            ),
            composerImpl,
            100663296,
            252
        )
        // Matches the outer U(-694459636) call.
        composerImpl.p(false)
    }
}
