/*
 * Lays out one list item holding two buttons side by side, which set the confirmAll flag to true
 * or to false. invoke opens a reusable layout node, fills it, draws both buttons and closes the
 * node with endNode, so the start and end calls must stay paired. Both buttons share one enabled
 * rule, and both click handlers are cached once and then reused.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

/** Row of two buttons that set confirmAll to true or to false; both need loaded rows and an idle runner. */
internal class AdminCountries2_1_1(
    private val runner: AdminRunner,
    private val rowsState: MutableState<*>,
    private val confirmAllState: MutableState<Boolean?>,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // When the flags masked with 0x11 equal 16 and the composer is skipping, the item is
        // unchanged and its body is skipped.
        if ((changed and 0x11) == 16) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        val arrangement = t.j_2.g(10f)
        val modifier = c0.n_2.e
        val rowPolicy = t.l0_2.b(arrangement, c0.b_2.n, composer, 6)
        val keyHash = composer.compositeKeyHash
        val localMap = composer.currentCompositionLocalMap
        val materialized = c0.a_2.d(composer, modifier)
        val nodeConstructor = B0.j_2.b
        composer.startReusableNode()
        // A new node is created only on first insertion; on recomposition the existing node is
        // reused.
        if (composer.inserting) {
            composer.createNode(nodeConstructor)
        } else {
            composer.useNode()
        }
        Q.d_2.X(composer, B0.j_2.f, rowPolicy)
        Q.d_2.X(composer, B0.j_2.e, localMap)
        val setKeyHash = B0.j_2.g
        // The key-hash step runs only on insertion, or when the remembered value differs from
        // compositeKeyHash.
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            W2.I.s(keyHash, composer, keyHash, setKeyHash)
        }
        Q.d_2.X(composer, B0.j_2.d, materialized)
        val rowScope = t.o0_2.a
        // The buttons are enabled only while the runner is idle and the rows have loaded. For
        // example, busy false with rows still null leaves both buttons disabled.
        val enabled = !runner.busy && rowsState.value != null
        val horizontalPadding = 46f
        val openModifier = androidx.compose.foundation.layout.c_2.j(rowScope.b(modifier, 1.0f, true), horizontalPadding, 0.0f, 2)
        composer.startReplaceGroup(1545318362)
        // This handler is made when the slot is Composer.Empty and has no keys, so later
        // recompositions keep the first instance.
        var confirmTrue = composer.rememberedValue()
        if (confirmTrue === Composer.Empty) {
            confirmTrue = { setFlag(confirmAllState) }
            composer.updateRememberedValue(confirmTrue)
        }
        @Suppress("UNCHECKED_CAST")
        val onConfirmTrue = confirmTrue as () -> Unit
        composer.endReplaceGroup()
        val singletons = `ComposableSingletons$AdminScreensKt`.INSTANCE
        M.e2_2.b(onConfirmTrue, openModifier, enabled, null, null, null, null, null, null,
            singletons.`getLambda_29$app_release`(), composer, 805306374, 504)
        // The same enabled rule as the first button is evaluated again here, for the second
        // button.
        val secondEnabled = !runner.busy && rowsState.value != null
        val secondModifier = androidx.compose.foundation.layout.c_2.j(rowScope.b(modifier, 1.0f, true), horizontalPadding, 0.0f, 2)
        // The second button's colors take the theme's w entry, the same entry the country-list
        // error text is drawn in.
        val errorColors = M.C_2.f(0L, (composer.consume(M.k0_2.a) as M.i0_2).w, composer, 13)
        composer.startReplaceGroup(1545327259)
        var confirmFalse = composer.rememberedValue()
        if (confirmFalse === Composer.Empty) {
            confirmFalse = { resetFlag(confirmAllState) }
            composer.updateRememberedValue(confirmFalse)
        }
        @Suppress("UNCHECKED_CAST")
        val onConfirmFalse = confirmFalse as () -> Unit
        composer.endReplaceGroup()
        M.e2_2.i(onConfirmFalse, secondModifier, secondEnabled, null, errorColors, null, null, null, null,
            singletons.`getLambda_30$app_release`(), composer, 805306374, 488)
        composer.endNode()
    }

    companion object {
        @JvmStatic
        fun setFlag(flag: MutableState<Boolean?>) {
            // Neither handler ever sets the flag to null, so once a button is pressed the flag
            // holds true or false until other code changes it.
            flag.value = true
        }

        @JvmStatic
        fun resetFlag(flag: MutableState<Boolean?>) {
            flag.value = false
        }
    }
}
