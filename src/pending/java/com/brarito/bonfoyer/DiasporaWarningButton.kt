/*
 * Passes a remembered ScreenActionSwitch to M.e2_2.k together with lambda_4; the switch is built
 * from 26 and the diasporaNoWarning state, then cast to () -> Unit. clearDiasporaWarning sets the
 * same flag back to false.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

internal class DiasporaWarningButton(
    private val diasporaNoWarning: MutableState<Boolean>
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Skips to the group end and keeps the earlier output when the low two bits of changed
        // equal 2 and skipping is allowed.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        composer.startReplaceGroup(278053381)
        val invalid = composer.changed(this.diasporaNoWarning)
        val diasporaNoWarning = this.diasporaNoWarning
        var onClick = composer.rememberedValue()
        // The action is rebuilt only on first composition, when Empty is returned, or when a
        // different diasporaNoWarning argument is seen.
        if (invalid || onClick == Composer.Companion.Empty) {
            onClick = ScreenActionSwitch(26, diasporaNoWarning)
            composer.updateRememberedValue(onClick)
        }
        composer.endReplaceGroup()
        @Suppress("UNCHECKED_CAST")
        M.e2_2.k(
            onClick as () -> Unit,
            null,
            false,
            null,
            null,
            null,
            null,
            null,
            null,
            ComposableSingletonsAuthScreensKt.lambda_4,
            composer,
            805306368,
            510
        )
    }

    companion object {
        internal fun clearDiasporaWarning(
            diasporaNoWarning: MutableState<Boolean>
        ) {
            diasporaNoWarning.value = false
        }
    }
}
