/*
 * Draws a single page of the main horizontal pager. invoke turns the pager's page index into a
 * MainPage and wraps that page in a PullToRefreshBox. The box's refreshing flag comes from the
 * shared refreshing map, and a pull calls startRefresh. Inside the box it renders PageContent with
 * a modifier chosen for that page. Every other constructor value goes to PageContent unchanged
 * under the same name, so this class only reads its fields and never writes to the MutableState,
 * MutableIntState or SnapshotStateMap objects it carries.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.brarito.bonfoyer.data.Conversation
import com.brarito.bonfoyer.data.MainPage
import com.brarito.bonfoyer.data.Profile
import kotlinx.coroutines.CoroutineScope

/**
 * Holds everything PageContent needs for any of the four pages, so one instance can serve every
 * index. Lists, sets, counts and strings are fixed at construction. The MutableState,
 * MutableIntState and SnapshotStateMap fields are shared objects, so a change made through one of
 * them is seen by every other holder of the same object.
 */
internal class HorizontalPagerContent(
    private val homeRefreshState: PullToRefreshState,
    private val discoverRefreshState: PullToRefreshState,
    private val compatibilityRefreshState: PullToRefreshState,
    private val messagesRefreshState: PullToRefreshState,
    private val refreshing: SnapshotStateMap<MainPage, Boolean>,
    private val startRefresh: (MainPage) -> Unit,
    private val store: NativeStore,
    private val matchedIds: Set<String>,
    private val homeDaily: List<Profile>,
    private val homeListState: u.y_2,
    private val likersCount: Int,
    private val visibleLikers: List<Profile>,
    private val activeConversationCount: Int,
    private val newLikersCount: Int,
    private val newMatchesCount: Int,
    private val contactableProfileIds: Set<String>,
    private val likeProfile: (Profile) -> Unit,
    private val navigateMain: (MainPage) -> Unit,
    private val morePage: MutableState<MainPage>,
    private val scope: CoroutineScope,
    private val dailyProfilesHiddenMessage: String,
    private val undoLabel: String,
    private val profileStartSection: MutableState<Boolean>,
    private val toggleFavorite: (String) -> Unit,
    private val weddingPlan: String,
    private val matchEntries: List<MatchEntry>,
    private val pendingReplies: List<PendingReply>,
    private val allConversations: List<Conversation>,
    private val openChatWith: (String) -> Unit,
    private val matchProfileId: MutableState<String?>,
    private val moreFromSpace: MutableState<Boolean>,
    private val moreBackStack: MutableState<Boolean>,
    private val homeNewMembers: List<Profile>,
    private val discoverNewMembersMode: MutableState<Boolean>,
    private val discoverProfiles: List<Profile>,
    private val discoverGridState: v.F_2,
    private val discoverChrome: DiscoverChromeState,
    private val discoverSearchOpen: MutableState<Boolean>,
    private val matchContext: MatchContext,
    private val sendMessageTo: (String) -> Unit,
    private val compatibilityListState: u.y_2,
    private val compatChrome: DiscoverChromeState,
    private val conversations: SnapshotStateMap<String, Conversation>,
    private val messagesListState: u.y_2,
    private val activeConversationId: MutableState<String?>,
    private val activeConversationTargetMessageId: MutableState<String?>,
    private val matchRowProfiles: List<Profile>,
    private val waitingCompatibleCount: Int,
    private val messagesSearchOpen: MutableState<Boolean>,
    private val homeProfilesVersion: MutableIntState,
    private val snackbar: M.k4_2,
    private val selectedProfile: MutableState<Profile?>,
    private val discoverSeed: MutableIntState,
    private val discoverFilterRequest: MutableIntState,
    private val discoverFilterCount: MutableIntState,
    private val discoverFiltersOpen: MutableState<Boolean>,
    private val oppositeGender: String,
) {

    // Composes the page at index. The empty indicator lambda means no indicator is drawn from this
    // box, yet a pull still calls startRefresh with the page being drawn, and isRefreshing follows
    // that page's entry in refreshing.
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(pagerScope: PagerScope, index: Int) {
        // MainPage has exactly the four entries handled by the exhaustive when below, so index
        // must be 0 to 3; any other value throws IndexOutOfBoundsException before anything is
        // composed. Lookup follows the enum's declaration order, so reordering MainPage changes
        // which page each index shows.
        val page = MainPage.entries[index]
        // A missing key gives null, and null == true is false, so a page counts as refreshing only
        // after true has been stored for it.
        PullToRefreshBox(
            isRefreshing = refreshing.get(page) == true,
            onRefresh = { startRefresh(page) },
            state = when (page) {
                // Each page keeps its own PullToRefreshState, so a pull in progress on one page
                // does not carry over to another. The when has no else branch, so a new MainPage
                // entry stops this from compiling until it is given a state here.
                MainPage.HOME -> homeRefreshState
                MainPage.DISCOVER -> discoverRefreshState
                MainPage.COMPATIBILITY -> compatibilityRefreshState
                MainPage.MESSAGES -> messagesRefreshState
            },
            modifier = androidx.compose.foundation.layout.c_2.d(1f),
            indicator = {},
        ) {
            // Only modifier and page are worked out here; every other argument is a constructor
            // field passed through one to one, so a new PageContent parameter needs both a new
            // field and a new line here.
            PageContent(
                    // Discover fills the page; the other pages leave room at the top, and all but
                    // Compatibility at the bottom as well
                    modifier = when (page) {
                        // Discover gets only the bare c_2.d(1f) call, with neither of the a_2.p
                        // calls the other branches add.
                        MainPage.DISCOVER -> androidx.compose.foundation.layout.c_2.d(1f)
                        // Compatibility uses the same inner chain as the default branch, with 62f
                        // as the second of the four values, but skips the outer t.c_2.j wrap and
                        // its 80f value. For example, Home and Messages go through both a_2.p
                        // calls while Compatibility goes through only one.
                        MainPage.COMPATIBILITY -> androidx.compose.foundation.layout.a_2.p(
                            t.c_2.k(androidx.compose.foundation.layout.c_2.d(1f)),
                            0f, 62f, 0f, 0f, 13
                        )
                        else -> androidx.compose.foundation.layout.a_2.p(
                            t.c_2.j(
                                androidx.compose.foundation.layout.a_2.p(
                                    t.c_2.k(androidx.compose.foundation.layout.c_2.d(1f)),
                                    0f, 62f, 0f, 0f, 13
                                )
                            ),
                            0f, 0f, 0f, 80f, 7
                        )
                    },
                    page = page,
                    store = store,
                    matchedIds = matchedIds,
                    homeDaily = homeDaily,
                    homeListState = homeListState,
                    likersCount = likersCount,
                    visibleLikers = visibleLikers,
                    activeConversationCount = activeConversationCount,
                    newLikersCount = newLikersCount,
                    newMatchesCount = newMatchesCount,
                    contactableProfileIds = contactableProfileIds,
                    likeProfile = likeProfile,
                    navigateMain = navigateMain,
                    morePage = morePage,
                    scope = scope,
                    dailyProfilesHiddenMessage = dailyProfilesHiddenMessage,
                    undoLabel = undoLabel,
                    profileStartSection = profileStartSection,
                    toggleFavorite = toggleFavorite,
                    weddingPlan = weddingPlan,
                    matchEntries = matchEntries,
                    pendingReplies = pendingReplies,
                    allConversations = allConversations,
                    openChatWith = openChatWith,
                    matchProfileId = matchProfileId,
                    moreFromSpace = moreFromSpace,
                    moreBackStack = moreBackStack,
                    homeNewMembers = homeNewMembers,
                    discoverNewMembersMode = discoverNewMembersMode,
                    discoverProfiles = discoverProfiles,
                    discoverGridState = discoverGridState,
                    discoverChrome = discoverChrome,
                    discoverSearchOpen = discoverSearchOpen,
                    matchContext = matchContext,
                    sendMessageTo = sendMessageTo,
                    compatibilityListState = compatibilityListState,
                    compatChrome = compatChrome,
                    conversations = conversations,
                    messagesListState = messagesListState,
                    activeConversationId = activeConversationId,
                    activeConversationTargetMessageId = activeConversationTargetMessageId,
                    matchRowProfiles = matchRowProfiles,
                    waitingCompatibleCount = waitingCompatibleCount,
                    messagesSearchOpen = messagesSearchOpen,
                    homeProfilesVersion = homeProfilesVersion,
                    snackbar = snackbar,
                    selectedProfile = selectedProfile,
                    discoverSeed = discoverSeed,
                    discoverFilterRequest = discoverFilterRequest,
                    discoverFilterCount = discoverFilterCount,
                    discoverFiltersOpen = discoverFiltersOpen,
                    oppositeGender = oppositeGender,
                )
        }
    }
}
