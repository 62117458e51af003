/*
 * Builds the full-screen profile view from the store, the id sets and the conversation list,
 * passing the flags and tap callbacks it derives from them to ProfileFullScreen. All navigation
 * goes through the MutableState holders and function parameters supplied by the caller, so writes
 * here change state that the caller also reads. Closing the view, opening the premium page and
 * opening an exclusive period all first set selectedProfile to null, then open the page. Each
 * callback is wrapped in remember, so it is rebuilt only when one of its keys changes.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.brarito.bonfoyer.data.Conversation
import com.brarito.bonfoyer.data.MorePage
import com.brarito.bonfoyer.data.Profile

/**
 * Holds only references; every value is read again on each invoke, so the view reflects the
 * store's current favorites, likes, blocks and exclusive state.
 */
internal class ProfileFullScreenContent(
    private val profile: Profile,
    private val store: NativeStore,
    private val contactableProfileIds: Set<String>,
    private val matchedIds: Set<String>,
    private val allConversations: List<Conversation>,
    private val likeProfile: (Profile) -> Unit,
    private val sendMessageTo: (Profile) -> Unit,
    private val activeConversationId: MutableState<String?>,
    private val resumeConversationId: MutableState<String?>,
    private val resumeConversationMessageId: MutableState<Long?>,
    private val moreBackStack: MutableState<List<MorePage>>,
    private val morePage: MutableState<MorePage?>,
    private val activeConversationTargetMessageId: MutableState<Long?>,
    private val openNestedMorePage: (MorePage) -> Unit,
    private val exclusiveProposalTargetId: MutableState<String?>,
    private val openChatWith: (Profile) -> Unit,
    private val matchContext: MatchContext,
    private val photosSettledId: MutableState<String?>,
    private val selectedProfile: MutableState<Profile?>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val profile = profile
        // True only when the settled id equals this profile's id; with "a" settled and profile "b"
        // it is false.
        val photosSettled = photosSettledId.value == profile.id
        val residenceCountry = store.residenceCountry
        val isFavorite = profile.id in store.favorites
        val hasContactSecured = profile.id in contactableProfileIds
        // A blank user gender always yields false, whatever the profile's gender.
        val sameGenderExplorer = !store.userGender.isBlank() && profile.gender == store.userGender
        val isLiked = profile.id in store.likedProfiles
        // A match alone is enough; otherwise any conversation whose profileId is this profile also
        // counts.
        val hasConversation = profile.id in matchedIds || allConversations.any { it.profileId == profile.id }
        val isBlocked = profile.id in store.blockedProfiles
        val lifeProject = store.lifeProject
        val isPremium = store.isPremium()
        // Another profile's exclusive status never leaks in: it reads "none" unless this profile
        // holds the exclusive slot, and then the store's status string is passed unchanged.
        val premiumStatus = if (store.exclusiveProfileId != profile.id) "none" else store.exclusiveStatus
        // Verification needs all three at once: a conversation, a verified profile and no block on
        // it.
        val canVerificationScreen = hasConversation && profile.verified && profile.id !in store.blockedProfiles
        val onBlockToggle: () -> Unit = remember(profile, store) { { store.toggleBlocked(profile.id) } }
        val onClearSelection: () -> Unit = remember { { selectedProfile.value = null } }
        val onLikeProfile: () -> Unit = remember(profile, likeProfile) { { likeProfile(profile) } }
        // Checks the captured set at tap time, so tapping a non-contactable profile does nothing.
        val onMessageProfile: () -> Unit = remember(profile, sendMessageTo, contactableProfileIds) { { if (profile.id in contactableProfileIds) sendMessageTo(profile) } }
        val onReportProfile: (String) -> Boolean = remember(profile, store) { { reason -> store.reportProfile(profile.id, reason) } }
        val onToggleFavorite: () -> Unit = remember(profile, store) { { store.toggleFavorite(profile.id) } }
        // The active conversation id and its target message id are read when tapped, not when
        // remembered, so the latest values are used.
        val onOpenPremium: () -> Unit = remember(activeConversationId, resumeConversationId, resumeConversationMessageId, moreBackStack, morePage, activeConversationTargetMessageId, openNestedMorePage) {
            {
                selectedProfile.value = null
                val hostId = activeConversationId.value
                // With a conversation open, the page is opened through openMoreFromConversation
                // with that conversation's ids as source; without one, it goes on the nested page
                // stack.
                if (hostId != null) {
                    openMoreFromConversation(
                        resumeConversationId = resumeConversationId,
                        resumeConversationMessageId = resumeConversationMessageId,
                        moreStack = moreBackStack,
                        morePage = morePage,
                        page = MorePage.PREMIUM,
                        sourceConversationId = hostId,
                        sourceConversationTargetMessageId = activeConversationTargetMessageId.value,
                    )
                } else {
                    openNestedMorePage.invoke(MorePage.PREMIUM)
                }
            }
        }
        // An exclusive period already under way with this profile opens its page; otherwise one is proposed through the chat.
        val onExclusiveAction: () -> Unit = remember(profile, store, openNestedMorePage, openChatWith, activeConversationId, resumeConversationId, resumeConversationMessageId, moreBackStack, morePage, activeConversationTargetMessageId, exclusiveProposalTargetId) {
            {
                // Both must hold: if this profile is the exclusive one but the status is "none",
                // the tap takes the proposal branch.
                if (store.exclusiveProfileId == profile.id && store.exclusiveStatus != "none") {
                    selectedProfile.value = null
                    val hostId = activeConversationId.value
                    if (hostId == null) {
                        openNestedMorePage.invoke(MorePage.EXCLUSIVE_PERIOD)
                    } else {
                        openMoreFromConversation(
                            resumeConversationId = resumeConversationId,
                            resumeConversationMessageId = resumeConversationMessageId,
                            moreStack = moreBackStack,
                            morePage = morePage,
                            page = MorePage.EXCLUSIVE_PERIOD,
                            sourceConversationId = hostId,
                            sourceConversationTargetMessageId = activeConversationTargetMessageId.value,
                        )
                    }
                } else {
                    // The target is written before openChatWith runs, so it is already set when
                    // the chat opens.
                    exclusiveProposalTargetId.value = profile.id
                    openChatWith(profile)
                }
            }
        }
        val onRecordFamilyRequest: () -> Unit = remember(profile, store) { { store.recordFamilyRequest(profile.id) } }

        ProfileFullScreen(
            p = profile,
            isFavorite = isFavorite,
            hasContactSecured = hasContactSecured,
            isLiked = isLiked,
            hasConversation = hasConversation,
            isBlocked = isBlocked,
            lifeProject = lifeProject,
            onBlockToggle = onBlockToggle,
            onClose = onClearSelection,
            onLike = onLikeProfile,
            onMessage = onMessageProfile,
            onReport = onReportProfile,
            onToggleFavorite = onToggleFavorite,
            isPremium = isPremium,
            onEngagePremium = onOpenPremium,
            premiumStatus = premiumStatus,
            canVerify = canVerificationScreen,
            onExclusiveAction = onExclusiveAction,
            sameGenderExplorer = sameGenderExplorer,
            residenceCountry = residenceCountry,
            onRecordFamilyRequest = onRecordFamilyRequest,
            matchContext = matchContext,
            photosSettled = photosSettled,
        )
    }
}
