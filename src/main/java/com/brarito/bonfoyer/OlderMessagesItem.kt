/*
 * Renders the load-more row; the 40dp minimum height keeps it at least that tall whether it shows
 * the 22dp spinner or the button.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Top item of the message list: a spinner while older messages load, otherwise a button that requests them.
@Composable
internal fun LazyItemScope.OlderMessagesItem(loadingOlderMessages: Boolean, requestOlder: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 40.dp)
            .padding(vertical = 4.dp),
        contentAlignment = Alignment.Center
    ) {
        // The flag alone picks the child, so while loading the button is not composed and taps
        // cannot reach requestOlder.
        if (loadingOlderMessages) {
            CircularProgressIndicator(
                modifier = Modifier.size(22.dp),
                strokeWidth = 2.dp
            )
        } else {
            // Each tap calls requestOlder directly, with no loading check of its own; repeat taps
            // are stopped only once the caller sets loadingOlderMessages.
            TextButton(
                onClick = requestOlder,
                modifier = Modifier.pressScale()
            ) {
                Text("Load older messages")
            }
        }
    }
}
