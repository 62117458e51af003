/*
 * Renders one page of the main pager. Each call maps the pager index to a MainPage, builds that
 * page's body from the values captured in the constructor, and hands it to i_2.a together with the
 * page's refresh flag and refresh callback. All screen state, list states and delegates are
 * captured once and passed unchanged to PageContentLambda, so this class only decides layout and
 * refresh wiring. The refreshing map is shared by all pages and is read per page on every call.
 */
package com.brarito.bonfoyer

import M.k4
import O.i_2
import O.r_2
import Q.Y_2
import Q.b0_2
import Q3.B_2
import Y.b_2
import a0.w_2
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2
import c0.q_2
import com.brarito.bonfoyer.data.Conversation
import com.brarito.bonfoyer.data.MainPage
import com.brarito.bonfoyer.data.Profile
import u.y_2
import v.D_2

/**
 * Pager sayfa içeriği: sayfaya göre modifier seçer, içeriği [PageContentLambda]
 * ile kurar ve sayfanın kendi yenileme durumuyla yenilemeli kutuya sarar.
 */
internal class PagerContentLambda(
    private val homeRefreshState: r_2,
    private val discoverRefreshState: r_2,
    private val compatibilityRefreshState: r_2,
    private val messagesRefreshState: r_2,
    private val refreshing: w_2<MainPage, Boolean>,
    private val startRefresh: Function1<MainPage, Unit>,
    private val store: NativeStore,
    private val matchedIds: Set<String>,
    private val homeDaily: List<Profile>,
    private val homeListState: y_2,
    private val likersCount: Int,
    private val visibleLikers: List<Profile>,
    private val activeConversationCount: Int,
    private val newLikersCount: Int,
    private val newMatchesCount: Int,
    private val contactableProfileIds: Set<String>,
    private val likeProfile: Function1<Profile?, Unit>,
    private val navigateMain: Function1<MainPage, Unit>,
    private val morePageDelegate: b0_2<MorePage>,
    private val scope: B_2,
    private val dailyProfilesHiddenMessage: String,
    private val undoLabel: String,
    private val profileStartSectionDelegate: b0_2<ProfileStartSection>,
    private val toggleFavorite: Function1<String, Unit>,
    private val weddingPlan: String,
    private val matchEntries: List<MatchEntry>,
    private val pendingReplies: List<PendingReply>,
    private val allConversations: List<Conversation>,
    private val openChatWith: Function1<String, Unit>,
    private val matchProfileIdDelegate: b0_2<String?>,
    private val moreFromSpaceDelegate: b0_2<Space?>,
    private val moreBackStackDelegate: b0_2<List<MorePage?>>,
    private val homeNewMembers: List<Profile>,
    private val discoverNewMembersModeDelegate: b0_2<Boolean>,
    private val discoverProfiles: List<Profile>,
    private val discoverGridState: D_2,
    private val discoverChrome: DiscoverChromeState,
    private val discoverSearchOpenDelegate: b0_2<Boolean>,
    private val matchContext: MatchContext,
    private val sendMessageTo: Function1<String, Unit>,
    private val compatibilityListState: y_2,
    private val compatChrome: DiscoverChromeState,
    private val conversations: w_2<Conversation, Boolean>,
    private val messagesListState: y_2,
    private val activeConversationIdDelegate: b0_2<String?>,
    private val activeConversationTargetMessageIdDelegate: b0_2<String?>,
    private val matchRowProfiles: List<Profile>,
    private val waitingCompatibleCount: Int,
    private val messagesSearchOpenDelegate: b0_2<Boolean>,
    private val homeProfilesVersionDelegate: Y_2,
    private val snackbar: k4,
    private val selectedProfileDelegate: b0_2<Profile?>,
    private val discoverSeedDelegate: Y_2,
    private val discoverFilterRequestDelegate: Y_2,
    private val discoverFilterCountDelegate: Y_2,
    private val discoverFiltersOpenDelegate: b0_2<Boolean>,
    private val oppositeGender: String,
) : Function4<x.y_2, Int, Q.m_2?, Int, Unit> {

    // p2 is the page index and p3 the composer that every composable call below receives.
    override fun invoke(p1: x.y_2, p2: Int, p3: Q.m_2?, p4: Int) {
        // MainPage.entries is in declaration order, so p2 must lie within the number of entries;
        // an index outside it throws IndexOutOfBoundsException instead of falling back to some
        // page.
        val page = MainPage.entries[p2]
        // Three layouts: DISCOVER gets only c_2.d(1f); COMPATIBILITY wraps that in t.c_2.k and
        // a_2.p with 62f as the second value; every other page takes the else branch, which nests
        // the COMPATIBILITY chain inside t.c_2.j and a further a_2.p with 80f as the fourth value.
        val modifier: q_2 =
            if (page == MainPage.DISCOVER) {
                c_2.d(1f)
            } else if (page == MainPage.COMPATIBILITY) {
                a_2.p(
                    t.c_2.k(c_2.d(1f)),
                    0f, 62f, 0f, 0f, 13,
                )
            } else {
                a_2.p(
                    t.c_2.j(
                        a_2.p(
                            t.c_2.k(c_2.d(1f)),
                            0f, 62f, 0f, 0f, 13,
                        )
                    ),
                    0f, 0f, 0f, 80f, 7,
                )
            }
        // The page body is built before the refresh wiring, and it reaches i_2.a only in wrapped
        // form through ConditionalPageLambda; every captured field is forwarded by name, so a new
        // field here must also be added to PageContentLambda.
        val content = b_2.b(
            -1232425430,
            PageContentLambda(
                modifier = modifier,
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
                morePageDelegate = morePageDelegate,
                scope = scope,
                dailyProfilesHiddenMessage = dailyProfilesHiddenMessage,
                undoLabel = undoLabel,
                profileStartSectionDelegate = profileStartSectionDelegate,
                toggleFavorite = toggleFavorite,
                weddingPlan = weddingPlan,
                matchEntries = matchEntries,
                pendingReplies = pendingReplies,
                allConversations = allConversations,
                openChatWith = openChatWith,
                matchProfileIdDelegate = matchProfileIdDelegate,
                moreFromSpaceDelegate = moreFromSpaceDelegate,
                moreBackStackDelegate = moreBackStackDelegate,
                homeNewMembers = homeNewMembers,
                discoverNewMembersModeDelegate = discoverNewMembersModeDelegate,
                discoverProfiles = discoverProfiles,
                discoverGridState = discoverGridState,
                discoverChrome = discoverChrome,
                discoverSearchOpenDelegate = discoverSearchOpenDelegate,
                matchContext = matchContext,
                sendMessageTo = sendMessageTo,
                compatibilityListState = compatibilityListState,
                compatChrome = compatChrome,
                conversations = conversations,
                messagesListState = messagesListState,
                activeConversationIdDelegate = activeConversationIdDelegate,
                activeConversationTargetMessageIdDelegate = activeConversationTargetMessageIdDelegate,
                matchRowProfiles = matchRowProfiles,
                waitingCompatibleCount = waitingCompatibleCount,
                messagesSearchOpenDelegate = messagesSearchOpenDelegate,
                homeProfilesVersionDelegate = homeProfilesVersionDelegate,
                snackbar = snackbar,
                selectedProfileDelegate = selectedProfileDelegate,
                discoverSeedDelegate = discoverSeedDelegate,
                discoverFilterRequestDelegate = discoverFilterRequestDelegate,
                discoverFilterCountDelegate = discoverFilterCountDelegate,
                discoverFiltersOpenDelegate = discoverFiltersOpenDelegate,
                oppositeGender = oppositeGender,
            ),
            p3,
        )

        // The when is exhaustive over the MainPage entries, so adding an entry stops this from
        // compiling until the new page gets its own refresh state.
        val current = when (page) {
            MainPage.HOME -> homeRefreshState
            MainPage.DISCOVER -> discoverRefreshState
            MainPage.COMPATIBILITY -> compatibilityRefreshState
            MainPage.MESSAGES -> messagesRefreshState
        }
        // A page missing from the refreshing map counts as not refreshing, as does a stored false;
        // only a stored true makes isRefreshing true.
        val isRefreshing = refreshing.get(page) == true
        val modifier2 = c_2.d(1f)
        val composer = p3 as Q.q_2
        // U here and p(false) below enclose the caching of the refresh action, with no early
        // return between them.
        composer.U(-34326646)
        // The non-short-circuit or makes both f checks, for startRefresh and for page, run on
        // every call rather than stopping at the first true.
        val changed = composer.f(startRefresh) or composer.f(page)
        var refreshAction = composer.K()
        // The lambda is rebuilt and stored through e0 only when a check reported true or K
        // returned the sentinel Q.l_2.a; otherwise the object from K is reused, so the callback
        // keeps the page it captured when it was last stored.
        if (changed || refreshAction == Q.l_2.a) {
            refreshAction = { startRefresh.invoke(page) }
            composer.e0(refreshAction)
        }
        composer.p(false)
        // Arguments in order: the refresh flag, the cached action cast to a no-argument function,
        // a fresh c_2.d(1f) modifier, this page's refresh state, null, a shared singleton lambda,
        // and the wrapped body; the trailing integers are passed as they stand.
        i_2.a(
            isRefreshing,
            refreshAction as () -> Unit,
            modifier2,
            current,
            null,
            `ComposableSingletons$BonFoyerAppKt`.INSTANCE.`getLambda_8$app_release`(),
            b_2.b(481406546, ConditionalPageLambda(content), composer),
            composer,
            1769856,
            16,
        )
    }
}
