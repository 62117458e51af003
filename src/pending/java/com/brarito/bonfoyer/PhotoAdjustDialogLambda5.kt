/*
 * Emits one composable call for the photo-adjust dialog. It builds a click callback over
 * removePhotoConfirm and remembers it so every recomposition reuses it. It then passes that
 * callback with a shared content lambda to M.e2_2.k, and the companion helper passes the same
 * state with false to ProfileScreensKt.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

internal class PhotoAdjustDialogLambda5(
    private val removePhotoConfirm: MutableState<Boolean>
) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed since the last composition: skip this group
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        composer.startReplaceGroup(-997316318)
        // This is Composer.Empty only on the first composition of this group, so the callback is
        // created once and never rebuilt, because nothing here checks for changes.
        var onClick = composer.rememberedValue()
        if (onClick === Composer.Empty) {
            onClick = ScreenProviderInvoker(19, removePhotoConfirm)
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
            ComposableSingletons.ProfileScreensKt.lambda_14,
            composer,
            805306374,
            510
        )
    }

    companion object {
        fun hideRemovePhotoConfirm(removePhotoConfirm: MutableState<Boolean>) {
            ProfileScreensKt.photoAdjustDialogLambda141(removePhotoConfirm, false)
        }
    }
}
