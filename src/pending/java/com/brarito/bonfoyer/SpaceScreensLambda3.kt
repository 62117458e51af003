/*
 * Renew label for row content, chosen through tr, drawn with font weight P0.z_2.n.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.SpaceScreensLambda3() {
  Text(tr("Renouveler", "Renew"), fontWeight = P0.z_2.n)
}
