/*
 * Builds the full-screen card for one profile by deriving its flags from the store, the matched
 * and contactable id sets and the conversation list, then passing them with action callbacks to
 * ProfileFullScreen. Navigation state is owned by the caller and shared through MutableState
 * holders. The callbacks clear the selected profile to close the card, read the active
 * conversation to choose how More pages open, and set the exclusive proposal target before opening
 * a chat.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import com.brarito.bonfoyer.data.Conversation
import com.brarito.bonfoyer.data.MorePage
import com.brarito.bonfoyer.data.Profile

private class ProfileCardActions(
    private val store: NativeStore,
    private val contactableProfileIds: Set<String>,
    private val matchedIds: Set<String>,
    private val allConversations: List<Conversation>,
    private val likeProfile: (Profile) -> Unit,
    private val openNestedMorePage: (MorePage) -> Unit,
    private val openChatWith: (Profile) -> Unit,
    private val sendMessageTo: (Profile) -> Unit,
    // Opens a More page from the given conversation and its target message
    private val openMoreFromConversation: (MorePage, String, String?) -> Unit,
    private val matchContext: MatchContext?,
    private val activeConversationIdDelegate: MutableState<String?>,
    private val activeConversationTargetMessageIdDelegate: MutableState<String?>,
    private val exclusiveProposalTargetIdDelegate: MutableState<String?>,
    private val photosSettledIdDelegate: MutableState<String?>,
    private val selectedProfileDelegate: MutableState<Profile?>
) {
    /**
     * These are read-only views of caller-owned state. The callbacks read them when tapped, so
     * they use the conversation that is active at that moment.
     */
    private val activeConversationId by activeConversationIdDelegate
    private val activeConversationTargetMessageId by activeConversationTargetMessageIdDelegate
    private var exclusiveProposalTargetId by exclusiveProposalTargetIdDelegate
    private val photosSettledId by photosSettledIdDelegate
    private var selectedProfile by selectedProfileDelegate

    @Composable
    operator fun invoke(profile: Profile) {
        // Media count as ready only when the settled id equals this profile's id, so a null or
        // different id keeps them not ready.
        val photosSettled = photosSettledId == profile.id
        val publicResidenceCountry = store.residenceCountry
        val isFavorite = store.favorites.contains(profile.id)
        val isContactable = contactableProfileIds.contains(profile.id)
        // A blank account gender never matches, so an unset account gender cannot match a profile
        // whose gender is also empty.
        val hasAccountMatch = store.userGender.isNotBlank() && profile.gender == store.userGender
        val isLiked = store.likedProfiles.contains(profile.id)
        val isLocallyMatched = matchedIds.contains(profile.id) || allConversations.any { it.profileId == profile.id }
        val isBlocked = store.blockedProfiles.contains(profile.id)
        val lifeProject = store.lifeProject
        val premium = store.isPremium()
        // The stage is shown only for the profile holding the exclusive slot. For example,
        // exclusive id p1 with status pending gives pending on p1's card and none on every other
        // card.
        val exclusiveStage = if (store.exclusiveProfileId == profile.id) store.exclusiveStatus else "none"
        // This uses the same match test as isLocallyMatched, plus verified and not blocked. A
        // matched profile that is unverified, or one that is blocked, gets false.
        val canRequestConversation = (matchedIds.contains(profile.id) || allConversations.any { it.profileId == profile.id }) && profile.verified && !store.blockedProfiles.contains(profile.id)
        ProfileFullScreen(
            profile = profile,
            isFavorite = isFavorite,
            isContactable = isContactable,
            isLiked = isLiked,
            isLocallyMatched = isLocallyMatched,
            isBlocked = isBlocked,
            lifeProject = lifeProject,
            onBack = { selectedProfile = null },
            onReport = { reason -> store.reportProfile(profile.id, reason) },
            onToggleBlock = { store.toggleBlocked(profile.id) },
            onToggleFavorite = { store.toggleFavorite(profile.id) },
            onLike = { likeProfile(profile) },
            onChat = {
                if (contactableProfileIds.contains(profile.id)) {
                    // A tap on a card whose id is not in the contactable set does nothing.
                    sendMessageTo(profile)
                }
            },
            onRecordFamilyRequest = { store.recordFamilyRequest(profile.id) },
            onOpenPremium = {
                selectedProfile = null
                val sourceConversationId = activeConversationId
                if (sourceConversationId != null) {
                    // The card is already closed. With an active conversation, its id and target
                    // message id go along with the page; otherwise a plain nested page opens.
                    openMoreFromConversation(
                        MorePage.PREMIUM,
                        sourceConversationId,
                        activeConversationTargetMessageId
                    )
                } else {
                    openNestedMorePage(MorePage.PREMIUM)
                }
            },
            hasPremium = premium,
            onEnterExclusivePeriod = {
                val sameProfile = store.exclusiveProfileId == profile.id
                if (sameProfile && store.exclusiveStatus != "none") {
                    // Only when this profile already holds the exclusive slot with a status other
                    // than none does the tap close the card and open the exclusive period page,
                    // routed like premium.
                    selectedProfile = null
                    val sourceConversationId = activeConversationId
                    if (sourceConversationId != null) {
                        openMoreFromConversation(
                            MorePage.EXCLUSIVE_PERIOD,
                            sourceConversationId,
                            activeConversationTargetMessageId
                        )
                    } else {
                        openNestedMorePage(MorePage.EXCLUSIVE_PERIOD)
                    }
                } else {
                    // Otherwise the profile becomes the proposal target before the chat opens, and
                    // the card stays selected.
                    exclusiveProposalTargetId = profile.id
                    openChatWith(profile)
                }
            },
            exclusiveStage = exclusiveStage,
            canSendConversationRequest = canRequestConversation,
            matchContext = matchContext,
            hasAccountMatch = hasAccountMatch,
            initialResidenceCountry = publicResidenceCountry,
            areMediaAssetsReady = photosSettled
        )
    }
}
