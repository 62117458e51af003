/*
 * Shows the Cancel label inside a row; its output is identical to SpaceCancelLabel.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.SpaceScreensLambda6() {
  Text(tr("Annuler", "Cancel"))
}
