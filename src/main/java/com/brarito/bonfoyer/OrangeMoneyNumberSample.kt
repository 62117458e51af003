/*
 * Private to this file; shows the literal "70 00 00 00" untranslated.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun OrangeMoneyNumberSample() {
  Text("70 00 00 00")
}
