/*
 * Renders the content of the current main tab by choosing one of four screens and handing it state
 * that the caller owns, together with callbacks. Data flows one way: the caller passes in values,
 * setters and the NativeStore. The screens report user actions through lambdas built here. Those
 * lambdas either change the store or call the caller's setters, which changes what the next
 * composition shows. Some callbacks clear moreFromSpace and the more back stack before they set
 * the more page, so that page opens fresh. Undo for hidden daily profiles runs as a coroutine in
 * the caller's scope.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import com.brarito.bonfoyer.data.AppData
import com.brarito.bonfoyer.data.ChatMessage
import com.brarito.bonfoyer.data.Conversation
import com.brarito.bonfoyer.data.MainPage
import com.brarito.bonfoyer.data.MorePage
import com.brarito.bonfoyer.data.Profile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.max

/**
 * Holds no state of its own: everything it shows comes from parameters or from the store, so any
 * change must come back through a setter or a store call before it appears. The list and grid
 * states, and the two chrome states, come from the caller, so scroll position and chrome state
 * outlive switching between tabs.
 */
@Composable
internal fun PageContent(
    page: MainPage,
    activeConversationCount: Int,
    setProfileStartSection: (String) -> Unit,
    morePage: MorePage?,
    setMorePage: (MorePage) -> Unit,
    setMoreFromSpace: (Boolean) -> Unit,
    setMoreBackStack: (List<MorePage>) -> Unit,
    discoverSeed: Int,
    discoverFilterRequest: Int,
    setDiscoverFilterCount: (Int) -> Unit,
    setDiscoverFiltersOpen: (Boolean) -> Unit,
    setActiveConversationId: (String?) -> Unit,
    setActiveConversationTargetMessageId: (Long?) -> Unit,
    conversations: SnapshotStateMap<String, List<ChatMessage>>,
    matchedIds: Set<String>,
    likersCount: Int,
    newLikersCount: Int,
    newMatchesCount: Int,
    visibleLikers: List<Profile>,
    weddingPlan: String,
    store: NativeStore,
    homeProfilesVersion: Int,
    homeNewMembers: List<Profile>,
    contactableProfileIds: Set<String>,
    matchRowProfiles: List<Profile>,
    discoverSearchOpen: Boolean,
    setDiscoverSearchOpen: (Boolean) -> Unit,
    discoverNewMembersMode: Boolean,
    setDiscoverNewMembersMode: (Boolean) -> Unit,
    setMatchProfileId: (String?) -> Unit,
    setSelectedProfile: (Profile?) -> Unit,
    oppositeGender: String,
    matchEntries: List<MatchEntry>,
    pendingReplies: List<PendingReply>,
    messagesSearchOpen: Boolean,
    setMessagesSearchOpen: (Boolean) -> Unit,
    waitingCompatibleCount: Int,
    allConversations: List<Conversation>,
    pageModifier: Modifier,
    homeDaily: List<Profile>,
    matchContext: MatchContext,
    discoverProfiles: List<Profile>,
    likeProfile: (Profile) -> Unit,
    toggleFavorite: (Profile) -> Unit,
    sendMessageTo: (String) -> Unit,
    snackbar: SnackbarHostState,
    navigateMain: (MainPage) -> Unit,
    homeListState: LazyListState,
    discoverGridState: LazyGridState,
    compatibilityListState: LazyListState,
    messagesListState: LazyListState,
    discoverChrome: DiscoverChromeState,
    compatChrome: DiscoverChromeState,
    scope: CoroutineScope,
    dailyProfilesHiddenMessage: String,
    openChatWith: (Profile) -> Unit,
    undoLabel: String,
    conversationStarted: (String) -> Boolean,
    mayDecideIncomingRequest: (String) -> Boolean,
) {
    // pageModifier is applied once to the outer Box, so every tab gets the same padding and size.
    Box(modifier = pageModifier) {
        when (page) {
            // Home shows summary counts, such as matches from matchedIds.size and visits from
            // visitsPageCount. Its callbacks send the user to the more pages or to the other main
            // tabs.
            MainPage.HOME -> {
                HomeScreen(
                    store = store,
                    feedProfiles = homeDaily,
                    homeProfilesVersion = homeProfilesVersion,
                    homeListState = homeListState,
                    userFirstName = publicFirstName(store.userName),
                    likersCount = likersCount,
                    visibleLikers = visibleLikers,
                    matchesCount = matchedIds.size,
                    activeConversationCount = activeConversationCount,
                    visitsCount = visitsPageCount(store),
                    hasNewVisits = store.hasNewVisits,
                    likesCount = newLikersCount,
                    totalLikersCount = likersCount,
                    newMatchesCount = newMatchesCount,
                    savedIds = store.favorites,
                    likedIds = store.likedProfiles,
                    contactableProfileIds = contactableProfileIds,
                    onLike = likeProfile,
                    completion = profileCompletion(store),
                    onNavigateMain = navigateMain,
                    onOpenMorePage = { target ->
                        when (target) {
                            // Opening the likes page also marks the liked-you notification as
                            // read, so the badge clears without a separate step.
                            MorePage.LIKES -> store.markNotificationRead(likedYouNotificationId())
                            // Opening the visitors page marks visitors as seen in the store and
                            // also marks one fixed visitor notification id as read. Both happen
                            // before setMorePage at the end of the lambda.
                            MorePage.VISITORS -> {
                                store.markVisitorsSeen()
                                store.markNotificationRead("visitor_daniel")
                            }
                            else -> Unit
                        }
                        setMorePage(target)
                    },
                    onHideDailyProfiles = {
                        store.hideDailyProfiles(7)
                        // Offer an undo right after hiding the daily profiles.
                        scope.launch {
                            // showSnackbar suspends until the snackbar is dismissed or its action
                            // is tapped. It must therefore run inside scope.launch rather than
                            // directly in the click handler.
                            val result = snackbar.showSnackbar(
                                message = dailyProfilesHiddenMessage,
                                actionLabel = undoLabel,
                            )
                            // Only a tap on the undo action calls hideDailyProfiles again, this
                            // time with 0. A timeout or a swipe leaves the earlier call with 7 in
                            // effect.
                            if (result == SnackbarResult.ActionPerformed) {
                                store.hideDailyProfiles(0)
                            }
                        }
                    },
                    onCompleteProfile = {
                        setProfileStartSection("wizard:" + firstIncompleteProfileSection(store))
                        setMorePage(MorePage.PROFILE)
                    },
                    onDismissMatches = {
                        for (id in matchedIds) {
                            // Each matched id is marked read under an id built from the profile id
                            // and its entry in store.matchDates. The date must be part of the id
                            // so that it lines up with the id the notification was created under.
                            store.markNotificationRead(matchNotificationId(id, store.matchDates[id]))
                        }
                    },
                    onProfileSelect = { profile -> setSelectedProfile(profile) },
                    onToggleFavorite = toggleFavorite,
                    isPremium = store.isPremium(),
                    onGoPremium = { setMorePage(MorePage.PREMIUM) },
                    onSelectPlan = { plan ->
                        store.selectPlan(plan)
                        setMorePage(MorePage.CHECKOUT)
                    },
                    onChooseWeddingPlan = {
                        store.selectPlan(weddingPlan)
                        setMorePage(MorePage.CHECKOUT)
                    },
                    onAddPhotos = {
                        setProfileStartSection("photos")
                        setMorePage(MorePage.PROFILE)
                    },
                    matchEntries = matchEntries,
                    likedProfilesCount = store.likedProfiles.size,
                    pendingReplies = pendingReplies,
                    onOpenMatch = { profile ->
                        if (conversationStarted(profile.id)) {
                            // A match whose conversation has already started goes straight to the
                            // chat.
                            openChatWith(profile)
                        } else {
                            // If no conversation has started yet, only the match profile id is
                            // set, and the caller decides what to show for it.
                            setMatchProfileId(profile.id)
                        }
                    },
                    onOpenConversation = openChatWith,
                    onOpenMatches = {
                        setMoreFromSpace(false)
                        setMoreBackStack(emptyList())
                        setMorePage(MorePage.MATCHES)
                    },
                    newLikesCount = store.newLikesCount,
                    newVisitsCount = store.newVisitsCount,
                    onEditProfileSection = { section ->
                        setProfileStartSection(if (section != "photos") "wizard:$section" else "photos")
                        setMorePage(MorePage.PROFILE)
                    },
                    homeNewMembers = homeNewMembers,
                    onDiscoverNewMembers = {
                        setDiscoverNewMembersMode(true)
                        navigateMain(MainPage.DISCOVER)
                    },
                )
            }
            // Discover combines recommendations, hide and block actions, a request quota and the
            // boost hint.
            MainPage.DISCOVER -> {
                // The gate counts as open only while the more page is PREMIUM. Any other more page
                // closes it.
                val gateOpen = morePage == MorePage.PREMIUM
                // The boost hint is shown at most once a day to free members without an active boost.
                val showBoostHint = !store.isPremium() && !store.boostActive() &&
                    store.boostHintDay != todayDayNumber()
                // Recommendations are computed with discoverSeed, so a new seed can change the
                // list. Hidden profiles are removed afterwards, so hiding a profile takes it out
                // without reseeding.
                DiscoverScreen(
                    profiles = rememberRecommendations(store, discoverProfiles, discoverSeed).filterNot { profile -> profile.id in store.hiddenProfiles },
                    savedIds = store.favorites,
                    likedIds = store.likedProfiles,
                    contactableProfileIds = contactableProfileIds,
                    onLike = likeProfile,
                    listState = discoverGridState,
                    chrome = discoverChrome,
                    startOnEnsemble = false,
                    searchOpen = discoverSearchOpen,
                    onSearchOpenChange = { open -> setDiscoverSearchOpen(open) },
                    onRefresh = store::refreshDiscover,
                    onProfileSelect = { profile -> setSelectedProfile(profile) },
                    onToggleFavorite = toggleFavorite,
                    userGender = store.userGender,
                    userCity = store.userCity,
                    communityCountry = store.communityCountry,
                    isPremium = store.isPremium(),
                    gateOpen = gateOpen,
                    onGoPremium = { setMorePage(MorePage.PREMIUM) },
                    onHideProfile = { profile -> store.hideProfile(profile.id) },
                    onUnhideProfile = { profile -> store.unhideProfile(profile.id) },
                    onHideForever = { profile -> store.hideProfile(profile.id, true) },
                    onBlockProfile = { profile -> store.blockAndHideForever(profile.id) },
                    matchContext = matchContext,
                    onSendMessage = sendMessageTo,
                    requestsRemaining = if (store.isPremium()) null else run {
                        // Premium members get null, meaning no quota is passed. So do free members
                        // while ChatDirectory has no count for today. Otherwise the value is 3
                        // minus the number sent, never below zero: 1 sent gives 2, and 5 sent
                        // gives 0.
                        val sent = ChatDirectory.requestsSentToday ?: return@run null
                        (3 - sent).coerceAtLeast(0)
                    },
                    filterRequest = discoverFilterRequest,
                    onFilterCountChange = { count -> setDiscoverFilterCount(count) },
                    onBoost = {
                        store.markBoostHintSeen(todayDayNumber())
                        setMoreFromSpace(false)
                        setMoreBackStack(emptyList())
                        setMorePage(MorePage.PREMIUM)
                    },
                    showBoostHint = showBoostHint,
                    store = store,
                    newMembersMode = discoverNewMembersMode,
                    onExitNewMembers = { setDiscoverNewMembersMode(false) },
                    onFiltersOpenChange = { open -> setDiscoverFiltersOpen(open) },
                )
            }
            // Compatibility reuses the home suggestions but keeps only the opposite gender and
            // drops hidden profiles.
            MainPage.COMPATIBILITY -> {
                // No seed is passed to rememberRecommendations here, unlike the Discover branch.
                CompatibilityScreen(
                    profiles = rememberRecommendations(store, AppData.homeSuggestions).filter { it.gender == oppositeGender && it.id !in store.hiddenProfiles },
                    listState = compatibilityListState,
                    likedIds = store.likedProfiles,
                    localLifeProject = store.lifeProject,
                    onProfileSelect = { profile -> setSelectedProfile(profile) },
                    onLike = likeProfile,
                    localLocation = store.userCity,
                    onHideProfile = { profile -> store.hideProfile(profile.id) },
                    onUnhideProfile = { profile -> store.unhideProfile(profile.id) },
                    matchContext = matchContext,
                    onCompleteLifeSection = {
                        setProfileStartSection("wizard:life")
                        setMorePage(MorePage.PROFILE)
                    },
                    lifeSectionComplete = listOf(store.lifeProject, store.childrenPlan, store.mobility).all { it.isNotBlank() },
                    matchedIds = matchedIds,
                    onOpenConversation = openChatWith,
                    chrome = compatChrome,
                )
            }
            // displayPremium is computed before MessagesScreen is built and goes in as
            // lockedProfileIds. It is always empty for premium members.
            MainPage.MESSAGES -> {
                // For free members: profiles whose conversation has used up its free messages
                // and has not been unlocked.
                val displayPremium = if (store.isPremium()) emptySet<String>()
                else allConversations
                    .filter { c ->
                        c.profileId !in store.unlockedChats
                            && ChatDirectory.info[c.id]?.unlocked != true
                            && run {
                                // A conversation with no messages in the snapshot map counts as an
                                // empty list, so the count checks below still run.
                                val messages = conversations[c.id] ?: emptyList()
                                // The server's count of used messages takes priority. The local
                                // rule below applies only when that call returns null.
                                val serverUsed = ChatDirectory.serverMessagesUsed(c.id, messages)
                                if (serverUsed != null) {
                                    // With a server count, a chat is locked once 20 or more are
                                    // used: 19 stays open and 20 locks.
                                    serverUsed >= 20
                                } else {
                                    // Without a server count, the larger of the store's sent count
                                    // and the number of this user's messages in the list is
                                    // compared with the free limit. For example, sentCount 2, 4
                                    // own messages and a limit of 3 give max 4, which is at least
                                    // 3, so the chat is locked.
                                    max(store.sentCount(c.profileId), messages.count { it.mine }) >= store.freeMessagesPerChat()
                                }
                            }
                    }
                    .map { it.profileId }
                    .toSet()
                // toMutableSet copies the store's sentRequests, so adding matched ids never
                // changes the store. Matched profiles then count as already requested in the
                // messages list.
                val sentReqs = store.sentRequests.toMutableSet().also { it.addAll(matchedIds) }
                // Most toggles pass store methods by reference. Deleting a conversation first sets
                // its list in the snapshot map to empty, so the screen drops its messages at once,
                // and then tells the store.
                MessagesScreen(
                    conversations = conversations,
                    contactableProfileIds = contactableProfileIds,
                    listState = messagesListState,
                    readConversations = store.readConversations,
                    markedUnreadConversations = store.markedUnreadConversations,
                    blockedProfiles = store.blockedProfiles,
                    acceptedMessageRequests = store.acceptedMessageRequests,
                    declinedMessageRequests = store.declinedMessageRequests,
                    archivedConversations = store.archivedConversations,
                    pinnedConversations = store.pinnedConversations,
                    importantConversations = store.importantConversations,
                    mutedConversations = store.mutedConversations,
                    deletedConversations = store.deletedConversations,
                    pinnedMatchIds = store.pinnedMatches,
                    hiddenMatchIds = store.hiddenMatches,
                    onMarkRead = store::markConversationRead,
                    onMarkUnread = store::markConversationUnread,
                    onToggleArchive = store::toggleConversationArchived,
                    onTogglePinConversation = store::toggleConversationPinned,
                    onToggleImportant = store::toggleConversationImportant,
                    onToggleMute = store::toggleConversationMuted,
                    onDeleteConversation = { id ->
                        conversations[id] = emptyList()
                        store.deleteConversation(id)
                    },
                    onTogglePinMatch = store::toggleMatchPinned,
                    onHideMatch = store::hideMatch,
                    onOpenConversation = { conversationId, targetMessageId ->
                        val conversation = allConversations.firstOrNull { it.id == conversationId }
                        if (canOpenConversationFromMessages(
                                conversation,
                                contactableProfileIds,
                                store.blockedProfiles,
                                store.acceptedMessageRequests,
                                store.deletedConversations,
                            )
                        ) {
                            // These calls happen only when canOpenConversationFromMessages allows
                            // it; otherwise the tap does nothing. The conversation may be null
                            // when the id is not in allConversations, and it is passed on as is.
                            setActiveConversationId(conversationId)
                            // The target message id is set together with the conversation id, so
                            // the chat can open at a searched message. Null means no target
                            // message.
                            setActiveConversationTargetMessageId(targetMessageId)
                        }
                    },
                    onBlockProfile = { id -> store.setProfileBlocked(id, true) },
                    onAcceptRequest = { id ->
                        if (mayDecideIncomingRequest(id)) {
                            // Both accept and decline first check mayDecideIncomingRequest, so a
                            // request the caller refuses is never changed. The local store is
                            // updated before the server is told.
                            store.acceptMessageRequest(id)
                            // Only server-backed ids send an answer to the server. Other requests
                            // change the local store alone.
                            if (ChatDirectory.isServer(id)) {
                                // The safe calls skip the server answer with no error when
                                // serverSocial or its chat is null. The local accept still stands.
                                store.serverSocial?.chat?.answer(id, true)
                            }
                        }
                    },
                    onDeclineRequest = { id ->
                        if (mayDecideIncomingRequest(id)) {
                            // Decline follows the same order as accept: check with the caller,
                            // update the store, then answer the server for server-backed ids.
                            store.declineMessageRequest(id)
                            if (ChatDirectory.isServer(id)) {
                                // The answer is sent with false here, against true for accept, so
                                // the server gets the decision that was just made locally.
                                store.serverSocial?.chat?.answer(id, false)
                            }
                        }
                    },
                    allConversations = allConversations,
                    matchRowProfiles = matchRowProfiles,
                    visibleLikers = visibleLikers,
                    newLikersCount = newLikersCount,
                    isPremium = store.isPremium(),
                    lockedProfileIds = displayPremium,
                    sentRequestIds = sentReqs,
                    waitingCount = waitingCompatibleCount,
                    searchOpen = messagesSearchOpen,
                    onSearchOpenChange = { open -> setMessagesSearchOpen(open) },
                    onOpenChat = openChatWith,
                    onProfileSelect = { profile -> setSelectedProfile(profile) },
                    onOpenLikes = {
                        store.markNotificationRead(likedYouNotificationId())
                        setMorePage(MorePage.LIKES)
                    },
                    onDiscover = { navigateMain(MainPage.DISCOVER) },
                    onOpenArchives = { setMorePage(MorePage.ARCHIVES) },
                    onOpenMatches = {
                        setMoreFromSpace(false)
                        setMoreBackStack(emptyList())
                        setMorePage(MorePage.MATCHES)
                    },
                    store = store,
                )
            }
        }
    }
}
