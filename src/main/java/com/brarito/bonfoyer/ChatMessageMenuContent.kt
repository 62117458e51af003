/*
 * Builds the entries of a chat message's overflow menu and turns each click into writes on state
 * holders the caller owns. Every entry needs a non-null singleSelected, so with none the menu is
 * empty. Each action stores its target, then sets messageMoreOpen false and empties
 * selectedMessageIds.
 */
package com.brarito.bonfoyer

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Warning
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.brarito.bonfoyer.data.ChatMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Keeps no state of its own; canEditMessages and the other plain values are fixed per instance,
 * while the MutableState fields are shared with the caller.
 */
internal class ChatMessageMenuContent(
    private val singleSelected: ChatMessage?,
    private val selectedMessageIds: MutableState<Set<Long>>,
    private val infoMessage: MutableState<ChatMessage?>,
    private val messageMoreOpen: MutableState<Boolean>,
    private val canEditMessages: Boolean,
    private val editingMessageId: MutableState<Long?>,
    private val replyingToId: MutableState<Long?>,
    private val draft: MutableState<String>,
    private val flyScope: CoroutineScope,
    private val keyboardController: SoftwareKeyboardController?,
    private val messageAlreadyReported: (ChatMessage) -> Boolean,
    private val reportMessageTarget: MutableState<ChatMessage?>,
    private val composerFocusRequester: FocusRequester,
) {
    @Composable
    operator fun invoke() {
        // The captured message stays usable inside the click handler even after the selection set
        // is emptied.
        singleSelected?.let { message ->
            DropdownMenuItem(
                text = { Text(tr("Infos", "Info")) },
                onClick = {
                    infoMessage.value = message
                    messageMoreOpen.value = false
                    selectedMessageIds.value = emptySet()
                },
                leadingIcon = { Icon(Icons.Outlined.Info, contentDescription = null) },
            )
        }
        // Edit needs canEditMessages and an own message that is not deleted for everyone, not
        // masked and has no voicePath; clearing replyingToId keeps the composer from replying and
        // editing at once, and draft starts from the message text.
        singleSelected?.let { message ->
            if (canEditMessages && message.mine && !message.deletedForEveryone && !message.masked && message.voicePath == null) {
                DropdownMenuItem(
                    text = { Text(tr("Modifier", "Edit")) },
                    onClick = {
                        editingMessageId.value = message.id
                        replyingToId.value = null
                        draft.value = message.text
                        messageMoreOpen.value = false
                        selectedMessageIds.value = emptySet()
                        // Bring the composer back into focus with the keyboard for editing.
                        flyScope.launch {
                            // Runs on flyScope after the state writes; with keyboardController
                            // null only focus is requested and no keyboard is shown.
                            composerFocusRequester.requestFocus()
                            keyboardController?.show()
                        }
                    },
                    leadingIcon = { Icon(Icons.Outlined.Edit, contentDescription = null) },
                )
            }
        }
        singleSelected?.let { message ->
            if (!message.mine && !messageAlreadyReported(message)) {
                DropdownMenuItem(
                    text = { Text(tr("Signaler", "Report")) },
                    onClick = {
                        reportMessageTarget.value = message
                        messageMoreOpen.value = false
                        selectedMessageIds.value = emptySet()
                    },
                    leadingIcon = { Icon(Icons.Outlined.Warning, contentDescription = null) },
                )
            }
        }
    }
}
