/*
 * Builds the dismiss button of the announcement confirmation, whose only effect is to set the
 * confirmation flag to false.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

/** Dismiss button of the announcement confirmation. */
internal class AdminAnnounceLambda6(
    private val confirmState: MutableState<Boolean>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        composer.startReplaceGroup(2054864070)
        // No keys guard this cache. The handler is made on the first pass, when rememberedValue is
        // Composer.Empty, and is reused on every later recomposition.
        var onDismiss = composer.rememberedValue()
        if (onDismiss === Composer.Empty) {
            onDismiss = { dismissConfirm(confirmState) }
            composer.updateRememberedValue(onDismiss)
        }
        @Suppress("UNCHECKED_CAST")
        val onClick = onDismiss as () -> Unit
        composer.endReplaceGroup()
        M.e2_2.k(onClick, null, false, null, null, null, null, null, null,
            `ComposableSingletons$AdminScreensKt`.INSTANCE.`getLambda_47$app_release`(), composer, 805306374, 510)
    }

    companion object {
        @JvmStatic
        fun dismissConfirm(confirm: MutableState<Boolean>) {
            // Clearing the flag is all that dismissal does: no job goes to the runner, and the
            // title and body keep their text.
            confirm.value = false
        }
    }
}
