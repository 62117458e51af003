/*
 * Shows the Close label inside a row with default weight, through tr.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.SpaceScreensLambda33() {
  Text(tr("Fermer", "Close"))
}
