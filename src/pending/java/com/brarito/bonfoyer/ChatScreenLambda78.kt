/*
 * Supplies the phone-number title, passing tr the French and English text and setting both
 * FontWeight.n and TextAlign(3).
 */
package com.brarito.bonfoyer

import M.Text
import P0.FontWeight
import V0.TextAlign
import androidx.compose.runtime.Composable

internal object ChatScreenLambda78 {
    public val phoneNumberTitle: @Composable () -> Unit = {
      Text(text = tr("Ton numéro de téléphone", "Your phone number"), fontWeight =
          FontWeight.n, textAlign = TextAlign(3))
    }
}
