/*
 * Shows the Discover Premium label inside a row with font weight FontWeight.SemiBold, through tr.
 */
package com.brarito.bonfoyer

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.DiscoverPremiumLabel() {
  Text(tr("Découvrir Premium", "Discover Premium"), fontWeight = FontWeight.SemiBold)
}
