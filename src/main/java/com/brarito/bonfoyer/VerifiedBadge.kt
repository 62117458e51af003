/*
 * The small blue check shown next to the name of a member whose identity was verified.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Verified
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.brarito.bonfoyer.ui.theme.TileBlue

@Composable
internal fun VerifiedBadge(size: Dp) {
    Icon(Icons.Rounded.Verified, tr("Profil vérifié", "Verified profile"), Modifier.size(size), tint = TileBlue)
}
