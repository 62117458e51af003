/*
 * Picks the sign-in wording for a taken contact: any string containing '@' counts as an email, so
 * "a@b" gets the email label, and anything else counts as a phone number.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

@Composable
internal fun ExistingAccountLabel(taken: String) {
    Text(
        if (taken.contains('@')) tr("Me connecter avec cet e-mail", "Sign in with this email", "الدخول بهذا البريد")
        else tr("Me connecter avec ce numéro", "Sign in with this number", "الدخول بهذا الرقم"),
        fontWeight = FontWeight.Bold,
    )
}
