/*
 * Lays out the "Delete for me" option as a row padded by 15 dp, with its icon and label spaced 12
 * dp apart.
 */
package com.brarito.bonfoyer

import M.Icon
import M.LocalColorScheme
import M.Text
import P0.FontWeight
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import c0.Alignment
import t.Arrangement
import W2.h3_2
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp

internal object ChatScreenLambda73 {
    public val deleteForMeRow: @Composable () -> Unit = {
      Row(modifier = Modifier.padding(15.dp), horizontalArrangement =
          Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.o) {
        // The icon takes the primary color and the label keeps its default color, unlike the
        // delete-for-everyone row in ChatScreenLambda74, which uses the error color for both.
        Icon(imageVector = h3_2.a(), contentDescription = null, tint = LocalColorScheme.current.primary)
        Text(text = tr("Supprimer pour moi", "Delete for me"), fontWeight =
            FontWeight.l)
      }
    }
}
