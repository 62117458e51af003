/*
 * Holds one composable that puts a 16 dp icon inside a fixed 26 dp Box, so the Box is larger than
 * the glyph itself; the icon's content description comes from tr.
 */
package com.brarito.bonfoyer

import W2.b3_2
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import c0.b_2

internal object ProfileDismissalSingletons {
    val lambda1: @Composable (() -> Unit) = {
        Box(contentAlignment = b_2.i, modifier = Modifier.size(26.dp)) {
            // The 10 dp difference between Box and icon sizes is left as space around the glyph,
            // placed by alignment b_2.i.
            Icon(
                imageVector = b3_2.b(),
                contentDescription = tr("Masquer ce profil", "Dismiss this profile"),
                modifier = Modifier.size(16.dp)
            )
        }
    }
}
