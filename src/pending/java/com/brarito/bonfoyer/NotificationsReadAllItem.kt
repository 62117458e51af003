/*
 * Draws one full-width row with a trailing button that hands every press to the owner's onReadAll
 * callback.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class NotificationsReadAllItem(
    private val onReadAll: () -> Unit,
) {
    // End-aligned "read all" action shown above the notification list.
    @Composable
    fun invoke(item: LazyItemScope) {
        // fillMaxWidth gives Arrangement.End the room to push the button to the trailing edge;
        // without it the Row wraps the button tightly and the end alignment has no visible effect.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
        ) {
            Button(
                onClick = onReadAll,
                modifier = Modifier.pressScale(),
            ) {
                Text(tr("Tout marquer comme lu", "Mark all as read"))
            }
        }
    }
}
