/*
 * Renders one footer link label as small, medium-weight body text. No color is set here, so it
 * takes the content color of the enclosing TextButton.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/** A single legal link inside the welcome screen footer (Terms / Community / Privacy). */
internal class WelcomeFooterLinkLabel(private val label: String) {
  @Composable
  fun Content() {
    Text(text = label, style = MaterialTheme.typography.bodySmall, fontWeight = FontWeight.Medium)
  }
}
