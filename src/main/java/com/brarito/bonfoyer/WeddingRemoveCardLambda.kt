/*
 * Draws a rounded close icon at 18 dp. Its content description passes the French and English
 * "remove card" strings to tr, and it takes no parameters.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun WeddingRemoveCardLambda() {
    Icon(
        imageVector = Icons.Rounded.Close,
        contentDescription = tr("Retirer la carte", "Remove card"),
        modifier = Modifier.size(18.dp),
    )
}
