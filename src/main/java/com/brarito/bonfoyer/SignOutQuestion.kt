/*
 * Shows the Sign out? question as text, chosen through tr.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun SignOutQuestion() {
  Text(tr("Se déconnecter ?", "Sign out?"))
}
