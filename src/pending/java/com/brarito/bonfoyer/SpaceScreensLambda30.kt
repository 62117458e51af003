/*
 * Private to this file: the View profile label in a row, kept to one line and cut with an ellipsis
 * when space runs short.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

@Composable
private fun RowScope.SpaceScreensLambda30() {
  Text(
    tr("Voir le profil", "View profile"),
    fontWeight = P0.z_2.l,
    overflow = TextOverflow.Ellipsis,
    maxLines = 1,
  )
}
