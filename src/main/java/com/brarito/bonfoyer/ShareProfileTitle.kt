/*
 * Title for the dialog that asks the user to confirm sharing this profile.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val shareProfileTitle: @Composable () -> Unit = {
    Text(text = tr("Partager ce profil ?", "Share this profile?"))
}
