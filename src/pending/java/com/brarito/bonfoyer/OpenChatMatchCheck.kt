/*
 * Decides whether a chat with the profile may be opened by watching the match list and chat
 * directory for up to ten seconds. The snapshotFlow block is re-evaluated whenever snapshot state
 * it reads changes, and first suspends until one evaluation yields true. On success the work
 * passes to openServerChat with every piece of shared UI state; on timeout only the feedback
 * message is shown.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.brarito.bonfoyer.data.Profile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

/**
 * OpenChatMatchCheck: waits up to ten seconds for the profile to show up as a match or
 * as a conversation target before opening the chat; otherwise shows the
 * match-confirmation error.
 */
private suspend fun OpenChatMatchCheck(
    profile: Profile,
    matchNotConfirmedMessage: String,
    store: NativeStore,
    scope: CoroutineScope,
    greetResetKey: MutableIntState,
    selectedProfile: MutableState<Profile?>,
    matchProfileId: MutableState<String?>,
    activeConversationTargetMessageId: MutableState<String?>,
    activeConversationId: MutableState<String?>,
    requestQuotaDialog: MutableState<Boolean>
) {
    // withTimeoutOrNull returns null when 10_000 ms pass first; otherwise it returns the result of
    // first, which is always true, so the null check alone picks the branch.
    val confirmed = withTimeoutOrNull(10_000) {
        snapshotFlow {
            // Read so that the flow re-evaluates whenever the chat directory changes.
            ChatDirectory.version
            val inCurrentUserCollection = profile.id in MemberDirectory.matchIds
            val hasConversationTarget = ChatDirectory.forProfile(profile.id) != null
            // Either condition is enough, and a profile that already qualifies makes first resume
            // on the very first evaluation without waiting.
            inCurrentUserCollection || hasConversationTarget
        }.first { it }
    }

    if (confirmed != null) {
        openServerChat(
            store = store,
            scope = scope,
            greetResetKey = greetResetKey,
            selectedProfile = selectedProfile,
            matchProfileId = matchProfileId,
            activeConversationTargetMessageId = activeConversationTargetMessageId,
            activeConversationId = activeConversationId,
            requestQuotaDialog = requestQuotaDialog,
            profile = profile
        )
    } else {
        AppFeedback.show(matchNotConfirmedMessage)
    }
}
