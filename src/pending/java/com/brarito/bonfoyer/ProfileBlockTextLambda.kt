/*
 * Label for the block toggle: it offers to unblock when the profile is already blocked, and to
 * block it otherwise.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class ProfileBlockTextLambda(
    private val blocked: Boolean,
) {
    @Composable
    operator fun invoke() {
        Text(if (blocked) tr("Débloquer ce profil", "Unblock this profile") else tr("Bloquer ce profil", "Block this profile"))
    }
}
