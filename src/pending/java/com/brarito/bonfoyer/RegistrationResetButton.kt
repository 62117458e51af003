/*
 * Passes a remembered NavigationAction to M.e2_2.k together with lambda_3; the action is built
 * from the three registration states and 0, then cast to () -> Unit. The action is kept in the
 * composition. It is rebuilt only when composer.changed reports a different argument for one of
 * the states. resetRegistrationFields sets the same three states to false, an empty string and
 * false.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

internal class RegistrationResetButton(
    private val diaspora: MutableState<Boolean?>,
    private val communityCode: MutableState<String>,
    private val diasporaNoWarning: MutableState<Boolean>
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Keeps the earlier output when the low two bits of changed equal 2 and the composer
        // allows skipping.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        composer.startReplaceGroup(278046475)
        // The non-short-circuit or makes composer.changed run for all three states every time, so
        // each call records its argument and later slots stay aligned.
        val invalid = composer.changed(this.diaspora) or
            composer.changed(this.communityCode) or
            composer.changed(this.diasporaNoWarning)
        val diaspora = this.diaspora
        val communityCode = this.communityCode
        val diasporaNoWarning = this.diasporaNoWarning
        var onClick = composer.rememberedValue()
        // Empty means nothing is remembered yet, as on the first composition.
        if (invalid || onClick == Composer.Companion.Empty) {
            onClick = NavigationAction(diaspora, communityCode, diasporaNoWarning, 0)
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
            ComposableSingletonsAuthScreensKt.lambda_3,
            composer,
            805306368,
            510
        )
    }

    companion object {
        internal fun resetRegistrationFields(
            diaspora: MutableState<Boolean?>,
            communityCode: MutableState<String>,
            diasporaNoWarning: MutableState<Boolean>
        ) {
            diaspora.value = false
            communityCode.value = ""
            diasporaNoWarning.value = false
        }
    }
}
