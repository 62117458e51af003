/*
 * Shows the Close label through tr, inside a row, with font weight P0.z_2.l.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.SpaceScreensLambda27() {
  Text(tr("Fermer", "Close"), fontWeight = P0.z_2.l)
}
