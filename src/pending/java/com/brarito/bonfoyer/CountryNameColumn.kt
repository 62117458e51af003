/*
 * Emits one layout node by hand and fills it with two children: first F4_2.b, given countryName
 * for countryCode's current value and the english flag, then T1_2.b, given o3_2.b() and the s
 * value of the M.k0_2.a composition local. The node's measure policy, locals, key hash and
 * modifier are applied before any child is emitted, and endNode closes it after the last one.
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

internal class CountryNameColumn(
    private val english: Boolean,
    private val countryCode: MutableState<String>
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
        val countryCode = this.countryCode
        // Row node: country name followed by a dropdown arrow
        val measurePolicy = t.l0_2.b(t.j_2.a, verticalAlignment, composer, 48)
        val compositeKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val materializeModifier = c0.a_2.d(composer, modifier)
        val factory = B0.j_2.b
        val applier = composer.applier
        composer.startReusableNode()
        // While inserting, a fresh node is made from factory; otherwise the node already in the
        // composition is reused.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        Q.d_2.X(composer, B0.j_2.f, measurePolicy)
        Q.d_2.X(composer, B0.j_2.e, localMap)
        val setCompositeKeyHash = B0.j_2.g
        // W2.I.s is called only on insertion or when the remembered value differs from
        // compoundKeyHash, so an unchanged hash adds no call.
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            W2.I.s(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        Q.d_2.X(composer, B0.j_2.d, materializeModifier)
        val rowScope = t.o0_2.a
        F4_2.b(
            countryName(countryCode.value, english),
            rowScope.b(companion, 1f, true),
            0L,
            X2.F4_2.b(16),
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
            131060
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
        // Must pair with startReusableNode above; the children emitted between the two calls
        // belong to this node.
        composer.endNode()
    }
}
