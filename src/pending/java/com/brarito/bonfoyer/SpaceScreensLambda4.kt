/*
 * Shows the Discover Premium label inside a row with font weight P0.z_2.m, through tr.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.SpaceScreensLambda4() {
  Text(tr("Découvrir Premium", "Discover Premium"), fontWeight = P0.z_2.m)
}
