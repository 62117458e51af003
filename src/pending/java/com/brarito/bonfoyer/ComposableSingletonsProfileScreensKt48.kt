/*
 * Text of the menu entry for reporting the profile being viewed.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val reportProfileText: @Composable () -> Unit = {
    Text(text = tr("Signaler ce profil", "Report this profile"))
}
