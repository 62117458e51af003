/*
 * Waits up to ten seconds for a profile to become a match or gain a chat, then opens the server
 * chat or shows the given message. snapshotFlow re-reads isConnected whenever snapshot state read
 * inside it changes, and first suspends until that yields true.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.brarito.bonfoyer.data.Profile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

suspend fun confirmMatch(
    store: NativeStore,
    scope: CoroutineScope,
    greetResetKey: MutableIntState,
    selectedProfile: MutableState<Profile?>,
    matchProfileId: MutableState<String?>,
    activeConversationTargetMessageId: MutableState<Long?>,
    activeConversationId: MutableState<String?>,
    requestQuotaDialog: MutableState<Boolean>,
    profile: Profile,
    matchNotConfirmedMessage: String,
) {
    // The value is true once the profile connects, or null after 10 000 ms without a true value,
    // so only the null check matters below.
    val confirmed = withTimeoutOrNull(10_000) { snapshotFlow { profile.isConnected }.first { it } }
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
            profile = profile,
        )
    } else {
        AppFeedback.show(matchNotConfirmedMessage)
    }
}

private val Profile.isConnected: Boolean
    get() {
        // Read so the snapshot flow re-evaluates when the directory changes.
        @Suppress("UNUSED_EXPRESSION") ChatDirectory.version
        // Either a match or an existing chat counts as connected.
        return id in MemberDirectory.matchIds || ChatDirectory.forProfile(id) != null
    }
