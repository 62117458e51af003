/*
 * Shows the Cancel label inside a row, French or English through tr.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.SpaceCancelLabel() {
  Text(tr("Annuler", "Cancel"))
}
