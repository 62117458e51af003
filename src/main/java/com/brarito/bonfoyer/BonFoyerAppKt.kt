/*
 * Declares the app's root composable, its two animated bars and shared app constants. BonFoyerApp
 * publishes the store's language through a static composition local and shows the main content
 * behind an opening splash. Both bars wrap their content in AnimatedVisibility with matching
 * fade-and-slide timings.
 */
package com.brarito.bonfoyer

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.zIndex
import com.brarito.bonfoyer.data.MainPage
import com.brarito.bonfoyer.data.MorePage
import com.brarito.bonfoyer.data.Profile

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
