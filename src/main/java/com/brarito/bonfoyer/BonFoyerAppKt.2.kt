/*
 * Runs the signed-in app screen from one composable (the account gate signs in). It
 * recomputes badge counts, match entries, recommendations and notification sets from the store,
 * AppData and the server directories on each recomposition. Navigation is held in saveable state:
 * the pager page, a More page with its own back stack, the open conversation, the open profile and
 * the overlay flags. Lambdas defined here change that state and are passed to MainPagesContent and
 * the slide-over panels. LaunchedEffects react to version and flag changes to sync chat history,
 * play sounds, route push taps, expire exclusivity and schedule coach tips. Overlays are stacked
 * in one Box in a fixed order, with the snackbar host drawn last.
 */
package com.brarito.bonfoyer

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import coil.imageLoader
import coil.request.ImageRequest
import com.brarito.bonfoyer.data.AppData
import com.brarito.bonfoyer.data.ChatMessage
import com.brarito.bonfoyer.data.Conversation
import com.brarito.bonfoyer.data.MainPage
import com.brarito.bonfoyer.data.MorePage
import com.brarito.bonfoyer.data.Profile
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BonFoyerAppContent(store: NativeStore) {
    ObserveOwnProfileVisibility(store)
    val scope = rememberCoroutineScope()
    // Completion is recomputed on every recomposition and drives the effect below through its key.
    val completionNow = profileCompletion(store)
    // Starts at -1 so the first recorded value after loading becomes a baseline and is never
    // celebrated.
    val lastCompletion = rememberSaveable { mutableIntStateOf(-1) }
    val profileReady = store.profileLoadedOnce
    val profileDoneTitle = tr("Ton profil est complet \u2b50", "Your profile is complete \u2b50")
    val profileDoneSubtitle = tr("Tu recevras plus de J\u2019aime.", "You will get more likes.")
    // Celebrates only a live transition to full completion. Example: the stored value is 80 and
    // completion becomes 100, so 80 < 100 triggers the celebration. Reopening the app already at
    // 100 records 100 without celebrating, because the stored value is still -1.
    LaunchedEffect(completionNow, profileReady) {
        // Waits until the profile has loaded once, so a completion computed from not-yet-loaded
        // fields is not taken as the baseline.
        if (!profileReady) return@LaunchedEffect
        if (lastCompletion.intValue >= 0 && completionNow >= 100 && lastCompletion.intValue < 100) {
            Celebrations.show(profileDoneTitle, profileDoneSubtitle)
        }
        if (completionNow >= 100) {
            // The reward call runs on every pass where completion is at least 100, not just on the
            // transition.
            store.grantCompletionReward()
        }
        lastCompletion.intValue = completionNow
    }

    // showSnackbar suspends until the snackbar is dismissed, so messages from AppFeedback appear
    // one at a time, in arrival order.
    val snackbar = remember { SnackbarHostState() }
    LaunchedEffect(Unit) {
        AppFeedback.messages.collect { snackbar.showSnackbar(it) }
    }

    // The page count equals the number of MainPage entries, so a page index is a MainPage ordinal;
    // navigateMain and the getOrElse lookups below depend on this.
    val mainPager = rememberPagerState { MainPage.entries.size }
    val mainChromeHidden = remember { mutableStateOf(false) }
    val discoverFiltersOpen = rememberSaveable { mutableStateOf(false) }

    // Warm the image cache with the first profile photos
    val preloadContext = LocalContext.current
    // Waits 300 ms after the logged-in screen first composes, then enqueues up to 30 photo
    // requests at 600×600. enqueue does not wait for the result, so the loop ends at once and the
    // loader fetches in the background.
    LaunchedEffect(Unit) {
        delay(300L)
        val loader = preloadContext.imageLoader
        for (profile in AppData.profiles.take(30)) {
            loader.enqueue(
                ImageRequest.Builder(preloadContext)
                    .data(profile.photo)
                    .size(600, 600)
                    .build(),
            )
        }
    }
    LaunchedEffect(Unit) {
        // Keyed on Unit, so presence is recorded once each time the logged-in branch enters
        // composition.
        store.recordPresence(todayDayNumber())
    }

    val matchContext = rememberMatchContext(store)
    // Maps a page to its ordinal and asks the pager to jump there on its next layout pass, with no
    // animation.
    val navigateMain: (MainPage) -> Unit = { page -> mainPager.requestScrollToPage(page.ordinal) }
    val bottomBarOffset = remember { Animatable(0.0f) }
    // Per-page counters; bumping one changes the key of that page's remembered list state below,
    // so a fresh state is created and the page starts again at the top.
    val pageResetKeys = remember { mutableStateMapOf<MainPage, Int>() }
    // Example: pageResetKeys[HOME] goes from null to 1, the remember key changes, and a new
    // LazyListState at index 0 replaces the old one.
    val homeListState = remember(pageResetKeys[MainPage.HOME]) { LazyListState() }
    val discoverGridState = remember(pageResetKeys[MainPage.DISCOVER]) { LazyGridState() }
    val compatibilityListState = remember(pageResetKeys[MainPage.COMPATIBILITY]) { LazyListState() }
    val messagesListState = remember(pageResetKeys[MainPage.MESSAGES]) { LazyListState() }
    // Holds saved UI state for More pages under each page's enum name; the five-minute loop below
    // drops an entry with removeState.
    val overlayStateHolder = rememberSaveableStateHolder()
    val homeRefreshState = rememberPullToRefreshState()
    val discoverRefreshState = rememberPullToRefreshState()
    val compatibilityRefreshState = rememberPullToRefreshState()
    val messagesRefreshState = rememberPullToRefreshState()

    // Id of the conversation shown in the slide-over chat; a "request-draft-<profileId>" value
    // stands for a request being written before any server conversation exists.
    val activeConversationId = rememberSaveable { mutableStateOf<String?>(null) }
    // Message to scroll to when the conversation opens; it is cleared each time a conversation is
    // opened normally.
    val activeConversationTargetMessageId = rememberSaveable { mutableStateOf<Long?>(null) }
    val morePage = rememberSaveable { mutableStateOf<MorePage?>(null) }
    // Pages to return to when a nested More page closes; the last element is the next one to show.
    val moreBackStack = rememberSaveable { mutableStateOf<List<MorePage>>(emptyList()) }
    // A conversation parked while a More page was opened from it; closeMorePage reopens it once
    // the More back stack is empty.
    val resumeConversationId = rememberSaveable { mutableStateOf<String?>(null) }
    val resumeConversationMessageId = rememberSaveable { mutableStateOf<Long?>(null) }
    val moreFromSpace = rememberSaveable { mutableStateOf(false) }

    // Pops one More page if the stack has any. When the stack is empty it closes More entirely and
    // reopens a parked conversation at its saved message. Example: a chat opens a profile page,
    // which parks the chat id; back from that page finds an empty stack and shows the chat again.
    val closeMorePage: () -> Unit = {
        val stack = moreBackStack.value
        if (stack.isNotEmpty()) {
            morePage.value = stack.last()
            moreBackStack.value = stack.dropLast(1)
        } else {
            morePage.value = null
            moreFromSpace.value = false
            val resumeId = resumeConversationId.value
            if (resumeId != null) {
                activeConversationId.value = resumeId
                activeConversationTargetMessageId.value = resumeConversationMessageId.value
                resumeConversationId.value = null
                resumeConversationMessageId.value = null
            }
        }
    }
    // Opens the Space page on a fresh back stack and flags that More was entered through Space.
    val openSpace: () -> Unit = {
        moreFromSpace.value = true
        moreBackStack.value = emptyList()
        morePage.value = MorePage.SPACE
    }
    // Pushes the current More page, if any, before switching, so back returns to it; opening from
    // no page leaves the stack unchanged.
    val openNestedMorePage: (MorePage) -> Unit = { page ->
        morePage.value?.let { moreBackStack.value = moreBackStack.value + it }
        morePage.value = page
    }

    val dailyProfilesHiddenUndo = rememberSaveable { mutableStateOf(false) }
    val messagesFilter = rememberSaveable { mutableStateOf(false) }
    val messagesTab = rememberSaveable { mutableIntStateOf(0) }
    val selectedProfile = remember { mutableStateOf<Profile?>(null) }
    val exclusiveProposalTargetId = rememberSaveable { mutableStateOf<String?>(null) }
    val notificationsOpen = rememberSaveable { mutableStateOf(false) }
    val aiAdvisorOpen = rememberSaveable { mutableStateOf(false) }
    val lastBackPressAt = remember { mutableStateOf(0L) }
    // The guide starts open only for a store that has not recorded it as seen; markGuideSeen in
    // GuideOverlay's callback closes it for good.
    val guideOpen = rememberSaveable { mutableStateOf(!store.guideSeen) }
    // Each chrome state holds scroll-linked offsets; a value of 0 means fully shown, and the tab
    // bar uses 0.5 as its cutoff.
    val discoverChrome = remember { DiscoverChromeState() }
    val compatChrome = remember { DiscoverChromeState() }
    val discoverSearchOpen = rememberSaveable { mutableStateOf(false) }
    val discoverSeenCount = remember { mutableIntStateOf(0) }
    val compatibilitySeenCount = remember { mutableIntStateOf(0) }
    val messagesSearchOpen = rememberSaveable { mutableStateOf(false) }
    val matchProfileId = rememberSaveable { mutableStateOf<String?>(null) }
    val requestQuotaDialog = rememberSaveable { mutableStateOf(false) }
    val greetResetKey = remember { mutableIntStateOf(0) }
    val discoverRefreshCount = rememberSaveable { mutableIntStateOf(0) }
    // Every page starts as not yet opened; refreshPage sets the flag for the page it refreshes.
    val pageOpened = remember {
        mutableStateMapOf<MainPage, Boolean>().apply {
            for (page in MainPage.entries) put(page, false)
        }
    }

    val data = AppData
    val homeSuggestions = data.homeSuggestions
    val suggestions = data.suggestions
    val preferredGender = store.preferredGender
    // Profiles the user may contact: only the other gender and only where countryAllows passes. A
    // user gender other than exactly "Homme" or "Femme" yields an empty set, which makes every
    // contactability check below fail. LinkedHashSet keeps AppData order.
    val contactableProfileIds: Set<String> = remember(
        store.userGender,
        store.communityCountry,
        store.blockedProfiles,
        MemberDirectory.version,
    ) {
        if (store.userGender != "Homme" && store.userGender != "Femme") {
            emptySet()
        } else {
            data.profiles
                .filter { it.gender != store.userGender && store.countryAllows(it) }
                .mapTo(LinkedHashSet()) { it.id }
        }
    }
    // Stored contacts are narrowed to profiles that are still contactable, so filters or directory
    // changes hide contacts without deleting them.
    val contactIds = remember(store.contacts, contactableProfileIds) {
        store.contacts.intersect(contactableProfileIds)
    }

    val homeRefreshCount = rememberSaveable { mutableIntStateOf(0) }
    val discoverShuffleSeed = rememberSaveable { mutableIntStateOf(0) }
    val discoverRecommendationRound = rememberSaveable { mutableIntStateOf(0) }
    // Marks the page as opened. Discover gets a new shuffle seed and recommendation round, shows
    // its chrome again and scrolls its grid to the top; every other page bumps homeRefreshCount.
    // In both cases a server refresh is asked for when a server connection exists.
    val refreshPage: (MainPage) -> Unit = { page ->
        pageOpened[page] = true
        when (page) {
            MainPage.DISCOVER -> {
                discoverShuffleSeed.intValue++
                discoverRecommendationRound.intValue++
                discoverChrome.hidden = 0.0f
                scope.launch { discoverGridState.scrollToItem(0) }
            }
            else -> homeRefreshCount.intValue++
        }
        store.serverSocial?.refresh()
    }

    // Seeded from AppData's sample conversations, then overwritten per id by saved history, since
    // putAll replaces existing keys. It has no remember key, so it is built once for the life of
    // this composition.
    val conversations = remember {
        mutableStateMapOf<String, List<ChatMessage>>().apply {
            for (conversation in AppData.conversations) {
                put(conversation.id, conversation.messages)
            }
            putAll(store.loadChatHistory())
        }
    }
    LaunchedEffect(conversations) {
        // snapshotFlow emits a fresh immutable copy each time the map changes, and every copy is
        // handed to saveChatHistory.
        snapshotFlow { conversations.toMap() }.collect { store.saveChatHistory(it) }
    }
    // Rebuilds each server conversation from ChatDirectory without messages the user hid; hidden
    // entries are keyed "conversationId|messageId".
    LaunchedEffect(ChatDirectory.version, store.hiddenServerMessages) {
        for ((key, value) in ChatDirectory.messages) {
            val visible = value.filter { !store.hiddenServerMessages.contains(key + "|" + it.id) }
            // Writes only when the list really differs, so an unchanged server list does not
            // change the map and trigger another history save.
            if (conversations[key] != visible) {
                conversations[key] = visible
            }
        }
    }

    val suspiciousText = tr(
        "Mon t\u00e9l\u00e9phone est g\u00e2t\u00e9\u2026 Tu peux m\u2019envoyer 10 000 F par Orange Money ? Je te rembourse vite.",
        "My phone is broken\u2026 Can you send me 10,000 F by Orange Money? I\u2019ll pay you back soon.",
    )
    // Injects one incoming sample message, with the next free message id, into the first
    // contactable conversation that is not a request. The flag is cleared whether or not such a
    // conversation exists, so the effect runs once per request.
    LaunchedEffect(store.suspiciousMessageDemoRequested) {
        if (store.suspiciousMessageDemoRequested) {
            val conversation = AppData.conversations.firstOrNull {
                contactableProfileIds.contains(it.profileId) && !it.requested
            }
            if (conversation != null) {
                val messages = conversations[conversation.id] ?: emptyList()
                val id = allocateChatMessageIds(messages, 1).first()
                val time = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
                conversations[conversation.id] =
                    messages + ChatMessage(id, false, suspiciousText, time, System.currentTimeMillis())
            }
            store.suspiciousMessageDemoRequested = false
        }
    }

    // Falls back to HOME if the pager ever reports an index beyond the enum.
    val selectedMain = MainPage.entries.getOrElse(mainPager.currentPage) { MainPage.HOME }
    val discoverNewMembersMode = rememberSaveable { mutableStateOf(false) }
    // Leaving Discover always turns off its new-members mode.
    LaunchedEffect(selectedMain) {
        if (selectedMain != MainPage.DISCOVER) {
            discoverNewMembersMode.value = false
        }
    }
    // Keyed on a Boolean, so the refresh restarts only on entering or leaving Messages, not on
    // every page change.
    LaunchedEffect(selectedMain == MainPage.MESSAGES) {
        if (selectedMain == MainPage.MESSAGES) {
            store.serverSocial?.chat?.refreshNow()
        }
    }
    // Pages that are not showing get their chrome offsets reset, so they come back with chrome
    // visible.
    LaunchedEffect(selectedMain) {
        if (selectedMain != MainPage.DISCOVER) {
            discoverChrome.hidden = 0.0f
            discoverChrome.lower = 0.0f
        }
        if (selectedMain != MainPage.COMPATIBILITY) {
            compatChrome.lower = 0.0f
        }
    }
    // settledPage only changes once a swipe ends, unlike currentPage, which changes mid-drag; the
    // tab bar and tips use it so they do not flicker during a swipe.
    val settledMain = MainPage.entries.getOrElse(mainPager.settledPage) { selectedMain }

    val lifecycleOwner = LocalLifecycleOwner.current
    val appInBackgroundSince = remember { mutableLongStateOf(0L) }
    val appResumedAt = remember { mutableLongStateOf(0L) }
    // Records the time of each stop and start; the observer is removed when the lifecycle owner
    // changes or this leaves composition.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_STOP -> appInBackgroundSince.longValue = System.currentTimeMillis()
                Lifecycle.Event.ON_START -> appResumedAt.longValue = System.currentTimeMillis()
                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // Bumps the page's reset key, which recreates its list state; Discover also gets its chrome
    // shown and a new recommendation round.
    val resetPage: (MainPage) -> Unit = { page ->
        pageResetKeys[page] = (pageResetKeys[page] ?: 0) + 1
        if (page == MainPage.DISCOVER) {
            discoverChrome.hidden = 0.0f
            discoverChrome.lower = 0.0f
            discoverRecommendationRound.intValue++
        }
    }
    // True from ON_STOP until the next ON_START; both start at 0, so a freshly composed screen
    // counts as in the foreground.
    val inBackground = appInBackgroundSince.longValue > appResumedAt.longValue

    // Pages left alone for five minutes start over
    for (page in MainPage.entries) {
        val visible = page == selectedMain && !inBackground
        LaunchedEffect(page, visible) {
            if (visible) return@LaunchedEffect
            delay(300000L)
            resetPage(page)
        }
    }
    // On return to the foreground, resets the current page if the app was stopped more than five
    // minutes. Example: stopped at t and started at t + 360000 ms, and 360000 > 300000 resets it.
    // The > 0 check skips the first start, before any stop.
    LaunchedEffect(appResumedAt.longValue) {
        if (appInBackgroundSince.longValue > 0L &&
            appResumedAt.longValue - appInBackgroundSince.longValue > 300000L
        ) {
            resetPage(selectedMain)
        }
    }
    // Saved state of a More page that has not been shown for five minutes is dropped; the recheck
    // after the delay keeps the page if it is on screen again.
    for (page in MorePage.entries) {
        val shownNow = morePage.value == page && !inBackground
        LaunchedEffect(page, shownNow) {
            if (shownNow) return@LaunchedEffect
            delay(300000L)
            if (morePage.value != page) {
                overlayStateHolder.removeState(page.name)
            }
        }
    }

    // Counts conversations with unread content: contactable, not archived or deleted, not a
    // declined request (accepted requests always count), and either unread or manually marked
    // unread. A marked conversation counts as at least 1, even when its own unread count is 0.
    val unreadConversationCount = localConversationCatalog(AppData.conversations, store.startedChats)
        .filter { contactableProfileIds.contains(it.profileId) }
        .count { conversation ->
            !store.archivedConversations.contains(conversation.id) &&
                !store.deletedConversations.contains(conversation.id) &&
                (!conversation.requested ||
                    store.acceptedMessageRequests.contains(conversation.id) ||
                    !store.declinedMessageRequests.contains(conversation.id)) &&
                (!store.readConversations.contains(conversation.id) ||
                    store.markedUnreadConversations.contains(conversation.id)) &&
                maxOf(
                    conversation.unread,
                    if (store.markedUnreadConversations.contains(conversation.id)) 1 else 0,
                ) > 0
        }

    val exitHint = tr("Appuie encore pour quitter", "Press again to exit")
    tr("Profil masqu\u00e9", "Profile hidden")
    val undoLabel = tr("Annuler", "Undo")
    // Wraps unlockPlanLabel as a function value for ConversationPanel.
    val unlockPlanFor: (String) -> String = { feature -> unlockPlanLabel(feature) }
    val exchangeSentMessage = tr("Demande d\u2019\u00e9change envoy\u00e9e", "Exchange request sent")
    val todayProfilesHidden = tr("Profils du jour masqu\u00e9s", "Today\u2019s profiles hidden")
    val weekPlan = premiumWeekPlan()
    val weddingPlan = tr("3 photos de mariage IA \u2014 500 F", "3 AI wedding photos \u2014 500 F")
    val weddingShareLine = tr(
        "Imagin\u00e9s en tenue de mariage avec Bon Foyer, l\u2019app des rencontres s\u00e9rieuses au Burkina.",
        "Pictured in wedding attire with Bon Foyer, the app for serious relationships in Burkina.",
    )
    tr(
        "Accord re\u00e7u : la P\u00e9riode exclusive peut maintenant \u00eatre activ\u00e9e.",
        "Agreement received: the Exclusive period can now be activated.",
    )
    val exclusiveEndedMessage = tr(
        "La P\u00e9riode exclusive est termin\u00e9e. Ton profil reste masqu\u00e9 jusqu\u2019\u00e0 ton choix.",
        "The Exclusive period has ended. Your profile stays hidden until you choose otherwise.",
    )
    LaunchedEffect(store.exclusiveStatus, store.exclusiveProfileId) {
        if (store.exclusiveStatus == "pending" && !store.exclusiveProfileId.isBlank()) {
            delay(3000L)
            store.acceptExclusiveForTest(store.exclusiveProfileId)
        }
    }
    val exclusiveEndingMessage = tr(
        "Ta p\u00e9riode exclusive se termine bient\u00f4t. Tu peux proposer une prolongation.",
        "Your Exclusive period ends soon. You can propose an extension.",
    )
    val exclusiveEndReminderShown = rememberSaveable { mutableStateOf(false) }
    // Runs once per entry into the logged-in branch and lets the store drop an out-of-date
    // exclusivity proposal.
    LaunchedEffect(Unit) {
        store.expireExclusiveProposalIfNeeded()
    }
    // An active period whose end time is from 1 up to now has expired. It is cleared and
    // announced, and the effect returns. An end time of 0 counts as unset and never expires here.
    LaunchedEffect(store.exclusiveStatus, store.exclusiveEndsAt) {
        if (store.exclusiveStatus == "active") {
            val now = System.currentTimeMillis()
            val endsAt = store.exclusiveEndsAt
            if (endsAt in 1L..now) {
                store.clearExclusive()
                snackbar.showSnackbar(exclusiveEndedMessage)
                return@LaunchedEffect
            }
        }
        if (store.exclusiveStatus == "active") {
            // With 1 to 7 days left, shows the ending reminder once; the flag is saved, so the
            // reminder is not repeated after rotation.
            val daysLeft = store.exclusiveDaysLeft()
            if (daysLeft in 1..7 && !exclusiveEndReminderShown.value) {
                exclusiveEndReminderShown.value = true
                snackbar.showSnackbar(exclusiveEndingMessage)
            }
        }
    }

    // Profiles already liked, plus every match id from the member directory; recomputed only when
    // the gender or the directory version changes.
    val likedIds = remember(store.userGender, MemberDirectory.version) {
        likedProfilesFor(store.userGender).map { it.id }.toSet() + MemberDirectory.matchIds
    }
    val dailyRevealProfileId = store.dailyRevealProfileId
    // Adds the daily reveal profile only if its id is set, the reveal came from a like, and its
    // day number is not before today. Millis divided by 86400000 gives whole UTC days. Example:
    // revealed on day 19800, checked on day 19801, so it is left out.
    val likedIdsWithReveal = likedIds + listOfNotNull(
        if (dailyRevealProfileId.isBlank() ||
            HiddenSocial.revealSource != "like" ||
            store.dailyRevealDay < System.currentTimeMillis() / DAY_MILLIS
        ) null else dailyRevealProfileId,
    )
    // Matches shown to the user: directory matches that are still contactable and not blocked.
    val matchedIds = MemberDirectory.matchIds.intersect(contactableProfileIds) - store.blockedProfiles
    // Catalog of sample and started conversations, rebuilt only when started chats or the chat
    // directory version change.
    val allConversations = remember(store.startedChats, ChatDirectory.version) {
        localConversationCatalog(AppData.conversations, store.startedChats)
    }
    val requestProfile = messageRequestNotificationCandidate(
        data.conversations,
        data.profiles,
        contactableProfileIds,
        store.blockedProfiles,
        store.acceptedMessageRequests,
        store.declinedMessageRequests,
        store.deletedConversations,
        store.archivedConversations,
    )
    // Members who liked the user and may still be shown: country allowed, not blocked, dismissed
    // or hidden, not already matched and not socially excluded.
    val likers = likedProfilesFor(store.userGender).filter { profile ->
        store.countryAllows(profile) &&
            !store.blockedProfiles.contains(profile.id) &&
            !store.dismissedLikes.contains(profile.id) &&
            !store.hiddenProfiles.contains(profile.id) &&
            !matchedIds.contains(profile.id) &&
            !isSocialExcluded(store, profile.id)
    }
    val likesShown = HiddenSocial.likesShown(likers.size)

    // The permission result callback is empty; only the store's asked flag records that the prompt
    // was made.
    val notificationPermission = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { }
    // Asks for POST_NOTIFICATIONS once, on API 33 and up, after the lock screen and the guide are
    // gone. The asked flag is set before launch, so a recomposition cannot launch the prompt
    // again.
    LaunchedEffect(AppLock.locked, guideOpen.value) {
        if (!AppLock.locked && !guideOpen.value && Build.VERSION.SDK_INT >= 33 &&
            !store.notificationPermissionAsked
        ) {
            store.markNotificationPermissionAsked()
            notificationPermission.launch("android.permission.POST_NOTIFICATIONS")
        }
    }

    // A conversation counts as active when it is neither archived nor deleted and has at least one
    // message not deleted for everyone.
    val activeConversationCount = allConversations.count { conversation ->
        !store.archivedConversations.contains(conversation.id) &&
            !store.deletedConversations.contains(conversation.id) &&
            (conversations[conversation.id] ?: emptyList()).any { !it.deletedForEveryone }
    }
    // First visible conversation whose latest message came from the other person and is still
    // shown; its name feeds the reminder effect below.
    val pendingReplyConversation = allConversations.firstOrNull { conversation ->
        if (store.archivedConversations.contains(conversation.id) ||
            store.deletedConversations.contains(conversation.id)
        ) {
            false
        } else {
            val last = (conversations[conversation.id] ?: emptyList()).lastOrNull()
            last != null && !last.mine && !last.deletedForEveryone
        }
    }
    val pendingReplyName = pendingReplyConversation
        ?.let { conversation -> AppData.profiles.firstOrNull { it.id == conversation.profileId } }
        ?.name ?: ""
    val visitsPageCount = visitsPageCount(store)
    val reminderContext = LocalContext.current
    // Both candidate lookups use a fixed profile id and exclude blocked and hidden profiles, plus
    // recommendations or visits the user dismissed.
    val compatibilityNotificationProfile = profileNotificationCandidate(
        data.profiles,
        "BF-002458",
        contactableProfileIds,
        store.blockedProfiles + store.hiddenProfiles + store.dismissedRecommendations,
    )
    val visitorNotificationProfile = profileNotificationCandidate(
        data.profiles,
        "BF-003106",
        contactableProfileIds,
        store.blockedProfiles + store.hiddenProfiles + store.dismissedVisits,
    )
    // Builds the full set of notification ids from the user's notification switches and the
    // current likes, requests, matches and fixed candidates.
    val notificationIds: Set<String> = localNotificationIds(
        store.notifyCompatibility,
        store.notifyVisits,
        store.notifyMessages,
        likesShown,
        requestProfile != null,
        matchedIds,
        compatibilityNotificationProfile != null,
        visitorNotificationProfile != null,
        likedYouNotificationId(),
        requestNotificationId(requestProfile?.id),
        store.matchDates,
    )
    // Maps each match's notification id back to its profile id. Match notifications use
    // store.matchUnread to decide read state, and all other notifications use the read and deleted
    // sets.
    val matchesByNotification = matchedIds.associateBy { matchNotificationId(it) }
    val shownMatchNotifications = matchesByNotification.filterKeys { notificationIds.contains(it) }
    val unreadMatchNotifications = shownMatchNotifications.filter { store.matchUnread(it.value) }
    val unreadMatchIds = unreadMatchNotifications.values.toSet()
    val unreadOtherIds = unreadLocalNotificationIds(
        notificationIds - shownMatchNotifications.keys,
        store.readNotifications,
        store.deletedNotifications,
    )
    val unreadNotifications = unreadOtherIds + unreadMatchIds.map { matchNotificationId(it) }
    val unreadNotificationCount = unreadNotifications.size
    // The liker count appears as a badge only while the liked-you notification is unread.
    val unseenLikers = if (unreadNotifications.contains(likedYouNotificationId())) likesShown else 0
    val newMatchCount = unreadMatchIds.size
    // First unread match in matchedIds order, used for the reminder's name.
    val newMatchId = matchedIds.firstOrNull { unreadMatchIds.contains(it) }
    val newMatchName = newMatchId
        ?.let { id -> AppData.profiles.firstOrNull { it.id == id } }
        ?.let { publicFirstName(it.name) } ?: ""
    // Whenever any reminder input changes, removes the stored reminder entries and writes only the
    // English flag to the private "bon_foyer_native" preferences. apply writes to disk in the
    // background.
    LaunchedEffect(
        pendingReplyName,
        likesShown,
        visitsPageCount,
        activeConversationCount,
        store.language,
        newMatchName,
    ) {
        reminderContext.getSharedPreferences("bon_foyer_native", 0).edit()
            .remove("reminder_pending_reply")
            .remove("reminder_new_match")
            .remove("reminder_likes")
            .remove("reminder_visits")
            .remove("reminder_conversations")
            .putBoolean("reminder_english", store.language == "English")
            .apply()
    }

    val hapticView: View = LocalView.current
    val overlayBackState = remember { OverlayBackState() }
    // Match ids already celebrated since this screen composed; LinkedHashSet.add returns false for
    // a repeat, so each match shows its sheet once, whether it arrives from the directory or from
    // toggleLike.
    val celebratedMatches = remember { LinkedHashSet<String>() }
    // Clears the event before handling it, so the same event is not handled twice; a repeated id
    // is dropped by the celebrated set.
    LaunchedEffect(MemberDirectory.matchEvent) {
        val directory = MemberDirectory
        val matchEvent = directory.matchEvent ?: return@LaunchedEffect
        directory.matchEvent = null
        if (celebratedMatches.add(matchEvent)) {
            Sounds.notification(hapticView.context)
            Haptics.confirm(hapticView)
            store.restoreMatch(matchEvent)
            store.setMatchLater(matchEvent, false)
            matchProfileId.value = matchEvent
        }
    }
    val verifiedTitle = tr(
        "F\u00e9licitations \ud83c\udf89 Ton profil est v\u00e9rifi\u00e9",
        "Congratulations \ud83c\udf89 Your profile is verified",
    )
    val verifiedSubtitle = tr(
        "Le badge \u2713 est maintenant visible par les autres membres.",
        "The \u2713 badge is now visible to other members.",
    )
    // One-shot flag from the store: it is reset first, then the sound, haptic and celebration run
    // once.
    LaunchedEffect(store.verificationJustApproved) {
        if (store.verificationJustApproved) {
            store.verificationJustApproved = false
            Sounds.notification(hapticView.context)
            Haptics.confirm(hapticView)
            Celebrations.show(verifiedTitle, verifiedSubtitle)
        }
    }

    // Keys of incoming items already noticed; "conversationId|messageId" for messages with
    // positive ids, "req|requestId" for pending incoming requests.
    val seenIncoming = remember { LinkedHashSet<String>() }
    val incomingPrimed = remember { mutableStateOf(false) }
    LaunchedEffect(ChatDirectory.version) {
        val incomingMessages = ChatDirectory.messages.flatMap { (key, value) ->
            value.filter { !it.mine && it.id > 0L }.map { key + "|" + it.id }
        }
        val incomingRequests = ChatDirectory.info.values
            .filter { !it.mine && it.status == "pending" }
            .map { "req|" + it.id }
        // add returns true only for unseen keys, so this filter both records the keys and keeps
        // just the new ones.
        val fresh = (incomingMessages + incomingRequests).filter { seenIncoming.add(it) }
        // The first pass after the directory has data only fills the set, so existing history
        // makes no sound; after that a request plays the notification sound and anything else
        // plays the message sound.
        if (incomingPrimed.value && fresh.isNotEmpty()) {
            if (fresh.any { it.startsWith("req|") }) {
                Sounds.notification(hapticView.context)
            } else {
                Sounds.messageReceived(hapticView.context)
            }
            // No vibration when everything new belongs to the open conversation
            val openId = activeConversationId.value
            // Example: with "c1" open, the new keys "c1|41" and "c1|42" all start with "c1|", so
            // no vibration plays, but the sound above still does.
            if (openId == null || fresh.any { !it.startsWith(openId + "|") }) {
                Haptics.message(hapticView.context)
            }
        }
        // Priming waits for a directory version above 0, so an empty first pass does not count as
        // the baseline.
        if (ChatDirectory.version > 0) {
            incomingPrimed.value = true
        }
    }

    // Handles a tapped push. It closes every overlay and search, refreshes, and resolves the
    // target against the known conversations and profiles. If the target is not known yet, it
    // shows Messages or Home while polling every 300 ms for up to 10 s, then makes one final
    // attempt with the refreshed flag set. An unresolved target ends on Home.
    LaunchedEffect(Push.pending) {
        fun destination(target: Push.Target, refreshed: Boolean = false): PushRoute.Destination? =
            PushRoute.resolve(
                target.type,
                target.conversationId,
                target.profileId,
                ChatDirectory.info.keys,
                AppData.profiles.map { it.id }.toSet(),
                refreshed,
            )

        val target = Push.pending ?: return@LaunchedEffect
        morePage.value = null
        moreBackStack.value = emptyList()
        moreFromSpace.value = false
        resumeConversationId.value = null
        resumeConversationMessageId.value = null
        activeConversationId.value = null
        activeConversationTargetMessageId.value = null
        selectedProfile.value = null
        matchProfileId.value = null
        notificationsOpen.value = false
        aiAdvisorOpen.value = false
        guideOpen.value = false
        exclusiveProposalTargetId.value = null
        discoverSearchOpen.value = false
        messagesSearchOpen.value = false
        AdminNav.open = false
        store.serverSocial?.refresh()
        var resolved = destination(target)
        if (resolved == null) {
            navigateMain(if (!target.conversationId.isNullOrBlank()) MainPage.MESSAGES else MainPage.HOME)
            resolved = withTimeoutOrNull(10000L) {
                var found: PushRoute.Destination? = null
                while (found == null) {
                    delay(300L)
                    found = destination(target)
                }
                found
            } ?: destination(target, true)
        }
        val route = resolved ?: PushRoute.Destination(PushRoute.Screen.HOME)
        when (route.screen) {
            PushRoute.Screen.MATCHES -> morePage.value = MorePage.MATCHES
            PushRoute.Screen.PROFILE -> morePage.value = MorePage.PROFILE
            PushRoute.Screen.FAMILY -> {
                store.serverSocial?.refresh()
                morePage.value = MorePage.FAMILY_OPINIONS
            }
            PushRoute.Screen.CONVERSATION -> activeConversationId.value = route.id
            PushRoute.Screen.MEMBER -> selectedProfile.value = AppData.profiles.firstOrNull { it.id == route.id }
            PushRoute.Screen.MESSAGES -> navigateMain(MainPage.MESSAGES)
            PushRoute.Screen.LIKES -> morePage.value = MorePage.LIKES
            else -> navigateMain(MainPage.HOME)
        }
        // Clears the pending push only if it is still this same object, so a newer push that
        // arrived during the wait is kept and handled by the restarted effect.
        if (Push.pending === target) {
            Push.pending = null
        }
    }

    val pushContext = LocalContext.current
    // Tells the server which conversation is open only for server conversation ids, and clears the
    // system notification for the opened conversation.
    LaunchedEffect(activeConversationId.value) {
        store.serverSocial?.let { social ->
            val id = activeConversationId.value
            social.visibleConversation = if (id == null || !ChatDirectory.isServer(id)) null else id
        }
        activeConversationId.value?.let { clearConversationNotification(pushContext, it) }
    }
    val photosSettledId = remember { mutableStateOf<String?>(null) }
    // Each newly opened profile is reported as a visit when a server connection exists.
    LaunchedEffect(selectedProfile.value?.id) {
        selectedProfile.value?.id?.let { id -> store.serverSocial?.visit(id) }
    }
    // The photos are marked settled 350 ms after the profile or premium status changes, and are
    // unset in between; switching again within 350 ms cancels the pending update.
    LaunchedEffect(selectedProfile.value?.id, store.isPremium()) {
        photosSettledId.value = null
        delay(350L)
        photosSettledId.value = selectedProfile.value?.id
    }

    val unlikeConfirmProfile = remember { mutableStateOf<Profile?>(null) }
    // Liked status is read before toggling. Only a new like on a contactable profile gives haptic
    // feedback, and it opens the match sheet only if the profile is already a directory match that
    // was not yet celebrated.
    val toggleLike: (Profile) -> Unit = { profile ->
        val wasLiked = likedIdsWithReveal.contains(profile.id)
        store.toggleLike(profile.id)
        if (!wasLiked && contactableProfileIds.contains(profile.id)) {
            Haptics.confirm(hapticView)
            if (MemberDirectory.matchIds.contains(profile.id) && celebratedMatches.add(profile.id)) {
                matchProfileId.value = profile.id
            }
        }
    }
    // Removing an existing like goes through the confirmation dialog; a new like is applied at
    // once.
    val likeProfile: (Profile) -> Unit = { profile ->
        if (store.likedProfiles.contains(profile.id)) {
            unlikeConfirmProfile.value = profile
        } else {
            toggleLike(profile)
        }
    }
    // The confirmation dialog stays shown while a profile is held and is closed by either button
    // or by dismissing it.
    unlikeConfirmProfile.value?.let { profile ->
        AlertDialog(
            onDismissRequest = { unlikeConfirmProfile.value = null },
            confirmButton = {
                TextButton(onClick = {
                    toggleLike(profile)
                    unlikeConfirmProfile.value = null
                }) { Text(tr("Retirer", "Remove")) }
            },
            dismissButton = {
                TextButton(onClick = { unlikeConfirmProfile.value = null }) { Text(tr("Annuler", "Cancel")) }
            },
            icon = { Text("\ud83d\udc94") },
            title = { Text(tr("Retirer ton J\u2019aime ?", "Remove your like?")) },
            text = {
                Text(
                    tr(
                        publicFirstName(profile.name) + " ne verra plus que tu l\u2019aimes.",
                        publicFirstName(profile.name) + " will no longer see that you like them.",
                    ),
                )
            },
        )
    }
    // Gives haptic feedback before asking the store to hide the profile.
    val hideProfile: (Profile) -> Unit = { profile ->
        Haptics.confirm(hapticView)
        store.hideProfile(profile.id)
    }

    // Profiles behind the match list, in AppData order; sorting happens after the entries are
    // built.
    val matchedProfiles = AppData.profiles.filter {
        matchedIds.contains(it.id) && !isSocialExcluded(store, it.id)
    }
    val english = store.language == "English"
    // Builds one list entry per match: its score, unread and wrote-to-me flags, relative times and
    // the last visible message. Archived or deleted conversations are left out when looking for
    // the last message, but not when checking whether the user wrote.
    val matchEntries = matchedProfiles.map { profile ->
        val lastIn = lastIncoming(allConversations, store, conversations, profile.id)
        val matchDate = store.matchDates[profile.id]
        val conversation = allConversations.firstOrNull { it.profileId == profile.id }
        val iWrote = conversation != null &&
            (conversations[conversation.id] ?: emptyList()).any { it.mine }
        val visibleConversation = allConversations.firstOrNull { it.profileId == profile.id }
            ?.takeUnless {
                store.archivedConversations.contains(it.id) || store.deletedConversations.contains(it.id)
            }
        val lastMessage = visibleConversation?.let { found ->
            (conversations[found.id] ?: emptyList()).lastOrNull { !it.deletedForEveryone }
        }
        // Formats the match day with a fixed English or French locale; a missing or non-positive
        // date gives no label.
        val matchedOn = matchDate?.takeIf { it > 0L }?.let { millis ->
            val format = SimpleDateFormat(
                if (english) "MMM d" else "d MMM",
                if (english) Locale.ENGLISH else Locale.FRENCH,
            )
            if (english) {
                "Matched on " + format.format(Date(millis))
            } else {
                "Coup de c\u0153ur le " + format.format(Date(millis))
            }
        }
        // Example: an incoming message exists, so its age is shown; otherwise a match from the
        // same calendar day shows "today"; otherwise the age of the match date; with no date, an
        // empty string.
        val since = when {
            lastIn != null -> agoLabel(english, lastIn.sentAtMillis)
            matchDate != null && matchDate > 0L &&
                calendarDaysBetween(matchDate, System.currentTimeMillis()) <= 0 ->
                if (english) "today" else "aujourd\u2019hui"
            matchDate != null && matchDate > 0L -> agoLabel(english, matchDate)
            else -> ""
        }
        val lastText = lastMessage?.let {
            // A message with blank text is labelled as a voice message.
            if (!it.text.isBlank()) it.text else if (english) "Voice message" else "Message vocal"
        } ?: ""
        MatchEntry(
            profile,
            adjustedScore(profile, matchContext),
            unreadMatchIds.contains(profile.id),
            lastIn != null,
            store.matchLater.contains(profile.id) && !iWrote && lastIn == null,
            lastIn?.text ?: "",
            since,
            matchDate,
            sharedWith(matchContext, english, profile),
            iWrote,
            lastText,
            lastMessage != null && lastMessage.mine,
            lastMessage?.let { agoLabel(english, it.sentAtMillis) } ?: "",
            matchedOn ?: "",
        )
    }
    // Matches who wrote to the user come first, then unread matches, then higher score.
    val sortedMatches = matchEntries.sortedWith(
        compareByDescending<MatchEntry> { it.wroteToMe }
            .thenByDescending { it.isNew }
            .thenByDescending { it.score },
    )

    val seenContext = LocalContext.current
    val serverUserId = store.serverUserId
    // Loads the seen ids again only when the server user id changes; the true result only gives
    // remember a value to store.
    remember(serverUserId) {
        DiscoverSeen.load(seenContext, store.serverUserId)
        true
    }
    // The seen ids are read again only when the shuffle seed changes, so profiles seen while
    // scrolling do not reorder the current list.
    val seenIds = remember(discoverShuffleSeed.intValue) { DiscoverSeen.ids.keys }
    val homeCandidates = rememberRecommendations(store, homeSuggestions).filter { profile ->
        profile.gender == preferredGender &&
            !store.hiddenProfiles.contains(profile.id) &&
            !store.dismissedRecommendations.contains(profile.id)
    }
    // Example: 14 candidates, 4 of them seen, gives the 10 unseen ones followed by the 4 seen
    // ones. The first 10 are shuffled with Random(seed), so the same seed always gives the same
    // order.
    val homeProfiles = remember(discoverShuffleSeed.intValue, homeCandidates, seenIds) {
        // Unseen profiles first, then the first ten shuffled by the current seed
        val ordered = homeCandidates.filter { !seenIds.contains(it.id) } +
            homeCandidates.filter { seenIds.contains(it.id) }
        val head = ordered.take(10).toMutableList()
        Collections.shuffle(head, Random(discoverShuffleSeed.intValue.toLong()))
        head + ordered.drop(10)
    }
    val oppositeGender = when (store.userGender) {
        "Homme" -> "Femme"
        "Femme" -> "Homme"
        else -> ""
    }
    // At most 8 new members, limited to the opposite gender when the user's gender is known, and
    // to ids listed as new.
    val newMembers = rememberRecommendations(store, suggestions, discoverRecommendationRound.intValue)
        .filter { profile ->
            !store.hiddenProfiles.contains(profile.id) &&
                !store.blockedProfiles.contains(profile.id) &&
                (oppositeGender.isBlank() || profile.gender == oppositeGender) &&
                newProfileIds.contains(profile.id)
        }
        .take(8)
    // Latest incoming message per conversation, skipping requests not yet accepted and blocked
    // profiles, newest first.
    val pendingReplies = allConversations.mapNotNull { conversation ->
        val message = lastIncoming(allConversations, store, conversations, conversation.profileId)
        if (message != null &&
            (!conversation.requested || store.acceptedMessageRequests.contains(conversation.id))
        ) {
            val profile = AppData.profiles.firstOrNull { it.id == conversation.profileId }
            if (profile != null && !store.blockedProfiles.contains(profile.id)) {
                PendingReply(profile, message.text, agoLabel(english, message.sentAtMillis), message.sentAtMillis)
            } else {
                null
            }
        } else {
            null
        }
    }.sortedByDescending { it.at }
    // Counts contactable, unblocked profiles with compatibility of 85 or more that have no
    // conversation yet.
    val compatibleWithoutConversationCount = AppData.profiles.count { profile ->
        contactableProfileIds.contains(profile.id) &&
            !store.blockedProfiles.contains(profile.id) &&
            profile.compatibility >= 85 &&
            allConversations.none { it.profileId == profile.id }
    }

    val acceptRequestFirstMessage = tr(
        "Accepte la demande dans Messages avant d\u2019\u00e9crire.",
        "Accept the request in Messages before writing.",
    )
    // Step of the match sheet; it returns to 0 whenever a chat is opened from it.
    val matchSheetStep = remember { mutableIntStateOf(0) }
    // Text to restore into the open draft, as a pair of profile id and text; the effects below
    // move it to pending restores when another profile is opened.
    val serverDraftRestore = remember { mutableStateOf<Pair<String, String>?>(null) }
    val serverPendingRestores = remember { mutableStateMapOf<String, String>() }
    // Text typed into request drafts, keyed by profile id; a ConcurrentHashMap because
    // ConversationPanel fills it.
    val serverDraftTyped = remember { ConcurrentHashMap<String, String>() }
    val requestIntroTooLong = tr(
        "300 caract\u00e8res maximum pour une demande",
        "300 characters maximum for a request",
    )
    val confirmingMatchMessage = tr("Confirmation du coup de c\u0153ur\u2026", "Confirming the match\u2026")
    val matchNotConfirmedMessage = tr(
        "Coup de c\u0153ur pas encore confirm\u00e9. R\u00e9essaie dans un instant.",
        "Match not confirmed yet. Try again in a moment.",
    )
    // First closes the profile, match sheet and quota dialog. An incoming request not yet accepted
    // sends the user to Messages with a hint. An existing conversation opens. A match without a
    // conversation shows the confirming snackbar while confirmMatch opens its server chat. Anyone
    // else gets a request draft.
    val openChatWith: (Profile) -> Unit = { profile ->
        val conversation = allConversations.firstOrNull { it.profileId == profile.id }
        selectedProfile.value = null
        matchProfileId.value = null
        requestQuotaDialog.value = false
        matchSheetStep.intValue = 0
        when {
            conversation != null &&
                conversation.requested &&
                !store.acceptedMessageRequests.contains(conversation.id) -> {
                navigateMain(MainPage.MESSAGES)
                scope.launch { snackbar.showSnackbar(acceptRequestFirstMessage) }
            }
            conversation != null -> {
                activeConversationTargetMessageId.value = null
                activeConversationId.value = conversation.id
            }
            matchedIds.contains(profile.id) -> scope.launch {
                val confirming = launch { snackbar.showSnackbar(confirmingMatchMessage) }
                confirmMatch(store, scope, greetResetKey, selectedProfile, matchProfileId, activeConversationTargetMessageId,
                    activeConversationId, requestQuotaDialog, profile, matchNotConfirmedMessage)
                confirming.cancel()
            }
            else -> activeConversationId.value = "request-draft-" + profile.id
        }
    }

    val context = LocalContext.current
    var activityContext: Context = context
    // Unwraps ContextWrapper layers until an Activity is found; a context with no Activity leaves
    // the window null, and the window calls are skipped.
    while (activityContext is ContextWrapper && activityContext !is Activity) {
        activityContext = activityContext.baseContext
    }
    val window: Window? = (activityContext as? Activity)?.window
    DisposableEffect(window, false) {
        window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        onDispose { }
    }
    DisposableEffect(window) {
        // Makes the window resize when the keyboard opens, so the chat input stays above it.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        onDispose { }
    }
    val lastFreeRequestMessage = tr(
        "C\u2019\u00e9tait ta derni\u00e8re demande gratuite aujourd\u2019hui. Les J\u2019aime restent illimit\u00e9s.",
        "That was your last free request today. Likes stay unlimited.",
    )
    // Matches and existing conversations never use the daily free request. A new contact uses one
    // and, when it was the last, shows the last-free message. With none left, the quota dialog
    // opens instead.
    val sendMessageTo: (Profile) -> Unit = { profile ->
        if (matchedIds.contains(profile.id) || allConversations.any { it.profileId == profile.id }) {
            openChatWith(profile)
        } else if (store.useFreeRequest()) {
            openChatWith(profile)
            if (store.freeRequestsLeft == 0) {
                AppFeedback.show(lastFreeRequestMessage)
            }
        } else {
            requestQuotaDialog.value = true
        }
    }
    val activity = LocalContext.current as? Activity
    // Back closes the topmost layer first: the advisor, profile, notifications, conversation, More
    // page, then the searches, then returns to Home. On Home, a second press within 2 s finishes
    // the activity. Example: presses at t and t + 1500 ms exit, while t + 2500 ms only shows the
    // hint again.
    BackHandler {
        when {
            aiAdvisorOpen.value -> aiAdvisorOpen.value = false
            selectedProfile.value != null -> selectedProfile.value = null
            notificationsOpen.value -> notificationsOpen.value = false
            activeConversationId.value != null -> {
                activeConversationId.value = null
                activeConversationTargetMessageId.value = null
            }
            morePage.value != null -> closeMorePage()
            discoverSearchOpen.value -> discoverSearchOpen.value = false
            messagesSearchOpen.value -> messagesSearchOpen.value = false
            selectedMain != MainPage.HOME -> navigateMain(MainPage.HOME)
            else -> {
                val now = System.currentTimeMillis()
                if (now - lastBackPressAt.value < 2000L) {
                    activity?.finish()
                } else {
                    lastBackPressAt.value = now
                    if (activity != null) {
                        Toast.makeText(activity, exitHint, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
    // True when a conversation was reopened over a More page; the Scaffold is then raised above
    // the overlays with a transparent background, so the chat draws on top of the page.
    val conversationOverMore = morePage.value != null &&
        resumeConversationId.value != null &&
        activeConversationId.value != null

    Box(modifier = Modifier.fillMaxSize().trackTouchOrigin()) {
        Scaffold(
            modifier = Modifier.zIndex(if (conversationOverMore) 460.0f else 0.0f),
            topBar = {},
            bottomBar = {},
            snackbarHost = {},
            containerColor = if (conversationOverMore) Color.Transparent else MaterialTheme.colorScheme.background,
        ) { padding ->
            MainPagesContent(
                padding, bottomBarOffset, conversationOverMore, mainPager, overlayBackState, mainChromeHidden,
                homeRefreshState, discoverRefreshState, compatibilityRefreshState, messagesRefreshState,
                pageOpened, refreshPage, store, matchedIds, homeProfiles, homeListState, likesShown, likers,
                activeConversationCount, unseenLikers, newMatchCount, contactableProfileIds, likeProfile,
                navigateMain, morePage, scope, todayProfilesHidden, undoLabel, dailyProfilesHiddenUndo,
                hideProfile, weddingPlan, sortedMatches, pendingReplies, allConversations, openChatWith,
                matchProfileId, moreFromSpace, moreBackStack, newMembers, discoverNewMembersMode, suggestions,
                discoverGridState, discoverChrome, discoverSearchOpen, matchContext, sendMessageTo,
                compatibilityListState, compatChrome, conversations, messagesListState, activeConversationId,
                activeConversationTargetMessageId, matchedProfiles, compatibleWithoutConversationCount,
                messagesSearchOpen, homeRefreshCount, snackbar, selectedProfile, discoverRecommendationRound,
                discoverSeenCount, compatibilitySeenCount, preferredGender, settledMain, notificationsOpen,
                openSpace, unreadNotificationCount, unreadConversationCount, hapticView, discoverRefreshCount,
                messagesFilter, messagesTab, closeMorePage, openNestedMorePage, overlayStateHolder, guideOpen,
                resumeConversationId, resumeConversationMessageId, discoverFiltersOpen,
            )
        }
        // Lets the overlay back state close one More page at a time while a More page is open.
        OverlayBackHandler(overlayBackState, morePage.value != null) { closeMorePage() }

        // The admin panel slides in only when the navigation flag is set and the store reports an
        // admin user.
        SlideOverlay(
            if (AdminNav.open && store.isAdmin) true else null,
            400.0f,
            { AdminNav.open = false },
            contentKey = { "admin" },
        ) { _ ->
            Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
                AdminPanel(store)
            }
        }
        SlideOverlay(
            if (notificationsOpen.value) true else null,
            400.0f,
            { notificationsOpen.value = false },
            contentKey = { "notifications" },
        ) { _ ->
            Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
                NotificationsPanel(
                    store, allConversations, notificationIds, notificationsOpen, morePage, likesShown,
                    requestProfile, compatibilityNotificationProfile, visitorNotificationProfile, moreFromSpace,
                    moreBackStack, resumeConversationId, openChatWith, navigateMain, matchedIds, conversations,
                    selectedProfile,
                )
            }
        }

        // A request draft becomes the real conversation once the server knows it
        val draftReplacement: Conversation? = activeConversationId.value
            ?.takeIf { it.startsWith("request-draft-") }
            ?.let { ChatDirectory.forProfile(it.removePrefix("request-draft-")) }
            ?.let { info ->
                allConversations.firstOrNull { it.id == info.id && contactableProfileIds.contains(it.profileId) }
            }
        // Picks the open conversation in order: an exact contactable id, then a replacement the
        // user may write in, then a server request draft built from the draft id.
        val activeConversation: Conversation? = allConversations.firstOrNull {
            it.id == activeConversationId.value && contactableProfileIds.contains(it.profileId)
        } ?: draftReplacement?.takeIf {
            incomingRequestAllowsSending(it.requested, store.acceptedMessageRequests.contains(it.id))
        } ?: serverRequestDraftConversation(activeConversationId.value, contactableProfileIds)

        // When a draft becomes a real conversation, text typed in the draft is carried over. If
        // writing is allowed, it is restored into the real chat and the id switches. Otherwise it
        // is parked under the profile id, and the chat closes to Messages with a hint.
        LaunchedEffect(activeConversationId.value, draftReplacement?.id) {
            val openId = activeConversationId.value ?: return@LaunchedEffect
            if (!openId.startsWith("request-draft-")) return@LaunchedEffect
            val conversation = draftReplacement ?: return@LaunchedEffect
            var typed = serverDraftTyped.remove(conversation.profileId)
            // Blank typed text counts as none, so an empty draft never overwrites a parked
            // restore.
            if (typed == null || typed.isBlank()) typed = null
            if (incomingRequestAllowsSending(
                    conversation.requested,
                    store.acceptedMessageRequests.contains(conversation.id),
                )
            ) {
                if (typed != null) {
                    serverDraftRestore.value = Pair(conversation.profileId, typed)
                }
                activeConversationTargetMessageId.value = null
                activeConversationId.value = conversation.id
            } else {
                if (typed == null) {
                    typed = serverDraftRestore.value
                        ?.takeIf { it.first == conversation.profileId }
                        ?.second
                }
                if (typed != null) {
                    serverPendingRestores[conversation.profileId] = typed
                }
                if (serverDraftRestore.value?.first == conversation.profileId) {
                    serverDraftRestore.value = null
                }
                activeConversationId.value = null
                activeConversationTargetMessageId.value = null
                navigateMain(MainPage.MESSAGES)
                scope.launch { snackbar.showSnackbar(acceptRequestFirstMessage) }
            }
        }
        // On switching conversations: a restore meant for another profile is parked, typed drafts
        // for other profiles are pruned unless a draft is open, and any parked text for the new
        // profile becomes its restore.
        LaunchedEffect(activeConversation?.profileId) {
            val profileId = activeConversation?.profileId
            serverDraftRestore.value?.let { (restoreProfileId, restoreText) ->
                if (restoreProfileId != profileId) {
                    serverPendingRestores[restoreProfileId] = restoreText
                    serverDraftRestore.value = null
                }
            }
            val openId = activeConversationId.value
            if (openId == null || !openId.startsWith("request-draft-")) {
                serverDraftTyped.keys.retainAll(if (profileId != null) setOf(profileId) else emptySet())
            }
            if (profileId != null) {
                serverPendingRestores.remove(profileId)?.let {
                    serverDraftRestore.value = Pair(profileId, it)
                }
            }
        }

        SlideOverlay(
            activeConversation,
            450.0f,
            {
                activeConversationId.value = null
                activeConversationTargetMessageId.value = null
                if (morePage.value != null && resumeConversationId.value != null) {
                    resumeConversationId.value = null
                    closeMorePage()
                }
            },
            animateEntry = !conversationOverMore,
        ) { openConversation ->
            Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
                ConversationPanel(
                    openConversation, conversations, store, matchedIds, allConversations, resumeConversationId,
                    resumeConversationMessageId, moreBackStack, morePage, activeConversationTargetMessageId,
                    weekPlan, scope, exchangeSentMessage, activeConversationId, contactableProfileIds,
                    requestIntroTooLong, hapticView, requestQuotaDialog, weddingPlan, context, weddingShareLine,
                    exclusiveProposalTargetId, aiAdvisorOpen, serverDraftTyped, serverDraftRestore, matchContext,
                    english, unlockPlanFor, selectedProfile, snackbar, serverPendingRestores,
                )
            }
        }

        // A selected profile whose country is no longer allowed is not shown, although the
        // selection itself stays set.
        SlideOverlay(
            selectedProfile.value?.takeIf { store.countryAllows(it) },
            500.0f,
            { selectedProfile.value = null },
            contentKey = { profile -> profile.id },
        ) { profile ->
            Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
                ProfilePanel(
                    profile, store, contactableProfileIds, matchedIds, allConversations, likeProfile,
                    sendMessageTo, activeConversationId, resumeConversationId, resumeConversationMessageId,
                    moreBackStack, morePage, activeConversationTargetMessageId, openNestedMorePage,
                    exclusiveProposalTargetId, openChatWith, matchContext, photosSettledId, selectedProfile,
                )
            }
        }

        // The advisor bubble appears only on the Space page with no chat, profile, notifications
        // or advisor open.
        val advisorButtonVisible = !aiAdvisorOpen.value &&
            activeConversation == null &&
            selectedProfile.value == null &&
            !notificationsOpen.value &&
            morePage.value == MorePage.SPACE
        AnimatedVisibility(
            visible = advisorButtonVisible,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .navigationBarsPadding()
                .padding(end = 16.dp, bottom = 24.dp)
                .zIndex(420.0f),
            enter = fadeIn(tween(140)) + slideInVertically(tween(160)) { it / 2 },
            exit = fadeOut(tween(100)),
        ) {
            AdvisorBubble { aiAdvisorOpen.value = true }
        }
        // One-shot request from elsewhere in the app: it opens the advisor and resets the flag so
        // it does not fire again.
        LaunchedEffect(AdvisorRequest.open) {
            val request = AdvisorRequest
            if (request.open) {
                aiAdvisorOpen.value = true
                request.open = false
            }
        }
        SlideOverlay(
            if (aiAdvisorOpen.value) true else null,
            520.0f,
            { aiAdvisorOpen.value = false },
            contentKey = { "advisor" },
        ) { _ ->
            AdvisorPanel(store) { aiAdvisorOpen.value = false }
        }

        val coachTips: Map<String, CoachTip> = coachTips()
        // Page tips are held back while any sheet, overlay, dialog, Discover's filters or the guide is shown.
        val coachAllowed = morePage.value == null && !discoverFiltersOpen.value &&
            selectedProfile.value == null &&
            activeConversation == null &&
            !notificationsOpen.value &&
            matchProfileId.value == null &&
            !requestQuotaDialog.value &&
            !guideOpen.value
        val hostView = LocalView.current
        // Derived from the scroll-driven chrome offsets, so recomposition happens only when
        // visibility crosses the 0.5 cutoff; the cutoff rule changes with the settled page.
        val tabBarVisible = remember(settledMain) {
            derivedStateOf {
                when (settledMain) {
                    MainPage.DISCOVER -> discoverChrome.hidden < 0.5f
                    MainPage.COMPATIBILITY -> compatChrome.lower < 0.5f
                    else -> true
                }
            }
        }
        // The messages tab tip needs the tab bar. When Discover has hidden it, the chrome is shown
        // again once the grid stops scrolling.
        val revealTabBarForTip = unseenTip(store, "messages_tab") &&
            matchedIds.isNotEmpty() &&
            coachAllowed &&
            selectedMain == MainPage.DISCOVER &&
            settledMain == MainPage.DISCOVER &&
            !tabBarVisible.value
        LaunchedEffect(revealTabBarForTip, discoverGridState.isScrollInProgress) {
            if (revealTabBarForTip && !discoverGridState.isScrollInProgress) {
                discoverChrome.hidden = 0.0f
            }
        }
        // The first matching case wins. Chat and Likes tips may show even when coachAllowed is
        // false; page tips need coachAllowed and a settled page. Several tips also need their
        // on-screen anchor, found by isOnScreen.
        val eligibleTip: String? = when {
            guideOpen.value || matchProfileId.value != null || requestQuotaDialog.value -> null
            unseenTip(store, "chat_numbers") && activeConversation != null &&
                selectedProfile.value == null && !notificationsOpen.value -> "chat_numbers"
            unseenTip(store, "wedding_card") && activeConversation != null &&
                selectedProfile.value == null && !notificationsOpen.value &&
                isOnScreen(hostView, "wedding_card") -> "wedding_card"
            unseenTip(store, "daily_reveal") && morePage.value == MorePage.LIKES && !store.isPremium() &&
                selectedProfile.value == null && activeConversation == null && !notificationsOpen.value &&
                isOnScreen(hostView, "daily_reveal") -> "daily_reveal"
            !coachAllowed -> null
            unseenTip(store, "discover_tab") && selectedMain == MainPage.HOME && settledMain == MainPage.HOME &&
                isOnScreen(hostView, "tab_DISCOVER") -> "discover_tab"
            unseenTip(store, "discover_swipe") && selectedMain == MainPage.DISCOVER &&
                settledMain == MainPage.DISCOVER && discoverGridState.firstVisibleItemIndex == 0 -> "discover_swipe"
            unseenTip(store, "like_heart") && selectedMain == MainPage.DISCOVER &&
                settledMain == MainPage.DISCOVER && isOnScreen(hostView, "discover-first-heart") -> "like_heart"
            unseenTip(store, "photo_tap") && selectedMain == MainPage.DISCOVER &&
                settledMain == MainPage.DISCOVER && isOnScreen(hostView, "discover-first-card") -> "photo_tap"
            unseenTip(store, "messages_tab") && matchedIds.isNotEmpty() && selectedMain != MainPage.MESSAGES &&
                settledMain == selectedMain && tabBarVisible.value &&
                isOnScreen(hostView, "tab_MESSAGES") -> "messages_tab"
            unseenTip(store, "complete_profile") && selectedMain == MainPage.HOME &&
                settledMain == MainPage.HOME && profileCompletion(store) < 100 &&
                isOnScreen(hostView, "complete_profile") -> "complete_profile"
            else -> null
        }
        val activeTip = remember { mutableStateOf<String?>(null) }
        // When the eligible tip changes, the tip on screen is marked seen and hidden. A new tip
        // appears after 650 ms, and that delay is cancelled if eligibility changes again first.
        LaunchedEffect(eligibleTip) {
            val shown = activeTip.value
            if (shown != null && shown != eligibleTip) {
                store.markTipSeen(shown)
            }
            activeTip.value = null
            if (eligibleTip != null) {
                delay(650L)
                activeTip.value = eligibleTip
            }
        }
        // Starting a scroll counts as having followed the swipe tip.
        LaunchedEffect(discoverGridState.isScrollInProgress) {
            if (discoverGridState.isScrollInProgress && activeTip.value == "discover_swipe") {
                store.markTipSeen("discover_swipe")
                activeTip.value = null
            }
        }
        // Any change in the number of liked profiles counts as having followed the heart tip.
        LaunchedEffect(store.likedProfiles.size) {
            if (activeTip.value == "like_heart") {
                store.markTipSeen("like_heart")
                activeTip.value = null
            }
        }
        // Both callbacks mark the tip seen and hide it; the first gets the tip id from the host,
        // while the second uses the tip currently shown.
        CoachMarkHost(
            activeTip.value?.let { coachTips[it] },
            { tipId: String ->
                store.markTipSeen(tipId)
                activeTip.value = null
            },
            {
                activeTip.value?.let { store.markTipSeen(it) }
                activeTip.value = null
            },
        )

        val matchId = matchProfileId.value
        if (matchId != null) {
            val matchProfile = AppData.profiles.firstOrNull { it.id == matchId }
            // A match that already has a conversation skips the sheet. Its notification is marked
            // read, the later flag is cleared and the id is dropped, once per match id.
            val alreadyTalking = matchProfile != null &&
                conversationStarted(allConversations, conversations, matchProfile.id)
            if (alreadyTalking) {
                LaunchedEffect(matchId) {
                    store.markNotificationRead(matchNotificationId(matchId, store.matchDates[matchId]))
                    store.setMatchLater(matchId, false)
                    matchProfileId.value = null
                }
            }
            // The match sheet waits while the app lock is on. Its actions queue a first message
            // and open the chat, open the chat directly, or set the match aside for later and
            // close the sheet.
            if (matchProfile != null && !alreadyTalking && !AppLock.locked) {
                MatchSheet(
                    store,
                    matchProfile,
                    sharedChips(matchContext, english, matchProfile),
                    { text: String ->
                        Haptics.confirm(hapticView)
                        store.queueFirstMessage(matchProfile.id, text)
                        matchSheetStep.intValue = 0
                        openChatWith(matchProfile)
                    },
                    {
                        store.setMatchLater(matchProfile.id, false)
                        openChatWith(matchProfile)
                    },
                    {
                        store.setMatchLater(matchProfile.id, true)
                        matchProfileId.value = null
                    },
                    matchSheetStep.intValue,
                )
            }
        }

        // "See the offers" resets the More stack and then opens Space through openNestedMorePage,
        // so a More page open behind the dialog is pushed and returns on back.
        if (requestQuotaDialog.value) {
            AlertDialog(
                onDismissRequest = { requestQuotaDialog.value = false },
                confirmButton = {
                    TextButton(onClick = {
                        requestQuotaDialog.value = false
                        selectedProfile.value = null
                        moreFromSpace.value = false
                        moreBackStack.value = emptyList()
                        openNestedMorePage(MorePage.SPACE)
                    }) { Text(tr("Voir les offres", "See the offers")) }
                },
                dismissButton = {
                    TextButton(onClick = { requestQuotaDialog.value = false }) { Text(tr("Plus tard", "Later")) }
                },
                icon = { Text("\u2709\ufe0f") },
                title = { Text(tr("Demandes du jour \u00e9puis\u00e9es", "No requests left today")) },
                text = {
                    Text(
                        tr(
                            "Tu pourras envoyer de nouvelles demandes demain.",
                            "You can send new requests tomorrow.",
                        ),
                    )
                },
            )
        }
        // Closing the guide records it as seen in the store, so it does not appear again on later
        // launches.
        if (guideOpen.value) {
            GuideOverlay({
                store.completeGuide()
                guideOpen.value = false
            })
        }
        // Composed last and given the highest z-index, so snackbars draw above every overlay.
        Box(modifier = Modifier.fillMaxSize()) {
            BonFoyerSnackbarHost(
                snackbar,
                Modifier
                    .align(Alignment.BottomCenter)
                    .navigationBarsPadding()
                    .padding(bottom = BOTTOM_BUBBLE_OFFSET)
                    .zIndex(5000.0f),
            )
        }
    }
}
