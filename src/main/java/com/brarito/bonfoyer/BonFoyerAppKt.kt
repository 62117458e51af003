/*
 * Declares the app's root composable, its two animated bars and shared app constants. BonFoyerApp
 * publishes the store's language through a static composition local and shows the main content
 * behind an opening splash. Both bars wrap their content in AnimatedVisibility with matching
 * fade-and-slide timings.
 */
package com.brarito.bonfoyer

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.zIndex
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

@Composable
fun AppBottomBar(
    selected: MainPage,
    unreadCount: Int,
    showDot: Boolean = false,
    visible: Boolean,
    modifier: Modifier = Modifier,
    hiddenFraction: () -> Float = { 0f },
    selectedIndex: () -> Float = { selected.ordinal.toFloat() },
    onSelect: (MainPage) -> Unit
) {
    val fadeInTiming = tween<Float>(150)
    val fadeOutTiming = tween<Float>(120)
    val slideInTiming = tween<IntOffset>(180)
    val slideOutTiming = tween<IntOffset>(160)
    // Entering fades in over 150 ms while sliding up from one full content height below, since {
    // it } returns that height; exiting is slightly quicker, with a 120 ms fade and a 160 ms slide
    // down.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier.fillMaxWidth(),
        enter = fadeIn(fadeInTiming) + slideInVertically(slideInTiming) { it },
        exit = fadeOut(fadeOutTiming) + slideOutVertically(slideOutTiming) { it }
    ) {
        // selectedIndex goes on as a lambda, so it is read only when called; by default it returns
        // the selected page's ordinal as a Float, for example 2f for the third page.
        AppBottomBarLambda(hiddenFraction, selected, onSelect, selectedIndex, unreadCount, showDot)(this)
    }
}

@Composable
fun AppTopBar(
    title: String,
    showBack: Boolean,
    onBack: () -> Unit,
    onNotifications: () -> Unit,
    onProfile: () -> Unit,
    notificationCount: Int,
    showBadge: Boolean = true,
    firstAction: (() -> Unit)? = null,
    secondAction: (() -> Unit)? = null,
    hiddenFraction: () -> Float = { 0f },
    showTrailing: Boolean = true,
    thirdAction: (() -> Unit)? = null,
    badgeCount: Int = 0
) {
    // Number of optional actions that were supplied.
    val extraActionCount = (if (firstAction != null) 1 else 0) + (if (secondAction != null) 1 else 0) + (if (thirdAction != null) 1 else 0)
    // Width reserved for the trailing area and handed to topBarContent: 104 while trailing actions
    // show, 8 when they are hidden.
    val trailingWidth = if (showTrailing) 104 else 8
    val fadeInTiming = tween<Float>(150)
    val fadeOutTiming = tween<Float>(120)
    val slideInTiming = tween<IntOffset>(180)
    val slideOutTiming = tween<IntOffset>(160)
    // zIndex 200 draws the bar above lower-z siblings in the same parent.
    Box(Modifier.fillMaxWidth().zIndex(200f), contentAlignment = Alignment.TopStart) {
        // Whether the bar shows is driven by showBadge, using the same timings as the bottom bar.
        AnimatedVisibility(visible = showBadge, enter = fadeIn(fadeInTiming) + slideInVertically(slideInTiming) { it }, exit = fadeOut(fadeOutTiming) + slideOutVertically(slideOutTiming) { it }) {
            AppTopBarLambda(hiddenFraction, showBack, onBack, trailingWidth, extraActionCount, title, firstAction, thirdAction, secondAction, showTrailing, onNotifications, onProfile, badgeCount, notificationCount)(this)
        }
    }
}

private const val SCREEN_CAPTURE_PROTECTION_ENABLED = false
const val LANG_AR = "\u0627\u0644\u0639\u0631\u0628\u064a\u0629"
const val LANG_EN = "English"
const val LANG_FR = "Fran\u00e7ais"
/**
 * The language list offers French and English.
 */
internal val APP_LANGUAGES = listOf(LANG_FR, LANG_EN)
internal const val FREE_MESSAGE_REQUESTS_PER_DAY = 3
internal const val PREMIUM_LIKES_DEMO_COUNT = 5
internal const val NUMBER_EXCHANGE_MIN_MESSAGES = 3
/**
 * 5 × 60 × 1000 = 300,000 ms, which is five minutes.
 */
internal const val STALE_PAGE_RESET_MILLIS = 5 * 60 * 1000L
internal const val INVITE_DOWNLOAD_LINK = "https://invite.example"
internal const val PREMIUM_MONTHLY_PRICE = "6 900 F"
internal const val PREMIUM_QUARTER_PRICE = "17 900 F"
internal const val PREMIUM_ANNUAL_SAVING = "46 900 F"
internal const val PREMIUM_RENEWAL_WARNING_DAYS = 5
// Display language name: "English" and "العربية" switch [tr]'s output, anything else falls back to French.
val LocalAppLanguage: ProvidableCompositionLocal<String> = compositionLocalOf { "Français" }

@Composable
fun tr(french: String, english: String): String {
    // Only the exact value "English" picks the second argument; "العربية" and every other value
    // get the French text here, and the three-argument overload is needed for Arabic.
    return if (LocalAppLanguage.current == "English") english else french
}

@Composable
fun tr(french: String, english: String, arabic: String): String {
    return when (LocalAppLanguage.current) {
        "English" -> english
        "العربية" -> arabic
        else -> french
    }
}

/** Lays the content out right-to-left while the UI is in Arabic. */
@Composable
fun RtlAware(content: @Composable () -> Unit) {
    val direction = if (isArabicUi()) LayoutDirection.Rtl else LayoutDirection.Ltr
    CompositionLocalProvider(LocalLayoutDirection provides direction, content = content)
}

/** True while the UI language is Arabic. */
@Composable
fun isArabicUi(): Boolean = LocalAppLanguage.current == LANG_AR

@Composable
fun mainPageLabel(page: MainPage): String {
    return when (page) {
        MainPage.HOME -> tr("Accueil", "Home")
        MainPage.DISCOVER -> tr("Découvrir", "Discover")
        MainPage.COMPATIBILITY -> tr("Compatibilité", "Compatibility")
        MainPage.MESSAGES -> tr("Messages", "Messages")
    }
}

/**
 * Values other than the two listed are returned unchanged.
 */
@Composable
fun genderLabel(value: String): String = when (value) { "Femme", "female" -> tr("Femme", "Woman"); "Homme", "male" -> tr("Homme", "Man"); else -> value }

/** Members who liked the user, as MemberDirectory lists them (the counterpart of visitorsFor). */
fun likedProfilesFor(userGender: String): List<Profile> = MemberDirectory.likesReceived

/** Ids of the suggestions MemberDirectory marks as new members. */
internal val newProfileIds: Set<String> get() = MemberDirectory.newIds

/**
 * The first wizard section with a blank field, in wizard order: identity, life, then preferences.
 * A profile complete in all three starts the wizard again at identity.
 */
fun firstIncompleteProfileSection(store: NativeStore): String = when {
    listOf(store.userName, store.userAge, store.userCity, store.userProfession, store.userBio).any { it.isBlank() } -> "identity"
    listOf(store.lifeProject, store.childrenPlan, store.mobility).any { it.isBlank() } -> "life"
    listOf(store.preferredGender, store.preferredAge, store.preferredLocation).any { it.isBlank() } -> "preferences"
    else -> "identity"
}

/** Removes the shown message notifications tagged with this conversation, once it is open. */
internal fun clearConversationNotification(context: Context, conversationId: String) =
    Push.cancelShown(context) { it.tag == conversationId }

internal fun readPages(state: MutableState<List<String>>): List<String> = state.value

internal fun writePages(state: MutableState<List<String>>, value: List<String>) {
    state.value = value
}

internal fun readMorePage(state: MutableState<MorePage?>): MorePage? = state.value

internal fun writeMorePage(state: MutableState<MorePage?>, value: MorePage?) {
    state.value = value
}

internal fun writeDrawerOpen(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/*
 * Top-level helpers that hold the app's Compose state and the actions that change it: small read
 * and write wrappers over MutableState and MutableIntState, factories for fresh state, and
 * handlers for login, registration, likes, profile opening, page refresh and the More pages back
 * stack. Handlers take the state holders they touch as parameters and mutate them in place, so
 * callers keep ownership of every state object. NativeStore carries session and social data, and
 * Celebrations and Haptics give feedback after a store call succeeds. Lifecycle tracking records
 * stop and start times into MutableLongState holders.
 */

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

/*
 * Turns app state into display text and derived values for the screens. Every visible string goes
 * through tr, which reads LocalAppLanguage from the current composition, so the label helpers can
 * only be called from composable code. The other helpers read NativeStore fields: they score how
 * complete the profile is, count and filter the visitors list, reorder profile cards, and hand
 * text to WhatsApp or the system share sheet.
 */

@Composable
fun morePageLabel(page: MorePage, isPremium: Boolean = false): String {
    return when (page) {
        MorePage.SPACE -> tr("Mon espace", "My space")
        MorePage.LIKES -> tr("Qui t’aime", "Who likes you")
        MorePage.MATCHES -> tr("Mes coups de cœur", "My matches")
        MorePage.VISITORS -> tr("Visites", "Visits")
        MorePage.FAVORITES -> tr("Favoris", "Favorites")
        MorePage.CONTACTS -> tr("Mes contacts", "My contacts")
        MorePage.HIDDEN_PROFILES -> tr("Profils masqués", "Hidden profiles")
        MorePage.FAMILY_OPINIONS -> tr("Avis des proches", "Family opinions")
        MorePage.MESSAGING -> tr("Messagerie", "Messaging")
        MorePage.ARCHIVES -> tr("Conversations archivées", "Archived conversations")
        // The PREMIUM entry is the only label that depends on state; with the default isPremium =
        // false it reads "Passer à Premium" / "Go Premium".
        MorePage.PREMIUM -> if (isPremium) {
            tr("Formules Premium", "Premium plans")
        } else {
            tr("Passer à Premium", "Go Premium")
        }
        MorePage.PAYMENTS -> tr("Mes paiements", "My payments")
        MorePage.CHECKOUT -> tr("Payer", "Pay")
        MorePage.SUBSCRIPTION -> tr("Mon abonnement", "My subscription")
        MorePage.EXCLUSIVE_PERIOD -> tr("Période exclusive", "Exclusive period")
        MorePage.PROFILE -> tr("Mon profil", "My profile")
        MorePage.SETTINGS -> tr("Réglages", "Settings")
        MorePage.SAFETY -> tr("Sécurité et aide", "Safety and help")
        MorePage.ACCOUNT -> tr("Paramètres du compte", "Account settings")
    }
}

fun profileCompletion(store: NativeStore): Int {
    // Weight of each profile field, counted only when the field is filled in.
    val fields = listOf(
        6 to store.userName.isNotBlank(),
        6 to store.userAge.isNotBlank(),
        6 to store.userCity.isNotBlank(),
        6 to store.userProfession.isNotBlank(),
        6 to store.userBio.isNotBlank(),
        7 to store.lifeProject.isNotBlank(),
        7 to store.childrenPlan.isNotBlank(),
        6 to store.mobility.isNotBlank(),
        5 to store.preferredGender.isNotBlank(),
        5 to store.preferredAge.isNotBlank(),
        5 to store.preferredLocation.isNotBlank(),
        20 to store.userPhotoUri.isNotBlank(),
        15 to store.verificationSelfiePresent,
    )
    // The weights add up to exactly 100, so a fully filled profile scores 100; name, age and photo
    // alone give 6 + 6 + 20 = 32, and coerceIn only guards against the weights changing.
    var total = 0
    for ((weight, filled) in fields) {
        total += if (filled) weight else 0
    }
    return total.coerceIn(0, 100)
}

fun reshuffleProfiles(current: List<Profile>): List<Profile> {
    // Lists with zero or one profile come back as the same instance, since there is no other order
    // to offer.
    if (current.size < 2) return current
    val shuffled = current.shuffled().toMutableList()
    // Guarantee a different first card whenever possible.
    if (shuffled.first().id == current.first().id) {
        // Swaps the repeated first card with a random later position; for [A, B, C] shuffled to
        // [A, C, B], other is 1 or 2, so C or B comes first.
        val other = (1 until shuffled.size).random()
        val temp = shuffled[0]
        shuffled[0] = shuffled[other]
        shuffled[other] = temp
    }
    return shuffled
}


fun visitorsFor(userGender: String): List<Profile> = MemberDirectory.visits

fun visitsPageCount(store: NativeStore): Int {
    // Starts from the filtered visitor records and drops any the user has dismissed.
    var count = visitsPageRecords(store).count { it.id !in store.dismissedVisits }
    // For non-premium users, when at least one undismissed hidden visit exists, the count is
    // replaced by HiddenSocial.visitsShown, which receives the count, the dismissed set and
    // clearedVisitCount.
    if (!store.isPremium() && HiddenSocial.visitsHidden.any { it.first !in store.dismissedVisits }) {
        count = HiddenSocial.visitsShown(count, store.dismissedVisits, store.clearedVisitCount)
    }
    return count
}

fun visitsPageRecords(store: NativeStore): List<Profile> =
    visitorsFor(store.userGender).filter { profile ->
        store.countryAllows(profile) &&
            profile.id !in store.blockedProfiles &&
            profile.id !in store.hiddenProfiles &&
            profile.id !in store.neverSuggestProfiles &&
            !isSocialExcluded(store, profile.id)
    }
