/*
 * Draws a settings row with a blue icon tile, a translated "Language" title and the store's
 * current language value at the trailing end. The row only displays values and has no click
 * handling.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Language
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.brarito.bonfoyer.ui.theme.TileBlue

internal class LanguageItem(private val store: NativeStore) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconTile(Icons.Rounded.Language, TileBlue)
            // weight(1f) makes the title take all the width left over by the tile and the value,
            // which pushes the language text to the right edge.
            Text(
                text = tr("Langue", "Language"),
                modifier = Modifier.weight(1f),
                fontWeight = FontWeight.Medium,
            )
            // Shows store.language as stored, without passing it through tr, in the muted
            // onSurfaceVariant color.
            Text(
                text = store.language,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}
