/*
 * Draws one full-width row with a trailing button that hands every press to the owner's onReadAll
 * callback.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// End-aligned "read all" action shown above the notification list.
@Composable
internal fun NotificationsReadAllButton(onReadAll: () -> Unit) {
    run {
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
