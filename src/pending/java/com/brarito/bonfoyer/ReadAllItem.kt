/*
 * Draws a full-width row whose only child is a text button at the trailing edge, and tapping that
 * button calls the onReadAll callback supplied at construction.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

internal class ReadAllItem(
    private val onReadAll: () -> Unit,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Arrangement.End pushes the button to the right edge of the full-width row in
        // left-to-right layouts.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            // onReadAll is handed straight to onClick, so each tap calls it once and nothing asks
            // for confirmation.
            TextButton(onClick = onReadAll, modifier = Modifier.pressScale()) {
                Text(tr("Tout marquer comme lu", "Mark all as read"), fontWeight = FontWeight.SemiBold)
            }
        }
    }
}
