/*
 * Text of the menu entry that offers sharing the profile on WhatsApp.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val shareOnWhatsAppText: @Composable () -> Unit = {
    Text(text = tr("Partager sur WhatsApp", "Share on WhatsApp"))
}
