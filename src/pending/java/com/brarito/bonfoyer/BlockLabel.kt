/*
 * Shows a 13 sp label offering to unblock the profile when blocked is true and to block it
 * otherwise, passing French and English text to tr.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

internal class BlockLabel(private val blocked: Boolean) {
    @Composable
    operator fun invoke() {
        Text(
            if (blocked) tr("D\u00e9bloquer ce profil", "Unblock this profile") else tr("Bloquer ce profil", "Block this profile"),
            fontSize = 13.sp,
            fontWeight = FontWeight.i,
        )
    }
}
