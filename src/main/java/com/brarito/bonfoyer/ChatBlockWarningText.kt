/*
 * Supplies the warning text shown when blocking a profile, passing tr the French message first and
 * its English counterpart second.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ChatBlockWarningText {
    public val blockWarningText: @Composable () -> Unit = {
      Text(text = tr("Vous ne pourrez plus vous écrire. Tu pourras débloquer ce profil depuis cette conversation ou dans les réglages.", "You will no longer be able to message each other. You can unblock this profile from this conversation or in settings."))
    }
}
