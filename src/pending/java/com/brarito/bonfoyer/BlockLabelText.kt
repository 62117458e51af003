/*
 * The label offers to unblock the profile when blocked is true, and to block it otherwise.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun BlockLabelText(blocked: Boolean) {
    Text(
        if (blocked) tr("Débloquer ce profil", "Unblock this profile")
        else tr("Bloquer ce profil", "Block this profile"),
    )
}
