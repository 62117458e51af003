/*
 * Draws the see-all label at 13.5 sp in a row.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

internal object HomeSeeAllLabel {
  @Composable
  operator fun invoke(scope: RowScope) {
    Text(tr("Voir tout", "See all"), fontSize = 13.5.sp)
  }
}
