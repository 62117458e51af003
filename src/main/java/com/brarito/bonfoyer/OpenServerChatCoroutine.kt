/*
 * Opens a server chat with a profile only after the like to it has been sent, and routes the three
 * outcomes to shared UI state. Success clears the selected profile, match id and target message
 * id, stores the new conversation id and then calls afterOpen. Reaching the quota bumps
 * greetResetKey and requests the quota dialog, while an earlier failure only bumps the key.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.brarito.bonfoyer.data.Profile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Opens the server chat with [profile] in [scope]; [afterOpen] gets the conversation id. */
fun openServerChat(
    store: NativeStore,
    scope: CoroutineScope,
    greetResetKey: MutableIntState,
    selectedProfile: MutableState<Profile?>,
    matchProfileId: MutableState<String?>,
    activeConversationTargetMessageId: MutableState<Long?>,
    activeConversationId: MutableState<String?>,
    requestQuotaDialog: MutableState<Boolean>,
    profile: Profile,
    afterOpen: (String) -> Unit = { store.sendQueuedFirstMessage(profile.id, it) },
) {
    val social = store.serverSocial ?: return
    scope.launch {
        OpenServerChatCoroutine(social, profile, afterOpen, selectedProfile, matchProfileId,
            activeConversationTargetMessageId, activeConversationId, greetResetKey, requestQuotaDialog)
    }
}

/**
 * OpenServerChatCoroutine: waits until the like to the profile has been sent, then
 * opens the server chat with it.
 */
private suspend fun OpenServerChatCoroutine(
    social: ServerSocial,
    profile: Profile,
    afterOpen: (String) -> Unit,
    selectedProfile: MutableState<Profile?>,
    matchProfileId: MutableState<String?>,
    activeConversationTargetMessageId: MutableState<Long?>,
    activeConversationId: MutableState<String?>,
    greetResetKey: MutableIntState,
    requestQuotaDialog: MutableState<Boolean>
) {
    // Suspends until the like is sent, so chat.open never starts before then, and an exception
    // here means chat.open is not called.
    social.awaitLikeSent(profile.id)
    social.chat.open(
        targetId = profile.id,
        onOpened = { conversationId ->
            resetChatStateAndNotify(
                afterOpen = afterOpen,
                selectedProfile = selectedProfile,
                matchProfileId = matchProfileId,
                activeConversationTargetMessageId = activeConversationTargetMessageId,
                activeConversationId = activeConversationId,
                conversationId = conversationId
            )
        },
        onQuotaExhausted = { bumpGreetKeyAndShow(greetResetKey, requestQuotaDialog) },
        onUnavailable = { bumpGreetKey(greetResetKey) }
    )
}

private fun resetChatStateAndNotify(
    afterOpen: (String) -> Unit,
    selectedProfile: MutableState<Profile?>,
    matchProfileId: MutableState<String?>,
    activeConversationTargetMessageId: MutableState<Long?>,
    activeConversationId: MutableState<String?>,
    conversationId: String
) {
    selectedProfile.value = null
    matchProfileId.value = null
    activeConversationTargetMessageId.value = null
    // The id is stored before afterOpen runs, so the callback already sees the new conversation as
    // active.
    activeConversationId.value = conversationId
    afterOpen(conversationId)
}

private fun bumpGreetKeyAndShow(
    greetResetKey: MutableIntState,
    requestQuotaDialog: MutableState<Boolean>
) {
    bumpGreetKey(greetResetKey)
    requestQuotaDialog.value = true
}

private fun bumpGreetKey(greetResetKey: MutableIntState) {
    // Each bump produces a new value even on repeated calls, for example 3 becomes 4 and then 5.
    greetResetKey.intValue += 1
}
