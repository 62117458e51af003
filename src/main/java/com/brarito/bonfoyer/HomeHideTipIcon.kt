/*
 * Draws the close icon, described with the hide-this-tip wording, sized 16 dp and tinted
 * onSurfaceVariant.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object HomeHideTipIcon {
  @Composable
  operator fun invoke() {
    Icon(Icons.Rounded.Close, tr("Masquer ce conseil", "Hide this tip"),
        Modifier.size(16.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
  }
}
