/*
 * Private to this file: the Sign out label for row content, through tr.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.SignOutLabel() {
  Text(tr("Se déconnecter", "Sign out"))
}
