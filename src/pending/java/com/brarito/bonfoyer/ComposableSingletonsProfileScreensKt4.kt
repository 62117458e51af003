/*
 * Content for a compact Remove button: an 18 dp icon, a 5 dp gap and a label capped at one line,
 * so a narrow button never wraps it onto two lines.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val removeButtonContent: @Composable RowScope.() -> Unit = {
    Icon(W2.h3_2.a(), contentDescription = null, modifier = Modifier.size(18.dp))
    Spacer(modifier = Modifier.width(5.dp))
    Text(text = tr("Retirer", "Remove"), maxLines = 1)
}
