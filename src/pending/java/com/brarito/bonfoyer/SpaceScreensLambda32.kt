/*
 * Shows the Reactivate my profile now label inside a row, with the text chosen through tr.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.SpaceScreensLambda32() {
  Text(tr("Réactiver mon profil maintenant", "Reactivate my profile now"))
}
