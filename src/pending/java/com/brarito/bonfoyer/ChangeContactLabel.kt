/*
 * Labels the change-contact action using the same '@' test as ExistingAccountLabel, choosing email
 * or number wording.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun ChangeContactLabel(taken: String) {
    Text(
        if (taken.contains('@')) tr("Changer d’e-mail", "Change email", "تغيير البريد")
        else tr("Changer de numéro", "Change number", "تغيير الرقم"),
    )
}
