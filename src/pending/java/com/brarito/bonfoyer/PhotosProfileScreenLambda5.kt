/*
 * Emits the same single-call pattern for the photos profile screen, with addChooser as the
 * captured state. A click callback over it is remembered once and passed with a shared content
 * lambda to M.e2_2.k, and the companion helper hands the state and false to
 * PhotosProfileScreenLambda4.hideChooser.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

internal class PhotosProfileScreenLambda5(
    private val addChooser: MutableState<Boolean>
) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed since the last composition: skip this group
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        composer.startReplaceGroup(-1989995613)
        var onClick = composer.rememberedValue()
        // There is no change check here, so the first callback built keeps being reused on every
        // recomposition.
        if (onClick === Composer.Empty) {
            onClick = ScreenProviderInvoker(23, addChooser)
            composer.updateRememberedValue(onClick)
        }
        composer.endReplaceGroup()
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
            ComposableSingletons.ProfileScreensKt.lambda_28,
            composer,
            805306374,
            510
        )
    }

    companion object {
        fun hideAddChooser(addChooser: MutableState<Boolean>) {
            PhotosProfileScreenLambda4.hideChooser(addChooser, false)
        }
    }
}
