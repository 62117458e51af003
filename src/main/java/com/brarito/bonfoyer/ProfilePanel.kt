/*
 * The selected member's full-screen profile as the app shell shows it: the holders and callbacks
 * the shell owns go to ProfileFullScreenContent, which derives the flags and opens the screen.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.brarito.bonfoyer.data.Conversation
import com.brarito.bonfoyer.data.MorePage
import com.brarito.bonfoyer.data.Profile

@Composable
internal fun ProfilePanel(
    profile: Profile,
    store: NativeStore,
    contactableProfileIds: Set<String>,
    matchedIds: Set<String>,
    allConversations: List<Conversation>,
    likeProfile: (Profile) -> Unit,
    sendMessageTo: (Profile) -> Unit,
    activeConversationId: MutableState<String?>,
    resumeConversationId: MutableState<String?>,
    resumeConversationMessageId: MutableState<Long?>,
    moreBackStack: MutableState<List<MorePage>>,
    morePage: MutableState<MorePage?>,
    activeConversationTargetMessageId: MutableState<Long?>,
    openNestedMorePage: (MorePage) -> Unit,
    exclusiveProposalTargetId: MutableState<String?>,
    openChatWith: (Profile) -> Unit,
    matchContext: MatchContext,
    photosSettledId: MutableState<String?>,
    selectedProfile: MutableState<Profile?>,
) {
    ProfileFullScreenContent(
        profile, store, contactableProfileIds, matchedIds, allConversations, likeProfile, sendMessageTo,
        activeConversationId, resumeConversationId, resumeConversationMessageId, moreBackStack, morePage,
        activeConversationTargetMessageId, openNestedMorePage, exclusiveProposalTargetId, openChatWith,
        matchContext, photosSettledId, selectedProfile,
    ).invoke()
}

/**
 * Parks the conversation so back from the first More page reopens it, and empties the stack so
 * More starts fresh on [page].
 */
internal fun openMoreFromConversation(
    resumeConversationId: MutableState<String?>,
    resumeConversationMessageId: MutableState<Long?>,
    moreStack: MutableState<List<MorePage>>,
    morePage: MutableState<MorePage?>,
    page: MorePage,
    sourceConversationId: String,
    sourceConversationTargetMessageId: Long?,
) {
    resumeConversationId.value = sourceConversationId
    resumeConversationMessageId.value = sourceConversationTargetMessageId
    moreStack.value = emptyList()
    morePage.value = page
}
