/*
 * Composable content that shows a days label as plain text limited to a single line.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

internal class AdminCountryDaysLabel(private val label: String) : (Composer, Int) -> Unit {
  @Composable
  override fun invoke(composer: Composer, changed: Int) {
    Text(text = label, maxLines = 1)
  }
}
