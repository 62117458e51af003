/*
 * Draws the content of the check button: a small progress indicator while a check runs, otherwise
 * a bold label.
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
private fun RowScope.AdminReleasesCheckButton(checking: Boolean) {
    // The caller's checking flag drives this, so the content switches between the indicator and
    // the label whenever that flag changes and the row recomposes.
    if (checking) {
        CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
    } else {
        Text(
            tr("Vérifier le fichier", "Check the file"),
            fontWeight = FontWeight.Bold,
        )
    }
}
