/*
 * Leading icon for the WhatsApp share entry; it reuses the share dialog's icon and has no
 * description.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val whatsAppEntryIcon: @Composable () -> Unit = {
    Icon(X2.h0_2.a(), contentDescription = null)
}
