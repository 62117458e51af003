/*
 * Renders a text button whose click handler, built once and cached in the composition, calls
 * AccountSettingsScreen$lambda$10 with codeOpenDelegate and false. The button is enabled only
 * while AccountSettingsScreen$lambda$15 returns false for codeBusyDelegate.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function2

// Bouton qui ferme la feuille du code ; désactivé pendant qu'une requête est en cours.

internal class AccountSettingsScreen11(
    private val codeBusyDelegate: MutableState<Boolean>,
    private val codeOpenDelegate: MutableState<Boolean>,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Despite its name, codeBusy holds the negated value, and it is passed as TextButton's
        // enabled argument.
        val codeBusy = !AccountSectionKt.`AccountSettingsScreen$lambda$15`(codeBusyDelegate)
        composer.startReplaceGroup(1695100651)
        val codeOpen = codeOpenDelegate
        var dismiss = composer.rememberedValue()
        // No key is checked, so the cached lambda keeps the delegate captured on first
        // composition.
        if (dismiss === Composer.Empty) {
            dismiss = { AccountSectionKt.`AccountSettingsScreen$lambda$10`(codeOpen, false) }
            composer.updateRememberedValue(dismiss)
        }
        val onClick = dismiss as () -> Unit
        composer.endReplaceGroup()
        TextButton(
            onClick, null, codeBusy, null, null, null, null, null, null,
            `ComposableSingletons$AccountSectionKt`.INSTANCE.`getLambda_7$app_release`(),
            composer, 805306374, 506
        )
    }
}
