/*
 * Composable content for a button that clears the shown error. Its click handler sets the error
 * state to null, and it is passed with a fixed content lambda to M.e2_2.k.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

private class ClearErrorContent(private val error: MutableState<String?>) : Function2<Composer, Int, Unit> {
    @Override
    override fun invoke(p1: Composer, p2: Int) {
        if (p2 and 0x3 != 0x2 || !p1.skipping) {
            p1.startReplaceableGroup(957956_510)
            var rememberedValue = p1.rememberedValue()
            // With no keys, the handler is created once on first composition and reused on every
            // later pass.
            if (rememberedValue === Composer.Empty) {
                val clearError: () -> Unit = { error.value = null }
                rememberedValue = clearError
                p1.updateRememberedValue(rememberedValue)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = rememberedValue as () -> Unit
            p1.endReplaceableGroup()
            M.e2_2.k(onClick, null, false, null, null, null, null, null, null, `ComposableSingletons$ServerAccountGateKt`.INSTANCE.`getLambda_13$app_release`(), p1, 805306374, 510)
        } else {
            p1.skipToGroupEnd()
            return
        }
    }
}
