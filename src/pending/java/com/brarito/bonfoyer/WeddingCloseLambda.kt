/*
 * Draws a white rounded close icon, passing the French and English "close" strings to tr as its
 * description.
 */
package com.brarito.bonfoyer

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
fun WeddingCloseLambda() {
    Icon(Icons.Rounded.Close, tr("Fermer", "Close"), tint = androidx.compose.ui.graphics.Color.White)
}
