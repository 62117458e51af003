/*
 * The signed-in app's frame: the pager over the four main pages, each page in its pull-to-refresh
 * box, the top and bottom bars, and the More page slid over them. It keeps the few states that only
 * the pages and the More pages share (profile start section, Discover filters); everything else
 * belongs to BonFoyerAppContent and comes in as values, holders and callbacks.
 */
package com.brarito.bonfoyer

import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.brarito.bonfoyer.data.AppData
import com.brarito.bonfoyer.data.ChatMessage
import com.brarito.bonfoyer.data.Conversation
import com.brarito.bonfoyer.data.MainPage
import com.brarito.bonfoyer.data.MorePage
import com.brarito.bonfoyer.data.Profile
import kotlinx.coroutines.CoroutineScope

/**
 * The four main pages, the two bars and the More overlay are stacked in one Box in that order.
 * Besides the holders created below, every state is read from or written to the parameters, so the
 * caller must keep them remembered across recompositions for the pages and bars to stay in step.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MainPagesContent(
    padding: PaddingValues,
    bottomBarOffset: Animatable<Float, AnimationVector1D>,
    conversationOverMore: Boolean,
    mainPager: PagerState,
    overlayBackState: OverlayBackState,
    mainChromeHidden: MutableState<Boolean>,
    homeRefreshState: PullToRefreshState,
    discoverRefreshState: PullToRefreshState,
    compatibilityRefreshState: PullToRefreshState,
    messagesRefreshState: PullToRefreshState,
    pageOpened: SnapshotStateMap<MainPage, Boolean>,
    refreshPage: (MainPage) -> Unit,
    store: NativeStore,
    matchedIds: Set<String>,
    homeProfiles: List<Profile>,
    homeListState: LazyListState,
    likesShown: Int,
    likers: List<Profile>,
    activeConversationCount: Int,
    unseenLikers: Int,
    newMatchCount: Int,
    contactableProfileIds: Set<String>,
    likeProfile: (Profile) -> Unit,
    navigateMain: (MainPage) -> Unit,
    morePage: MutableState<MorePage?>,
    scope: CoroutineScope,
    todayProfilesHidden: String,
    undoLabel: String,
    dailyProfilesHiddenUndo: MutableState<Boolean>,
    hideProfile: (Profile) -> Unit,
    weddingPlan: String,
    sortedMatches: List<MatchEntry>,
    pendingReplies: List<PendingReply>,
    allConversations: List<Conversation>,
    openChatWith: (Profile) -> Unit,
    matchProfileId: MutableState<String?>,
    moreFromSpace: MutableState<Boolean>,
    moreBackStack: MutableState<List<MorePage>>,
    newMembers: List<Profile>,
    discoverNewMembersMode: MutableState<Boolean>,
    suggestions: List<Profile>,
    discoverGridState: LazyGridState,
    discoverChrome: DiscoverChromeState,
    discoverSearchOpen: MutableState<Boolean>,
    matchContext: MatchContext,
    sendMessageTo: (Profile) -> Unit,
    compatibilityListState: LazyListState,
    compatChrome: DiscoverChromeState,
    conversations: SnapshotStateMap<String, List<ChatMessage>>,
    messagesListState: LazyListState,
    activeConversationId: MutableState<String?>,
    activeConversationTargetMessageId: MutableState<Long?>,
    matchedProfiles: List<Profile>,
    compatibleWithoutConversationCount: Int,
    messagesSearchOpen: MutableState<Boolean>,
    homeRefreshCount: MutableIntState,
    snackbar: SnackbarHostState,
    selectedProfile: MutableState<Profile?>,
    discoverRecommendationRound: MutableIntState,
    discoverSeenCount: MutableIntState,
    compatibilitySeenCount: MutableIntState,
    preferredGender: String,
    settledMain: MainPage,
    notificationsOpen: MutableState<Boolean>,
    openSpace: () -> Unit,
    unreadNotificationCount: Int,
    unreadConversationCount: Int,
    hapticView: View,
    discoverRefreshCount: MutableIntState,
    messagesFilter: MutableState<Boolean>,
    messagesTab: MutableIntState,
    closeMorePage: () -> Unit,
    openNestedMorePage: (MorePage) -> Unit,
    overlayStateHolder: SaveableStateHolder,
    guideOpen: MutableState<Boolean>,
    resumeConversationId: MutableState<String?>,
    resumeConversationMessageId: MutableState<Long?>,
    discoverFiltersOpen: MutableState<Boolean>,
) {
    // This is saved across recreation. The pages set it through their callback, and
    // MorePageContent gets the same holder, so a section picked on a page reaches the More pages.
    // null means no section was picked.
    val profileStartSection = rememberSaveable { mutableStateOf<String?>(null) }
    // The top bar's back arrow reads this holder. MorePageContent gets it too, so the More pages
    // can say whether a profile section is open.
    val profileSectionOpen = rememberSaveable { mutableStateOf(false) }
    // This holder is not saved. It is a counter that only the back arrow increments here, and the
    // holder goes to MorePageContent together with profileSectionOpen.
    val profileBackGeneration = remember { mutableIntStateOf(0) }
    // Each tap on Discover's filter action increments this counter, and PageContent receives the
    // plain Int. Every tap therefore delivers a new value (0, 1, 2, …). The counter is not saved,
    // so it starts at 0 again after recreation.
    val discoverFilterRequest = remember { mutableIntStateOf(0) }
    // PageContent writes this value back through its callback, and it is saved. The top bar shows
    // it as a badge only while Discover is the bar page.
    val discoverFilterCount = rememberSaveable { mutableIntStateOf(0) }
    // The pages and the More pages share this one lambda, so a favourite toggled in either place
    // gives the same confirm haptic before the store changes.
    val toggleFavorite: (Profile) -> Unit = { profile ->
        Haptics.confirm(hapticView)
        store.toggleFavorite(profile.id)
    }
    // "Homme" maps to "Femme" and back again. Any other value, the empty string included, gives
    // "", which PageContent receives as is.
    val oppositeGender = when (store.userGender) {
        "Homme" -> "Femme"
        "Femme" -> "Homme"
        else -> ""
    }
    // This value comes from the pager's current page, not from settledMain, so during a swipe it
    // can already name the page being approached. An index outside the entries falls back to HOME.
    // Only the bottom bar's tap handler reads it.
    val selectedMain = MainPage.entries.getOrElse(mainPager.currentPage) { MainPage.HOME }

    Box(modifier = Modifier.fillMaxSize().padding(padding)) {
        // MainPage.entries[index] has no fallback, so the pager's page count must not exceed the
        // number of entries.
        HorizontalPager(state = mainPager, modifier = Modifier.fillMaxSize()) { index ->
            val page = MainPage.entries[index]
            // A page counts as refreshing only when its key in pageOpened maps to true; a missing
            // key means not refreshing. The empty indicator means no spinner is drawn here, and a
            // pull calls refreshPage with that page.
            PullToRefreshBox(
                isRefreshing = pageOpened[page] == true,
                onRefresh = { refreshPage(page) },
                state = when (page) {
                    // Each page has its own PullToRefreshState, so the pull distance on one page
                    // does not carry over to another. The when has no else branch, so a new
                    // MainPage entry will not compile until it gets one here.
                    MainPage.HOME -> homeRefreshState
                    MainPage.DISCOVER -> discoverRefreshState
                    MainPage.COMPATIBILITY -> compatibilityRefreshState
                    MainPage.MESSAGES -> messagesRefreshState
                },
                modifier = Modifier.fillMaxSize(),
                indicator = {},
            ) {
                // The arguments are positional and must follow PageContent's parameter order
                // exactly. Several neighbours share the same lambda type, such as the Boolean
                // setters, so a swapped pair would still compile. The send-message lambda looks
                // the id up in AppData.profiles and does nothing when no profile has that id.
                PageContent(
                    page,
                    activeConversationCount,
                    { section -> profileStartSection.value = section },
                    morePage.value,
                    { target -> openNestedMorePage(target) },
                    { moreFromSpace.value = it },
                    { moreBackStack.value = it },
                    discoverRecommendationRound.intValue,
                    discoverFilterRequest.intValue,
                    { discoverFilterCount.intValue = it },
                    { discoverFiltersOpen.value = it },
                    { activeConversationId.value = it },
                    { activeConversationTargetMessageId.value = it },
                    conversations,
                    matchedIds,
                    likesShown,
                    unseenLikers,
                    newMatchCount,
                    likers,
                    weddingPlan,
                    store,
                    homeRefreshCount.intValue,
                    newMembers,
                    contactableProfileIds,
                    matchedProfiles,
                    discoverSearchOpen.value,
                    { discoverSearchOpen.value = it },
                    discoverNewMembersMode.value,
                    { discoverNewMembersMode.value = it },
                    { matchProfileId.value = it },
                    { selectedProfile.value = it },
                    oppositeGender,
                    sortedMatches,
                    pendingReplies,
                    messagesSearchOpen.value,
                    { messagesSearchOpen.value = it },
                    compatibleWithoutConversationCount,
                    allConversations,
                    // Discover fills the page; the other pages leave room for the top bar, and all
                    // but Compatibility for the bottom bar as well.
                    when (page) {
                        MainPage.DISCOVER -> Modifier.fillMaxSize()
                        MainPage.COMPATIBILITY -> Modifier.fillMaxSize().statusBarsPadding().padding(top = 62.dp)
                        else -> Modifier.fillMaxSize().statusBarsPadding().padding(top = 62.dp)
                            .navigationBarsPadding().padding(bottom = 80.dp)
                    },
                    homeProfiles,
                    matchContext,
                    suggestions,
                    likeProfile,
                    toggleFavorite,
                    { id -> AppData.profiles.firstOrNull { it.id == id }?.let(sendMessageTo) },
                    snackbar,
                    navigateMain,
                    homeListState,
                    discoverGridState,
                    compatibilityListState,
                    messagesListState,
                    discoverChrome,
                    compatChrome,
                    scope,
                    todayProfilesHidden,
                    openChatWith,
                    undoLabel,
                    { profileId -> conversationStarted(allConversations, conversations, profileId) },
                    { conversationId ->
                        mayDecideIncomingRequest(store, allConversations, contactableProfileIds, conversationId)
                    },
                )
            }
        }

        // The bars follow the settled page; Discover and Compatibility slide them with their
        // scroll-linked chrome. An open More page names itself in the top bar, which stays above
        // it with a back arrow; the tab's search and filter actions wait until it closes.
        val shownMore = morePage.value
        // barPage is null whenever a More page is open. That makes the first and third actions
        // null, sets the filter badge to 0 and sets hiddenFraction to 0, so both bars are shown
        // fully.
        val barPage = settledMain.takeIf { shownMore == null }
        // Because this is a lambda, the chrome values are read only when a bar calls it, not while
        // this function composes. On Discover the value comes from discoverChrome.hidden, on
        // Compatibility from compatChrome.lower, and every other case gives 0, which means fully
        // shown.
        val hiddenFraction: () -> Float = {
            when (barPage) {
                MainPage.DISCOVER -> discoverChrome.hidden
                MainPage.COMPATIBILITY -> compatChrome.lower
                else -> 0f
            }
        }
        // Its zIndex of 400 is above the bottom bar's 100, so the top bar draws over it and over
        // the pager wherever they meet.
        Box(modifier = Modifier.align(Alignment.TopCenter).statusBarsPadding().zIndex(400f)) {
            // The badge is hidden while the main chrome is hidden or Discover's filters are open.
            // The notification and profile actions do not depend on the page.
            AppTopBar(
                title = shownMore?.let { morePageLabel(it) } ?: mainPageLabel(settledMain),
                showBack = shownMore != null,
                // As system back: an open profile section closes first, then the More pages' stack.
                onBack = { if (profileSectionOpen.value) profileBackGeneration.intValue++ else closeMorePage() },
                onNotifications = { notificationsOpen.value = true },
                onProfile = openSpace,
                notificationCount = unreadNotificationCount,
                showBadge = !mainChromeHidden.value && !discoverFiltersOpen.value,
                firstAction = when (barPage) {
                    // Search opens only on Discover and Messages; Home and Compatibility get no
                    // first action.
                    MainPage.DISCOVER -> ({ discoverSearchOpen.value = true })
                    MainPage.MESSAGES -> ({ messagesSearchOpen.value = true })
                    else -> null
                },
                thirdAction = if (barPage == MainPage.DISCOVER) ({ discoverFilterRequest.intValue++ }) else null,
                hiddenFraction = hiddenFraction,
                badgeCount = if (barPage == MainPage.DISCOVER) discoverFilterCount.intValue else 0,
            )
        }
        // The highlight uses settledMain, but selectedIndex follows the drag. Between pages 1 and
        // 2 it gives 1.5, whether the pager reports page 1 with offset 0.5 or page 2 with offset
        // -0.5. The bar takes the larger of the two hidden fractions, so a chrome value of 0.3
        // with an offset of 0.8 gives 0.8. It is also not visible while the chrome is hidden, the
        // filters are open, or a conversation is shown over a More page.
        AppBottomBar(
            selected = settledMain,
            unreadCount = unreadConversationCount,
            showDot = unseenLikers > 0 || newMatchCount > 0,
            visible = !mainChromeHidden.value && !discoverFiltersOpen.value && !conversationOverMore,
            modifier = Modifier.align(Alignment.BottomCenter).navigationBarsPadding()
                .zIndex(100f),
            hiddenFraction = { maxOf(hiddenFraction(), bottomBarOffset.value) },
            selectedIndex = { mainPager.currentPage + mainPager.currentPageOffsetFraction },
            onSelect = { page ->
                // A tap on the page already shown refreshes it; another page is opened.
                if (page == selectedMain) refreshPage(page) else navigateMain(page)
            },
        )

        // SlideOverlay receives the More page currently held. MorePageContent is called with
        // positional arguments and returns a function that is then applied to the page. It shares
        // profileSectionOpen, profileBackGeneration and profileStartSection with the top bar and
        // the pages, so the back arrow and the page callbacks act on the same holders.
        SlideOverlay(
            morePage.value,
            300.0f,
            null,
            backState = overlayBackState,
        ) { page ->
            MorePageContent(
                store, profileSectionOpen, profileBackGeneration, closeMorePage, openNestedMorePage,
                overlayStateHolder, toggleFavorite, scope, guideOpen, moreFromSpace, profileStartSection, morePage,
                likeProfile, moreBackStack, resumeConversationId, activeConversationId,
                activeConversationTargetMessageId, resumeConversationMessageId, navigateMain, openChatWith,
                sortedMatches, allConversations, matchProfileId, selectedProfile, snackbar, conversations,
            )(page)
        }
    }
}
