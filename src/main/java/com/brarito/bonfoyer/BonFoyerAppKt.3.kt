/*
 * Top-level helpers that hold the app's Compose state and the actions that change it: small read
 * and write wrappers over MutableState and MutableIntState, factories for fresh state, and
 * handlers for login, registration, likes, profile opening, page refresh and the More pages back
 * stack. Handlers take the state holders they touch as parameters and mutate them in place, so
 * callers keep ownership of every state object. NativeStore carries session and social data, and
 * Celebrations and Haptics give feedback after a store call succeeds. Lifecycle tracking records
 * stop and start times into MutableLongState holders.
 */
package com.brarito.bonfoyer

import android.view.View
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.brarito.bonfoyer.data.ChatMessage
import com.brarito.bonfoyer.data.Conversation
import com.brarito.bonfoyer.data.MainPage
import com.brarito.bonfoyer.data.MorePage
import com.brarito.bonfoyer.data.Profile
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Builds a relative age label in English or French from the gap between timestamp and now. The
 * minute checks run before the day check, so a message sent 30 minutes ago across midnight still
 * reads "30 min ago", not "yesterday". Both days values 0 and 1 give "yesterday" once 1,440
 * minutes have passed. Example: if the clamped minutes are 90 and days is 0, the else branch gives
 * 90 / 60 = 1, so "1 h ago".
 */
internal fun agoLabel(english: Boolean, timestamp: Long): String {
    val now = System.currentTimeMillis()
    val minutes = ((now - timestamp) / 60_000).coerceAtLeast(0)
    val days = calendarDaysBetween(timestamp, now)
    return when {
        minutes < 1 -> {
            if (english) "just now" else "à l’instant"
        }

        minutes < 60 -> {
            if (english) "$minutes min ago" else "il y a $minutes min"
        }

        days > 0 || minutes >= 1_440 -> {
            if (days <= 1) {
                if (english) "yesterday" else "hier"
            } else {
                if (english) "$days days ago" else "il y a $days jours"
            }
        }

        else -> {
            val hours = minutes / 60
            if (english) "$hours h ago" else "il y a $hours h"
        }
    }
}

/**
 * The first conversation whose profileId matches wins. With no match, an id is derived from the
 * profile, such as "chat-p7" for "p7".
 */
internal fun conversationIdFor(conversations: List<Conversation>, profileId: String): String =
    conversations.firstOrNull { it.profileId == profileId }?.id ?: "chat-$profileId"

/**
 * Closes the drawer, clears the back stack and returns to SPACE together, so no stale stack
 * survives a reopen.
 */
private fun resetMoreState(
    moreDrawerOpen: MutableState<Boolean>,
    morePages: MutableState<List<String>>,
    currentPage: MutableState<MorePage?>,
) {
    writeDrawerOpen(moreDrawerOpen, false)
    writePages(morePages, emptyList())
    writeMorePage(currentPage, MorePage.SPACE)
}

// Pushes the page being left onto the back stack before switching.
private fun onMorePageSelected(
    currentPage: MutableState<MorePage?>,
    morePages: MutableState<List<String>>,
    page: MorePage,
) {
    // Nothing is pushed when no page is current or the same page is picked again, so repeated taps
    // never stack duplicates. The stack keeps enum names, not MorePage values.
    val current = readMorePage(currentPage)
    if (current != null && current != page) {
        val stack = readPages(morePages)
        writePages(morePages, stack + current.name)
    }
    writeMorePage(currentPage, page)
}

private fun <T> createEmptyState(): MutableState<T?> = mutableStateOf(null)

private fun createFlagState(): MutableState<Boolean> = mutableStateOf(false)

private fun createCounterState(): MutableIntState = mutableIntStateOf(0)

/**
 * Each new state starts from its own random seed, so ordering differs between sessions.
 */
private fun createSeedState(): MutableIntState = mutableIntStateOf(Random.nextInt())

// The guide is shown until the user has seen it once.
private fun createGuideState(store: NativeStore): MutableState<Boolean> = mutableStateOf(!store.guideSeen)

internal fun readText(state: MutableState<String?>): String? = state.value

internal fun writeText(state: MutableState<String?>, value: String?) {
    state.value = value
}

internal fun readFlag(state: MutableState<Boolean>): Boolean = state.value

internal fun writeFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun readInt(state: MutableIntState): Int = state.intValue

internal fun writeInt(state: MutableIntState, value: Int) {
    state.intValue = value
}

internal fun readProfile(state: MutableState<Profile?>): Profile? = state.value

internal fun writeProfile(state: MutableState<Profile?>, value: Profile?) {
    state.value = value
}

private fun readLong(state: MutableState<Long>): Long = state.value

private fun writeLong(state: MutableState<Long>, value: Long) {
    state.value = value
}

private fun readTime(state: MutableLongState): Long = state.longValue

private fun writeTime(state: MutableLongState, value: Long) {
    state.longValue = value
}

private fun closeAuthScreen(authScreen: MutableState<String?>) {
    writeText(authScreen, null)
}

private fun setRegisterTab(state: MutableState<String?>) {
    writeText(state, "register")
}

/**
 * scrollToItem suspends, so the seeds and counter change only after the list is back at the top.
 * Only Discover gets a new discoverSeed and has its chrome offsets reset to 0, while every page
 * gets a new feedSeed and one more refresh.
 */
private suspend fun refreshStateFor(
    page: MainPage,
    listState: LazyListState,
    chromeState: DiscoverChromeState,
    refreshedPages: SnapshotStateMap<MainPage, Boolean>,
    refreshCount: MutableIntState,
    feedSeed: MutableIntState,
    discoverSeed: MutableIntState,
) {
    listState.scrollToItem(0)
    if (page == MainPage.DISCOVER) {
        writeInt(discoverSeed, Random.nextInt())
        chromeState.hidden = 0f
        chromeState.lower = 0f
    }
    writeInt(feedSeed, Random.nextInt())
    writeInt(refreshCount, readInt(refreshCount) + 1)
    refreshedPages[page] = false
}

// Refreshes a main page unless a refresh of that page is already in progress.
private fun startRefresh(
    refreshedPages: SnapshotStateMap<MainPage, Boolean>,
    store: NativeStore,
    scope: CoroutineScope,
    listState: LazyListState,
    chromeState: DiscoverChromeState,
    refreshCount: MutableIntState,
    feedSeed: MutableIntState,
    discoverSeed: MutableIntState,
    page: MainPage,
) {
    // The flag is set right away, before the coroutine runs, so a second call for the same page
    // before the scroll finishes does nothing. The store refresh is forced, and the Messages page
    // also asks for an immediate chat refresh when a chat runtime exists.
    if (refreshedPages[page] != true) {
        refreshedPages[page] = true
        val runtime = store.serverSocial
        if (runtime != null) runtime.refresh(userInitiated = true)
        if (page == MainPage.MESSAGES) {
            val chat = store.serverSocial?.chat
            if (chat != null) chat.refreshNow()
        }
        scope.launch {
            refreshStateFor(page, listState, chromeState, refreshedPages, refreshCount, feedSeed, discoverSeed)
        }
    }
}

/**
 * The greeting is shown only when store.login reports success, and that result goes back to the
 * caller.
 */
private fun loginWithIdentifier(store: NativeStore, greeting: String, identifier: String): Boolean {
    val success = store.login(identifier)
    if (success) Celebrations.show("$greeting, ${publicFirstName(store.userName)} ❤️")
    return success
}

private fun loginSavedAccountAction(store: NativeStore, greeting: String): Unit {
    // A failed saved-account login shows nothing and reports nothing back.
    val loggedIn = store.loginSavedAccount()
    if (loggedIn) Celebrations.show("$greeting, ${publicFirstName(store.userName)} ❤️")
}

private fun registerAction(
    store: NativeStore,
    english: Boolean,
    subtitle: String,
    name: String,
    identifier: String,
    city: String,
    gender: String,
    birthDate: String,
    age: Int,
    countryCode: String,
    spaceCode: String,
): Unit {
    // Registration runs before the greeting, so publicFirstName reads the userName that register
    // just stored.
    store.register(name, identifier, city, gender, birthDate, age, countryCode, spaceCode)
    Celebrations.show("${if (english) "Welcome " else "Bienvenue "}${publicFirstName(store.userName)} 🎉", subtitle)
}

// Records when the app leaves and returns to the foreground.
private fun DisposableEffectScope.trackForegroundTimes(
    owner: LifecycleOwner,
    stoppedAt: MutableLongState,
    startedAt: MutableLongState,
): DisposableEffectResult {
    // The observer is removed in onDispose, so leaving the composition or changing owner does not
    // leave it on the old lifecycle.
    val observer = LifecycleEventObserver { source, event -> onLifecycleEvent(stoppedAt, startedAt, source, event) }
    owner.lifecycle.addObserver(observer)
    return onDispose { owner.lifecycle.removeObserver(observer) }
}

private fun onLifecycleEvent(
    stoppedAt: MutableLongState,
    startedAt: MutableLongState,
    owner: LifecycleOwner,
    event: Lifecycle.Event,
) {
    // Only ON_STOP and ON_START record times; every other event is ignored.
    when (event) {
        Lifecycle.Event.ON_STOP -> writeTime(stoppedAt, System.currentTimeMillis())
        Lifecycle.Event.ON_START -> writeTime(startedAt, System.currentTimeMillis())
        else -> {}
    }
}

// Counts taps on an already selected page; on Discover it also reshuffles and shows the chrome again.
private fun onPageReselected(
    reselectCounts: SnapshotStateMap<MainPage, Int>,
    chromeState: DiscoverChromeState,
    discoverSeed: MutableIntState,
    page: MainPage,
) {
    // A page that was never reselected starts at 0, so the first reselect stores 1.
    val count = reselectCounts[page] ?: 0
    reselectCounts[page] = count + 1
    if (page == MainPage.DISCOVER) {
        writeInt(discoverSeed, Random.nextInt())
        chromeState.hidden = 0f
        chromeState.lower = 0f
    }
}

/**
 * The title is fixed French text with the profile name and a price.
 */
private fun conversationTitle(profile: Profile) =
    "Conversation avec ${profile.name} — 1 000 F"

private fun ignoreBoolean(ignored: Boolean): Unit = Unit

private fun likeProfileAction(
    visibleIds: Set<String>,
    store: NativeStore,
    likedIds: Set<String>,
    view: View,
    likedOnly: Set<String>,
    selectedProfile: MutableState<Profile?>,
    profile: Profile,
): Unit {
    // Taps on profiles not in the visible set or on blocked profiles are dropped before the store
    // or haptics are touched. Which haptic plays depends on the state toggleLike returns, not on
    // the state before the tap.
    if (!visibleIds.contains(profile.id) || store.blockedProfiles.contains(profile.id)) return
    val previous = likedIds.contains(profile.id)
    val like = store.toggleLike(profile.id, previous)
    if (like) Haptics.like(view) else Haptics.tick(view)
    if (like) {
        likedIds.contains(profile.id)
    }
}

private fun openProfileAction(
    store: NativeStore,
    onProfileOpen: (Profile) -> Unit,
    selectedProfile: MutableState<Profile?>,
    profile: Profile,
): Unit {
    // Liked profiles open by setting selectedProfile here. All others go to the caller's
    // onProfileOpen.
    if (store.likedProfiles.contains(profile.id)) {
        writeProfile(selectedProfile, profile)
    } else {
        onProfileOpen(profile)
    }
}
