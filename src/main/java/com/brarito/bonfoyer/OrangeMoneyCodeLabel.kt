/*
 * Shows the Orange Money confirmation code label in French or English through tr.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun OrangeMoneyCodeLabel() {
  Text(tr("Code de confirmation Orange Money", "Orange Money confirmation code"))
}
