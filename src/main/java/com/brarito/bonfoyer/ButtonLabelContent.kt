/*
 * Picks the confirm button's text from the shared selection. "English" and "العربية" each get
 * their own word, and every other value shows the French "Continuer".
 */
package com.brarito.bonfoyer

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.sp

internal class ButtonLabelContent(private val selectedDelegate: MutableState<String>) {
  @Composable
  fun Content() {
    Text(text = if (selectedDelegate.value == "English") "Continue" else if (selectedDelegate.value == "العربية") "متابعة" else "Continuer", fontSize = 16.sp, style = MaterialTheme.typography.labelLarge)
  }
}
