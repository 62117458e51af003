/*
 * Draws the home screen as a function object: every value and callback is fixed at construction,
 * and invoke(dismiss) composes the screen from them. When recommendationToHide holds a profile, an
 * AlertDialog about that profile is composed ahead of the feed, and setting the holder back to
 * null removes it on the next recomposition. The feed is a LazyColumn filled by createLazyContent,
 * which adds keyed sections in a fixed order. Each section is gated on readiness flags, list
 * contents or NativeStore settings. The dialog blocks and DailySection all receive the same
 * recommendationToHide holder.
 */
package com.brarito.bonfoyer

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Explore
import androidx.compose.material.icons.rounded.Lightbulb
import androidx.compose.material.icons.rounded.Shield
import androidx.compose.material.icons.rounded.VolunteerActivism
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.MainPage
import com.brarito.bonfoyer.data.MorePage
import com.brarito.bonfoyer.data.Profile
import com.brarito.bonfoyer.ui.theme.FoyerGold
import com.brarito.bonfoyer.ui.theme.TileCoral
import com.brarito.bonfoyer.ui.theme.TileGold
import kotlinx.coroutines.delay

/**
 * The Home tab: the parameters are the ones PageContent passes; the body is HomeScreen15 below,
 * built from them with the screen's own holders (revealed sections, the recommendation dialog,
 * the safety reminder flag).
 */
@Composable
internal fun HomeScreen(
    store: NativeStore,
    feedProfiles: List<Profile>,
    homeProfilesVersion: Int,
    homeListState: LazyListState,
    userFirstName: String,
    likersCount: Int,
    visibleLikers: List<Profile>,
    matchesCount: Int,
    activeConversationCount: Int,
    visitsCount: Int,
    hasNewVisits: Boolean,
    likesCount: Int,
    totalLikersCount: Int,
    newMatchesCount: Int,
    savedIds: Set<String>,
    likedIds: Set<String>,
    contactableProfileIds: Set<String>,
    onLike: (Profile) -> Unit,
    completion: Int,
    onNavigateMain: (MainPage) -> Unit,
    onOpenMorePage: (MorePage) -> Unit,
    onHideDailyProfiles: () -> Unit,
    onCompleteProfile: () -> Unit,
    onDismissMatches: () -> Unit,
    onProfileSelect: (Profile) -> Unit,
    onToggleFavorite: (Profile) -> Unit,
    isPremium: Boolean,
    onGoPremium: () -> Unit,
    onSelectPlan: (String) -> Unit,
    onChooseWeddingPlan: () -> Unit,
    onAddPhotos: () -> Unit,
    matchEntries: List<MatchEntry>,
    likedProfilesCount: Int,
    pendingReplies: List<PendingReply>,
    onOpenMatch: (Profile) -> Unit,
    onOpenConversation: (Profile) -> Unit,
    onOpenMatches: () -> Unit,
    newLikesCount: Int,
    newVisitsCount: Int,
    onEditProfileSection: (String) -> Unit,
    homeNewMembers: List<Profile>,
    onDiscoverNewMembers: () -> Unit,
) {
    val social = store.serverSocial
    val context = LocalContext.current
    val safetyPreferences = remember(context) { context.getSharedPreferences("bon_foyer_native", Context.MODE_PRIVATE) }
    val reminderMonth = rememberReminderMonth()
    val safetyHidden = remember(reminderMonth) { mutableStateOf(reminderDone(safetyPreferences, "home_safety_hidden", reminderMonth)) }
    val recommendationToHide = remember { mutableStateOf<Profile?>(null) }
    val revealed = remember { mutableStateListOf<String>() }
    HomeScreen15(
        listState = homeListState,
        greeting = tr("Bonjour", "Hello"),
        shownName = userFirstName,
        greetingSubLine = tr("Voici ce qui t\u2019attend aujourd\u2019hui.", "Here\u2019s what\u2019s waiting for you today."),
        newMatches = newMatchesCount,
        onMatchesSeen = onDismissMatches,
        onSeeMatches = onOpenMatches,
        newLikesBadge = newLikesCount,
        onMore = onOpenMorePage,
        visitorsCount = visitsCount,
        newVisitsBadge = if (hasNewVisits) newVisitsCount else 0,
        newFavorites = false,
        store = store,
        profileVisibleMessage = tr("Ton profil est de nouveau visible", "Your profile is visible again"),
        profileVisibleFail = tr("Impossible d\u2019afficher ton profil", "Could not show your profile"),
        social = social,
        homeReady = social == null || social.firstLoadDone,
        matches = matchEntries,
        likersCount = totalLikersCount,
        likesGiven = likedProfilesCount,
        completion = completion,
        onGreet = onOpenMatch,
        onOpenChat = onOpenConversation,
        onProfile = onProfileSelect,
        onNavigate = onNavigateMain,
        onCompleteProfile = onCompleteProfile,
        repliesReady = social == null || social.chat.firstLoadDone,
        pendingReplies = pendingReplies,
        profiles = feedProfiles,
        onHideDailyProfiles = onHideDailyProfiles,
        profilesVersion = homeProfilesVersion,
        favorites = savedIds,
        likedIds = likedIds,
        onFavorite = { id -> (feedProfiles + homeNewMembers).firstOrNull { it.id == id }?.let(onToggleFavorite) },
        isPremium = isPremium,
        onGoPremium = onGoPremium,
        newMembers = homeNewMembers,
        onSeeNewMembers = onDiscoverNewMembers,
        onOpenProfileSection = onEditProfileSection,
        dayStart = todayDayNumber() * DAY_MILLIS,
        safetyHidden = safetyHidden,
        safetyPreferences = safetyPreferences,
        reminderMonth = reminderMonth,
        recommendationToHide = recommendationToHide,
        likeableIds = contactableProfileIds,
        onLike = onLike,
        revealed = revealed,
        onChooseWeddingPlan = onChooseWeddingPlan,
    ).invoke(onProfileSelect)
}

/** Home screen body: an optional recommendation dialog above the home feed. */
private class HomeScreen15(
    private val listState: LazyListState,
    private val greeting: String,
    private val shownName: String,
    private val greetingSubLine: String,
    private val newMatches: Int,
    private val onMatchesSeen: () -> Unit,
    private val onSeeMatches: () -> Unit,
    private val newLikesBadge: Int,
    private val onMore: (MorePage) -> Unit,
    private val visitorsCount: Int,
    private val newVisitsBadge: Int,
    private val newFavorites: Boolean,
    private val store: NativeStore,
    private val profileVisibleMessage: String,
    private val profileVisibleFail: String,
    private val social: ServerSocial?,
    private val homeReady: Boolean,
    private val matches: List<MatchEntry>,
    private val likersCount: Int,
    private val likesGiven: Int,
    private val completion: Int,
    private val onGreet: (Profile) -> Unit,
    private val onOpenChat: (Profile) -> Unit,
    private val onProfile: (Profile) -> Unit,
    private val onNavigate: (MainPage) -> Unit,
    private val onCompleteProfile: () -> Unit,
    private val repliesReady: Boolean,
    private val pendingReplies: List<PendingReply>,
    private val profiles: List<Profile>,
    private val onHideDailyProfiles: () -> Unit,
    private val profilesVersion: Int,
    private val favorites: Set<String>,
    private val likedIds: Set<String>,
    private val onFavorite: (String) -> Unit,
    private val isPremium: Boolean,
    private val onGoPremium: () -> Unit,
    private val newMembers: List<Profile>,
    private val onSeeNewMembers: () -> Unit,
    private val onOpenProfileSection: (String) -> Unit,
    private val dayStart: Long,
    private val safetyHidden: MutableState<Boolean>,
    private val safetyPreferences: SharedPreferences,
    private val reminderMonth: String,
    private val recommendationToHide: MutableState<Profile?>,
    private val likeableIds: Set<String>,
    private val onLike: (Profile) -> Unit,
    private val revealed: SnapshotStateList<String>,
    private val onChooseWeddingPlan: () -> Unit,
) {
    // dismiss is only forwarded to the dialog's text block; the feed never uses it.
    @Composable
    operator fun invoke(dismiss: (Profile) -> Unit) {
    // Reading value during composition subscribes to the state, so setting or clearing the profile
    // anywhere recomposes this function.
    val hideRecommendation = recommendationToHide.value
    if (hideRecommendation != null) {
        // Both flags are plain id membership tests redone on each recomposition; an id in likedIds
        // but not in likeableIds gives false and true.
        val canHideRecommendation = hideRecommendation.id in likeableIds
        val canOpenRecommendation = hideRecommendation.id in likedIds
        // remember without keys keeps one lambda across recompositions, which works because it
        // writes through the holder field rather than a captured profile.
        val hideRecommendationAction =
            remember {
                { recommendationToHide.value = null }
            }
        // confirmButton is empty, so the only actions come from the dismiss and text blocks; a tap
        // outside the dialog or the back key runs hideRecommendationAction.
        AlertDialog(
            onDismissRequest = hideRecommendationAction,
            confirmButton = {},
            dismissButton = { HideRecommendationBlock(recommendationToHide) },
            title = { RecommendationHeader(hideRecommendation) },
            text = {
                DismissAndLikeCallback(canHideRecommendation, onLike, hideRecommendation, dismiss, recommendationToHide, canOpenRecommendation)
            },
        )
    }
    // listState comes from the caller, so the scroll position outlives this object; spacedBy adds
    // 14 dp between items, not before the first one.
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        state = listState,
        contentPadding = PaddingValues(start = 14.dp, top = 16.dp, end = 14.dp, bottom = 28.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        content = {
            createLazyContent(store, social, homeReady, matches, repliesReady, pendingReplies, profiles, newMembers, greeting, shownName, greetingSubLine, newMatches, onMatchesSeen, onSeeMatches, newLikesBadge, onMore, visitorsCount, newVisitsBadge, newFavorites, profileVisibleMessage, profileVisibleFail, revealed, likersCount, likesGiven, completion, onGreet, onOpenChat, onProfile, onNavigate, onCompleteProfile, profilesVersion, favorites, likedIds, onFavorite, isPremium, onGoPremium, onHideDailyProfiles, recommendationToHide, onSeeNewMembers, onOpenProfileSection, dayStart, safetyHidden, safetyPreferences, reminderMonth)
        },
    )
    }
    // Adds the sections in display order; invoke passes the class fields one to one as these
    // parameters. Every item has a fixed string key, so when a gated section appears or vanishes
    // the other items keep their identity and state.
    private fun LazyListScope.createLazyContent(
    store: NativeStore,
    social: ServerSocial?,
    homeReady: Boolean,
    matches: List<MatchEntry>,
    repliesReady: Boolean,
    pendingReplies: List<PendingReply>,
    profiles: List<Profile>,
    newMembers: List<Profile>,
    greeting: String,
    shownName: String,
    greetingSubLine: String,
    newMatches: Int,
    onMatchesSeen: () -> Unit,
    onSeeMatches: () -> Unit,
    newLikesBadge: Int,
    onMore: (MorePage) -> Unit,
    visitorsCount: Int,
    newVisitsBadge: Int,
    newFavorites: Boolean,
    profileVisibleMessage: String,
    profileVisibleFail: String,
    revealed: SnapshotStateList<String>,
    likersCount: Int,
    likesGiven: Int,
    completion: Int,
    onGreet: (Profile) -> Unit,
    onOpenChat: (Profile) -> Unit,
    onProfile: (Profile) -> Unit,
    onNavigate: (MainPage) -> Unit,
    onCompleteProfile: () -> Unit,
    profilesVersion: Int,
    favorites: Set<String>,
    likedIds: Set<String>,
    onFavorite: (String) -> Unit,
    isPremium: Boolean,
    onGoPremium: () -> Unit,
    onHideDailyProfiles: () -> Unit,
    recommendationToHide: MutableState<Profile?>,
    onSeeNewMembers: () -> Unit,
    onOpenProfileSection: (String) -> Unit,
    dayStart: Long,
    safetyHidden: MutableState<Boolean>,
    safetyPreferences: SharedPreferences,
    reminderMonth: String,
) {
    item(key = "home-greeting") {
        GreetingBlock(greeting, shownName, greetingSubLine)
    }
    item(key = "home-shortcuts") {
        HomeShortcutsLambda(newMatches, onMatchesSeen, onSeeMatches, newLikesBadge, onMore, visitorsCount, newVisitsBadge, newFavorites).invoke(this)
    }
    // A null social counts as ready; otherwise both its own first load and its chat's must be
    // done, so firstLoadDone true with the chat still loading gives false.
    val socialReady = social == null || (social.firstLoadDone && social.chat.firstLoadDone)
    // Matches stay hidden only when every match is one the user wrote to without an answer.
    if (homeReady && socialReady && (matches.isEmpty() || matches.any { !(it.iWrote && !it.wroteToMe) })) {
        item(key = "home-matches") {
            MatchesSection(revealed, store, matches, likersCount, visitorsCount, likesGiven, completion, onMatchesSeen, onSeeMatches, onGreet, onOpenChat, onProfile, onNavigate, onCompleteProfile, onMore)
        }
    }
    // This section waits on repliesReady rather than homeReady, so it can appear before the home
    // data is ready.
    if (repliesReady && pendingReplies.isNotEmpty()) {
        item(key = "home-pending") {
            PendingSection(revealed, pendingReplies, onOpenChat, onNavigate)
        }
    }
    // dailyProfilesShown lets the store switch the daily section off even when profiles are
    // present.
    if (homeReady && profiles.isNotEmpty() && store.dailyProfilesShown) {
        item(key = "home-daily") {
            with(HomeScreenDailyItem(revealed, profiles, profilesVersion, favorites, likedIds, onFavorite, onProfile, isPremium, onGoPremium, onNavigate, onHideDailyProfiles, recommendationToHide)) { invoke() }
        }
    }
    // Takes the daily section's place when the daily list is enabled but empty and socialLoadIssue
    // reports something; unlike the daily section, it does not wait for homeReady.
    if ((profiles.isEmpty() && store.dailyProfilesShown) && socialLoadIssue(store) != null) {
        item(key = "home-load-state") {
            with(HomeScreenSocialLoadItem(store)) { invoke() }
        }
    }
    if (homeReady && newMembers.isNotEmpty()) {
        item(key = "home-new-members") {
            with(HomeScreenNewMembersItem(revealed, newMembers, onProfile, onSeeNewMembers)) { invoke() }
        }
    }
    if (homeReady) item(key = "home-wedding") { SoloWeddingCard(store, onChooseWeddingPlan) }
    if (homeReady) {
        item(key = "home-tip") {
            TipSection(revealed, store, onOpenProfileSection, dayStart)
        }
    }
    // Because safetyHidden.value is read here, the item leaves the list on the next recomposition
    // once the holder becomes true; SafetyReminder receives that holder and the preferences.
    if (!safetyHidden.value) {
        item(key = "home-safety") {
            SafetyReminder(onMore, safetyHidden, safetyPreferences, reminderMonth)
        }
    }
    }
}

/**
 * Shows a home section; the first time its key appears it fades and slides in, a little later
 * for a higher index. revealed keeps the keys already shown, so coming back does not replay it.
 */
@Composable
internal fun HomeReveal(key: String, index: Int, revealed: SnapshotStateList<String>, content: @Composable () -> Unit) {
    val progress = remember(key) { Animatable(if (key in revealed) 1f else 0f) }
    LaunchedEffect(key) {
        if (key !in revealed) {
            delay(index * 60L)
            progress.animateTo(1f, tween(260))
            revealed.add(key)
        }
    }
    Box(Modifier.graphicsLayer { alpha = progress.value; translationY = (1f - progress.value) * 24.dp.toPx() }) { content() }
}

@Composable
private fun GreetingBlock(greeting: String, shownName: String, greetingSubLine: String) {
    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
        Text(if (shownName.isBlank()) greeting else "$greeting $shownName", fontSize = 22.sp, fontWeight = FontWeight.Bold)
        Text(greetingSubLine, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.5.sp)
    }
}

/** The card style shared by the home sections. */
@Composable
private fun HomeCard(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(containerColor = proCardColor()),
        border = faintCardBorder(),
        content = content,
    )
}

@Composable
private fun MatchesSection(
    revealed: SnapshotStateList<String>,
    store: NativeStore,
    matches: List<MatchEntry>,
    likersCount: Int,
    visitorsCount: Int,
    likesGiven: Int,
    completion: Int,
    onMatchesSeen: () -> Unit,
    onSeeMatches: () -> Unit,
    onGreet: (Profile) -> Unit,
    onOpenChat: (Profile) -> Unit,
    onProfile: (Profile) -> Unit,
    onNavigate: (MainPage) -> Unit,
    onCompleteProfile: () -> Unit,
    onMore: (MorePage) -> Unit,
) {
    HomeReveal("matches", 0, revealed) {
        HomeCard(Modifier.coachTarget("complete_profile")) {
            with(
                HomeMatchesCardContent(
                    entries = matches,
                    completion = completion,
                    onCompleteProfile = onCompleteProfile,
                    likersCount = likersCount,
                    onSeeLikers = { onMore(MorePage.LIKES) },
                    onProfile = onProfile,
                    onSeeAll = {
                        onMatchesSeen()
                        onSeeMatches()
                    },
                    store = store,
                    onOpenChat = onOpenChat,
                    onGreet = onGreet,
                ),
            ) { invoke() }
        }
    }
}

/** The highlighted new match of the home matches card: photo, name, score and a hello button. */
@Composable
internal fun MatchRow(store: NativeStore, entry: MatchEntry, dark: Boolean, onOpenChat: (Profile) -> Unit, onGreet: (Profile) -> Unit) {
    val p = entry.profile
    Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        Box(Modifier.size(48.dp).clip(CircleShape)) {
            AsyncImage(p.photo, p.name, Modifier.fillMaxSize(), ContentScale.Crop)
        }
        Column(Modifier.weight(1f)) {
            Text("${publicFirstName(p.name)}, ${ageLabel(p.age)}", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.SemiBold, maxLines = 1)
            Text(
                if (entry.score > 0) tr("${entry.score} % compatible", "${entry.score}% compatible") else entry.whenLabel,
                color = Color.White.copy(alpha = 0.8f),
                fontSize = 12.sp,
            )
        }
        Surface(onClick = { onGreet(p) }, modifier = Modifier.pressScale(), shape = CircleShape, color = FoyerGold) {
            Text(
                tr("Dire bonjour", "Say hello"),
                modifier = Modifier.padding(horizontal = 11.dp, vertical = 6.dp),
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}

@Composable
private fun PendingSection(revealed: SnapshotStateList<String>, pendingReplies: List<PendingReply>, onOpenChat: (Profile) -> Unit, onNavigate: (MainPage) -> Unit) {
    HomeReveal("pending", 1, revealed) {
        HomeCard {
            PendingRepliesCardContent(pendingReplies, { onNavigate(MainPage.MESSAGES) }, onOpenChat).invoke(this)
        }
    }
}

/** A tip about the first incomplete part of the member's profile; closing it hides it for the day. */
@Composable
private fun TipSection(revealed: SnapshotStateList<String>, store: NativeStore, onOpenProfileSection: (String) -> Unit, dayStart: Long) {
    var hiddenDay by rememberSaveable { mutableLongStateOf(-1L) }
    if (hiddenDay == dayStart) return
    val section = firstIncompleteProfileSection(store)
    val tip = when (section) {
        "life" -> tr("Précise ton projet de vie : tes scores de compatibilité seront plus justes.", "Fill in your life plan: your compatibility scores will be more accurate.")
        "preferences" -> tr("Indique ce que tu recherches pour recevoir des profils qui te correspondent.", "Say what you are looking for to get profiles that suit you.")
        else -> tr("Une bio sincère et ton métier renseigné inspirent confiance.", "A sincere bio and your profession build trust.")
    }
    HomeReveal("tip", 4, revealed) {
        HomeCard {
            Row(Modifier.padding(14.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                IconTile(Icons.Rounded.Lightbulb, TileGold)
                Column(Modifier.weight(1f)) {
                    Text(tr("Conseil du jour", "Tip of the day"), fontSize = 14.5.sp, fontWeight = FontWeight.SemiBold)
                    Text(tip, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp, lineHeight = 18.sp)
                    TextButton(onClick = { onOpenProfileSection(section) }) { HomeLearnMoreLabel(this) }
                }
                IconButton(onClick = { hiddenDay = dayStart }, modifier = Modifier.size(28.dp)) { HomeHideTipIcon() }
            }
        }
    }
}

/** The monthly safety reminder; closing it keeps it hidden for the rest of the month. */
@Composable
private fun SafetyReminder(onMore: (MorePage) -> Unit, safetyHidden: MutableState<Boolean>, safetyPreferences: SharedPreferences, reminderMonth: String) {
    Row(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.7f))
            .clickable { onMore(MorePage.SAFETY) }
            .padding(start = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(7.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Icons.Rounded.Shield, null, Modifier.size(17.dp), tint = MaterialTheme.colorScheme.primary)
        Text(
            tr("N’envoie jamais d’argent à un membre.", "Never send money to a member."),
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 12.sp,
        )
        IconButton(onClick = {
            safetyHidden.value = true
            finishReminder(safetyPreferences, "home_safety_hidden", reminderMonth)
        }) {
            Icon(Icons.Rounded.Close, tr("Masquer", "Hide"))
        }
    }
}

@Composable
private fun HideRecommendationBlock(recommendationToHide: MutableState<Profile?>) {
    TextButton(onClick = { recommendationToHide.value = null }) { Text(tr("Annuler", "Cancel")) }
}

@Composable
private fun RecommendationHeader(profile: Profile) {
    Text("${publicFirstName(profile.name)}, ${ageLabel(profile.age)}", fontWeight = FontWeight.Bold)
}

/** The dialog's actions: like (when the member can be liked and is not yet), and open the profile. */
@Composable
private fun DismissAndLikeCallback(
    canLike: Boolean,
    onLike: (Profile) -> Unit,
    profile: Profile,
    onOpen: (Profile) -> Unit,
    recommendationToHide: MutableState<Profile?>,
    liked: Boolean,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (canLike && !liked) {
            Button(onClick = {
                recommendationToHide.value = null
                onLike(profile)
            }, modifier = Modifier.fillMaxWidth(), shape = CircleShape) { Text(tr("J’aime", "Like")) }
        }
        OutlinedButton(onClick = {
            recommendationToHide.value = null
            onOpen(profile)
        }, modifier = Modifier.fillMaxWidth(), shape = CircleShape) { Text(tr("Voir le profil", "View profile")) }
    }
}

/** One tile of the shortcut row: icon tile with its count badge (or a dot when fresh) and a label. */
@Composable
internal fun HomeShortcut(
    icon: ImageVector?,
    tint: Color,
    label: String,
    fresh: Boolean,
    modifier: Modifier = Modifier,
    badge: Int = 0,
    onClick: () -> Unit,
) {
    Surface(onClick = onClick, modifier = modifier.pressScale(), shape = RoundedCornerShape(16.dp), color = proCardColor(), border = faintCardBorder()) {
        Column(
            Modifier.padding(vertical = 12.dp, horizontal = 4.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            BadgedBox(badge = {
                if (badge > 0) Badge { Text("$badge") } else if (fresh) Badge()
            }) {
                IconTile(icon ?: Icons.Rounded.VolunteerActivism, tint)
            }
            Text(label, fontSize = 11.5.sp, maxLines = 1, overflow = TextOverflow.Ellipsis, textAlign = TextAlign.Center)
        }
    }
}

/** A card of today's profiles: a tap opens the profile, a long press opens the recommendation dialog. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun DailyProfileCard(
    profile: Profile,
    isFavorite: Boolean,
    liked: Boolean,
    onFavorite: (String) -> Unit,
    onProfile: (Profile) -> Unit,
    isPremium: Boolean,
    onGoPremium: () -> Unit,
    recommendationToHide: MutableState<Profile?>,
) {
    Column(
        Modifier.width(140.dp).clip(RoundedCornerShape(16.dp))
            .combinedClickable(onClick = { onProfile(profile) }, onLongClick = { recommendationToHide.value = profile }),
    ) {
        Box(Modifier.size(140.dp, 170.dp).clip(RoundedCornerShape(16.dp))) {
            AsyncImage(profile.photo, profile.name, Modifier.fillMaxSize(), ContentScale.Crop)
            IconButton(onClick = { onFavorite(profile.id) }, modifier = Modifier.align(Alignment.TopEnd).size(36.dp)) {
                Icon(
                    if (isFavorite) ProfileSymbol.StarFilled else ProfileSymbol.StarOutline,
                    tr("Favori", "Favorite"),
                    tint = if (isFavorite) FoyerGold else Color.White,
                )
            }
            if (liked) Icon(ProfileSymbol.Heart, null, Modifier.align(Alignment.BottomEnd).padding(8.dp).size(18.dp), tint = TileCoral)
        }
        Text(
            "${publicFirstName(profile.name)}, ${ageLabel(profile.age)}",
            modifier = Modifier.padding(start = 2.dp, top = 6.dp),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
        )
        Text(profile.city, modifier = Modifier.padding(start = 2.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp, maxLines = 1)
    }
}

/** The last card of today's profiles, leading to Discover. */
@Composable
internal fun DiscoverMoreCard(onClick: () -> Unit) {
    Surface(onClick = onClick, modifier = Modifier.size(140.dp, 170.dp), shape = RoundedCornerShape(16.dp), color = MaterialTheme.colorScheme.surfaceVariant) {
        Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
            Icon(Icons.Rounded.Explore, null, Modifier.size(28.dp), tint = MaterialTheme.colorScheme.primary)
            Text(tr("Découvrir plus", "Discover more"), modifier = Modifier.padding(top = 8.dp), fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
        }
    }
}

/** The new members: a title with "see all", then a row of tiles. */
@Composable
internal fun NewMembersRow(members: List<Profile>, onProfile: (Profile) -> Unit, onSeeAll: () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(tr("Nouveaux membres", "New members"), modifier = Modifier.weight(1f), fontSize = 16.sp, fontWeight = FontWeight.Black)
            TextButton(onClick = onSeeAll, modifier = Modifier.pressScale()) { HomeSeeAllLabel(this) }
        }
        val tile = remember(members, onProfile) { NewMembersRowItem(members, onProfile) }
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            items(members.size, key = { members[it].id }) { index -> tile(this, index) }
        }
    }
}
