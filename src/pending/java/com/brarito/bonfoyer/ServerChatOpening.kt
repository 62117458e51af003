/*
 * Opens a server chat with a profile only after its like has been sent, and routes each outcome
 * into shared UI state. On success it clears the selected and match profiles and any target
 * message. It then makes the conversation active. Exhausted quota or an unavailable chat bumps
 * greetResetKey, and exhausted quota also raises the quota dialog.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.brarito.bonfoyer.data.Profile

suspend fun awaitAndOpenChat(
    social: ServerSocial,
    profile: Profile,
    afterOpen: (String) -> Unit,
    selectedProfile: MutableState<Profile?>,
    matchProfileId: MutableState<String?>,
    activeConversationTargetMessageId: MutableState<String?>,
    activeConversationId: MutableState<String?>,
    greetResetKey: MutableIntState,
    requestQuotaDialog: MutableState<Boolean>,
) {
    // Wait until the like has been sent before opening the chat.
    social.awaitLikeSent(profile.id)
    // State is set before afterOpen runs, so afterOpen already sees the new active conversation.
    social.chat.open(
        targetId = profile.id,
        onOpened = { conversation ->
            selectedProfile.value = null
            matchProfileId.value = null
            activeConversationTargetMessageId.value = null
            activeConversationId.value = conversation
            afterOpen(conversation)
        },
        onQuotaExhausted = {
            greetResetKey.intValue += 1
            requestQuotaDialog.value = true
        },
        onUnavailable = { greetResetKey.intValue += 1 },
    )
}
