/*
 * Fills a button row with a small progress spinner while a check runs, or the check-file text
 * otherwise.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
private fun RowScope.CheckFileButtonLabel(checking: Boolean) {
    if (checking) {
        // Sized to 18dp with a 2dp stroke so it fits inside the button row.
        CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
    } else {
        Text(tr("Vérifier le fichier", "Check the file"), fontWeight = FontWeight.SemiBold)
    }
}
