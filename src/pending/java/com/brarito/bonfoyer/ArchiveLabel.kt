/*
 * Shows a 13 sp menu label that offers to unarchive the conversation when archived is true and to
 * archive it otherwise, each text given to tr as a French and English pair.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

internal class ArchiveLabel(private val archived: Boolean) {
    @Composable
    operator fun invoke() {
        Text(
            if (archived) tr("D\u00e9sarchiver la conversation", "Unarchive conversation") else tr("Archiver la conversation", "Archive conversation"),
            fontSize = 13.sp,
            fontWeight = FontWeight.i,
        )
    }
}
