/*
 * Draws the learn-more label at 12 sp in a row.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

internal object HomeLearnMoreLabel {
  @Composable
  operator fun invoke(scope: RowScope) {
    Text(tr("En savoir plus", "Learn more"), fontSize = 12.sp)
  }
}
