/*
 * Renders a full-width lazy-list row with a pill-shaped discover button and a close icon beside
 * it. The button calls the caller's onDiscover unchanged. The close icon sets the shared hidden
 * flag that the caller supplied and also saves it to preferences, so the choice outlasts this
 * composition.
 */
package com.brarito.bonfoyer

import android.content.SharedPreferences
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class DiscoveryPromptItem(
    private val onDiscover: () -> Unit,
    private val discoveryPromptHidden: MutableState<Boolean>,
    private val promptPreferences: SharedPreferences
) {

    // Hides the prompt now and stores the choice so it stays hidden later.
    private fun dismissDiscoveryPrompt() {
        // The state is set before the preferences write so that recomposition hides the prompt at
        // once, while apply() writes to storage in the background without reporting failure.
        discoveryPromptHidden.value = true
        promptPreferences.edit()
            .putBoolean(DISCOVERY_PROMPT_HIDDEN_KEY, true)
            .apply()
    }

    @Composable
    operator fun invoke(item: LazyItemScope) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the button fill all width left over after the fixed 48dp close
            // button, and heightIn keeps it at least 46dp tall.
            OutlinedButton(
                onClick = onDiscover,
                modifier = Modifier
                    .weight(1f, fill = true)
                    .heightIn(min = 46.dp)
                    .pressScale(),
                shape = CircleShape,
                border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary)
            ) {
                Text(text = tr("Voir des profils à aimer", "View profiles to like"))
            }
            IconButton(
                onClick = { dismissDiscoveryPrompt() },
                modifier = Modifier.size(48.dp)
            ) {
                Icon(Icons.Filled.Close, contentDescription = null)
            }
        }
    }

    companion object {
        /**
         * Renaming this key means a previously stored true is no longer found under it, so the
         * prompt would count as not dismissed.
         */
        private const val DISCOVERY_PROMPT_HIDDEN_KEY = "messages_discovery_prompt_hidden"
    }
}
