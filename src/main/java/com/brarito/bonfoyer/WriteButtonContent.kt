/*
 * Row content: a 17.dp icon, then the one-line Write label with font weight FontWeight.SemiBold.
 */
package com.brarito.bonfoyer

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Send
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun RowScope.WriteButtonContent() {
  Icon(Icons.AutoMirrored.Rounded.Send, null, Modifier.size(17.dp))
  // Fixed 6.dp gap between the icon and the label, added on top of any spacing the parent row
  // applies.
  Spacer(Modifier.width(6.dp))
  Text(tr("Écrire", "Write"), fontWeight = FontWeight.SemiBold, maxLines = 1)
}
