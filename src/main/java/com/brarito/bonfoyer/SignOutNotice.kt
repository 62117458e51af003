/*
 * Shows the notice that signing out returns to the welcome screen.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun SignOutNotice() {
  Text(tr("Tu reviendras à l’écran de démarrage.", "You will return to the welcome screen."))
}
