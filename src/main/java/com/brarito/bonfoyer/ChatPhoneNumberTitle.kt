/*
 * Supplies the phone-number title, passing tr the French and English text and setting both
 * FontWeight.SemiBold and TextAlign.Center.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.runtime.Composable

internal object ChatPhoneNumberTitle {
    public val phoneNumberTitle: @Composable () -> Unit = {
      Text(text = tr("Ton numéro de téléphone", "Your phone number"), fontWeight =
          FontWeight.SemiBold, textAlign = TextAlign.Center)
    }
}
