/*
 * Draws a full-width row inside a lazy list item, made of a pill-shaped outlined button that calls
 * onDiscover and a 48dp icon button that dismisses the prompt. Dismissing sets the shared
 * discoveryPromptHidden state to true and also saves a boolean preference, so the choice outlasts
 * the current launch. Because the class is itself the item content function, a list builder can
 * pass an instance straight in.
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
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class ConversationDiscoveryPrompt(
    private val onDiscover: () -> Unit,
    private val discoveryPromptHidden: MutableState<Boolean>,
    private val promptPreferences: SharedPreferences
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(
        p1: LazyItemScope
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            OutlinedButton(
                onClick = onDiscover,
                modifier = Modifier.weight(1f).heightIn(min = 46.dp).pressScale(),
                shape = CircleShape,
                border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary),
                content = `ComposableSingletons$MessagesScreenKt`.`lambda-11`
            )
            IconButton(
                onClick = remember(discoveryPromptHidden, promptPreferences) {
                    { hideDiscoveryPrompt(promptPreferences, discoveryPromptHidden) }
                },
                modifier = Modifier.size(48.dp),
                content = `ComposableSingletons$MessagesScreenKt`.`lambda-12`
            )
        }
    }

    companion object {
        /**
         * Public entry point for dismissal that only forwards to the private helper.
         */
        fun hideDiscoveryPrompt(preferences: SharedPreferences, discoveryPromptHidden: MutableState<Boolean>) =
            markDiscoveryPromptHidden(preferences, discoveryPromptHidden)

        // Hides the prompt now and remembers the choice across launches.
        private fun markDiscoveryPromptHidden(
            preferences: SharedPreferences,
            discoveryPromptHidden: MutableState<Boolean>
        ) {
            discoveryPromptHidden.value = true
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so the click does not wait on I/O. Any code that reads this flag back
            // has to use the same key.
            preferences.edit().putBoolean("messages_discovery_prompt_hidden", true).apply()
        }
    }
}
