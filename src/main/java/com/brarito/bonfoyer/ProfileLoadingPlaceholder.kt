/*
 * Shows a loading placeholder: an indeterminate spinner above a tr message, stacked in a
 * full-width column. invoke builds the layout, and Instance wraps it as a ColumnScope-receiver
 * lambda for slots that expect one.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Alignment

internal object ProfileLoadingPlaceholder {
    @Composable
    operator fun invoke(@Suppress("UNUSED_PARAMETER") scope: ColumnScope) {
                // With 48 dp padding above and below, the block is at least 96 dp tall plus its
                // content; the two children sit 12 dp apart and are centred horizontally.
                Column(
                    verticalArrangement = Arrangement
                        .spacedBy(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier.fillMaxWidth().padding(vertical = 48.dp)
                ) {
                    // No progress value is given, so the indicator animates indefinitely; it is 32
                    // dp across with a 3 dp stroke.
                    CircularProgressIndicator(modifier = Modifier.size(32.dp), strokeWidth = 3.dp)
                    // TextAlign.Center centres each wrapped line within the text's own width, and
                    // the colour comes from the theme's onSurfaceVariant.
                    Text(
                        tr("Chargement de ton profil…", "Loading your profile…"),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Center
                    )
                }
            }

    val Instance: (@Composable (ColumnScope.() -> Unit)) = {
        invoke(this)
    }
}
