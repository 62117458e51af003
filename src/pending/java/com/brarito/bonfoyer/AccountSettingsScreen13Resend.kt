/*
 * Supplies the label of the resend button, drawn at 13.5 sp. When AccountSettingsScreen$lambda$24
 * returns a positive count for resendSecondsDelegate, the label is a countdown sentence containing
 * that number. Otherwise it is a fixed prompt. Both are built by passing French and English
 * strings to BonFoyerAppKt.tr.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.sp
import kotlin.jvm.functions.Function3

// Libellé du bouton de renvoi du code.
// Affiche un compte à rebours si resendSeconds > 0, sinon un libellé d'invitation.

internal class AccountSettingsScreen13Resend(
    private val resendSecondsDelegate: MutableIntState,
) : Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(scope: RowScope, composer: Composer, i: Int) {
        if ((i and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Each branch opens its own replace group, so switching between countdown and prompt
        // replaces the slot contents instead of misaligning them. A zero or negative count picks
        // the prompt.
        val text = if (AccountSectionKt.`AccountSettingsScreen$lambda$24`(resendSecondsDelegate) > 0) {
            composer.startReplaceGroup(1477718536)
            // The count is read again for each string, so with 42 the strings passed are "Renvoyer
            // le code dans 42 s" and "Resend the code in 42 s".
            val countdown = BonFoyerAppKt.tr(
                "Renvoyer le code dans ${AccountSectionKt.`AccountSettingsScreen$lambda$24`(resendSecondsDelegate)} s",
                "Resend the code in ${AccountSectionKt.`AccountSettingsScreen$lambda$24`(resendSecondsDelegate)} s",
                composer, 0
            )
            composer.endReplaceGroup()
            countdown
        } else {
            composer.startReplaceGroup(1477722110)
            val label = BonFoyerAppKt.tr("Renvoyer le code", "Resend the code", composer, 54)
            composer.endReplaceGroup()
            label
        }
        Text(
            text, null, 0L, 13.5.sp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 3072, 0, 131062
        )
    }
}
