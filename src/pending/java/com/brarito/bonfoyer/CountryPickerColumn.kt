/*
 * Emits one layout node by hand, in the same way as the country name row, holding a label passed
 * to F4_2.b followed by T1_2.b with o3_2.b(). When j4.l_2.E is true for communityCode's value, the
 * label is a prompt from tr and the value passed to F4_2.b is s from M.k0_2.a. Otherwise the label
 * is the country name and flag and the value is q. english only affects the countryName call.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.a_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import M.F4_2
import M.T1_2
import W2.o3_2
import c0.b_2
import c0.n_2

internal class CountryPickerColumn(
    private val english: Boolean,
    private val communityCode: MutableState<String>
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val companion = n_2.e
        val modifier = a_2.n(companion, 16f, 0f, 2)
        val verticalAlignment = b_2.o
        val english = this.english
        val communityCode = this.communityCode
        // Row node: chosen country (or a prompt) followed by a dropdown arrow
        val measurePolicy = t.l0_2.b(t.j_2.a, verticalAlignment, composer, 48)
        val compositeKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val materializeModifier = c0.a_2.d(composer, modifier)
        val factory = B0.j_2.b
        val applier = composer.applier
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        Q.d_2.X(composer, B0.j_2.f, measurePolicy)
        Q.d_2.X(composer, B0.j_2.e, localMap)
        val setCompositeKeyHash = B0.j_2.g
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            W2.I.s(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        Q.d_2.X(composer, B0.j_2.d, materializeModifier)
        val rowScope = t.o0_2.a
        // The label choice sits in its own replace group because only the tr branch calls into the
        // composer; the group keeps later slots aligned when the branch flips.
        composer.startReplaceGroup(1274568535)
        val label: String =
            if (j4.l_2.E(communityCode.value))
                // French, English and Arabic forms of the prompt are passed to tr, together with
                // the composer and 438.
                tr(
                    "Choisis ton pays d\u2019Afrique",
                    "Choose your African country",
                    "اختر بلدك الإفريقي",
                    composer,
                    438
                )
            else
                A4.b_2.i(
                    countryName(communityCode.value, english),
                    " ",
                    countryFlag(communityCode.value)
                )
        composer.endReplaceGroup()
        val textModifier = rowScope.b(companion, 1f, true)
        val fontSize = X2.F4_2.b(16)
        val textColor: Long
        // Each branch opens a group with its own key, so the composer never matches one case's
        // slots against the other's; the single endReplaceGroup below closes whichever group was
        // opened.
        if (j4.l_2.E(communityCode.value)) {
            composer.startReplaceGroup(1274583089)
            textColor = (composer.consume(M.k0_2.a) as M.i0_2).s
        } else {
            composer.startReplaceGroup(1274584618)
            textColor = (composer.consume(M.k0_2.a) as M.i0_2).q
        }
        composer.endReplaceGroup()
        F4_2.b(
            label,
            textModifier,
            textColor,
            fontSize,
            null,
            null,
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
            3072,
            0,
            131056
        )
        T1_2.b(
            o3_2.b(),
            null,
            null,
            (composer.consume(M.k0_2.a) as M.i0_2).s,
            composer,
            48,
            4
        )
        // Closes the node after both children.
        composer.endNode()
    }
}
