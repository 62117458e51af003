/*
 * Shows the keep button's single-line label. It follows the same showAfter flag as the badge, so
 * the button names the version on screen, and longer text ends in an ellipsis.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow

@Composable
private fun KeepButtonContent(showAfter: MutableState<Boolean>) {
    Text(
        if (showAfter.value) {
            tr("Garder l’améliorée", "Keep enhanced")
        } else {
            tr("Garder cette photo", "Keep this photo")
        },
        fontWeight = FontWeight.SemiBold,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}
