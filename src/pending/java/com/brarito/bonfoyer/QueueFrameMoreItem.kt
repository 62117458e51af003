/*
 * Returns a full-width bold "Load more" button as a lazy-list item. onMore is passed straight to
 * onClick, so one tap calls it once. Nothing here stops repeated taps.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

internal fun QueueFrameMoreItem(
    onMore: () -> Unit
): @Composable LazyItemScope.() -> Unit = {
    TextButton(
        onClick = onMore,
        modifier = Modifier.fillMaxWidth()
    ) { Text(text = tr("Charger plus", "Load more"), fontWeight = FontWeight.Bold) }
}
