/*
 * The More pages: MoreScreen shows the page it is given, and this file holds the member's own
 * pages, My space (the menu of pages) and the people pages: who liked me, my matches, my visitors,
 * my favourites, my contacts, my hidden profiles and the family's opinions. Each people page lists
 * members from MemberDirectory and the store, and a tap hands the member to onProfile.
 */
package com.brarito.bonfoyer

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material.icons.rounded.AdminPanelSettings
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material.icons.rounded.FavoriteBorder
import androidx.compose.material.icons.rounded.Groups
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material.icons.rounded.StarOutline
import androidx.compose.material.icons.rounded.Visibility
import androidx.compose.material.icons.rounded.VisibilityOff
import androidx.compose.material3.AlertDialog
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.AppData
import com.brarito.bonfoyer.data.MorePage
import com.brarito.bonfoyer.data.Profile
import com.brarito.bonfoyer.ui.theme.FoyerCoralDeep
import com.brarito.bonfoyer.ui.theme.FoyerGold
import com.brarito.bonfoyer.ui.theme.TileBlue
import com.brarito.bonfoyer.ui.theme.TileCoral
import kotlinx.coroutines.coroutineScope

/**
 * Shows one More page. The parameters are in the order MoreScreenCallbacks passes them.
 */
@Composable
fun MoreScreen(
    page: MorePage,
    store: NativeStore,
    onProfile: (Profile) -> Unit,
    onFavorite: (Profile) -> Unit,
    onMessage: (String) -> Unit,
    onOpenGuide: () -> Unit,
    onOpenPage: (MorePage) -> Unit,
    onOpenProfileSection: (String) -> Unit,
    onLogout: () -> Unit,
    onLike: (Profile) -> Unit,
    onBackToMessages: () -> Unit,
    profileStartSection: String?,
    onProfileStartSectionUsed: () -> Unit,
    profileBackGeneration: Int,
    onProfileSectionOpen: (Boolean) -> Unit,
    onOpenChat: (Profile) -> Unit,
    onClose: () -> Unit,
    matchEntries: List<MatchEntry>,
    onOpenMatch: (Profile) -> Unit,
    onOpenDiscover: () -> Unit,
) {
    // The same "open Premium" action is built once and handed to every page below that offers an
    // upgrade: likes, visitors, subscription, premium's exclusive period.
    val goPremium = { onOpenPage(MorePage.PREMIUM) }
    // Only the listed pages draw anything; any other MorePage value reaches the else branch and
    // leaves the screen empty.
    when (page) {
        MorePage.SPACE -> SpaceScreen(store, onOpenPage, onMessage, onLogout, onOpenProfileSection)
        MorePage.LIKES -> LikesScreen(store, onProfile, onFavorite, onLike, onOpenChat, goPremium)
        // MatchesScreen works on MatchEntry values, so each callback unwraps it.profile before
        // calling the matching callback; onRestoreLater writes false to setMatchLater for that
        // profile's id, directly on the store.
        MorePage.MATCHES -> MatchesScreen(
            matchEntries,
            onGreet = { onOpenMatch(it.profile) },
            onOpenChat = { onOpenChat(it.profile) },
            onProfile = { onProfile(it.profile) },
            onRestoreLater = { store.setMatchLater(it.profile.id, false) },
            onDiscover = onOpenDiscover,
        )
        MorePage.VISITORS -> VisitorsScreen(store, onProfile, goPremium)
        MorePage.FAVORITES -> FavoritesScreen(store, onProfile, onFavorite, onLike)
        MorePage.CONTACTS -> ContactsScreen(store, onProfile)
        MorePage.HIDDEN_PROFILES -> HiddenProfilesScreen(store, onProfile)
        MorePage.FAMILY_OPINIONS -> FamilyOpinionsScreen(store, onProfile)
        // The chosen plan is written to the store with selectPlan before CHECKOUT is opened, so
        // the store already holds the choice when the checkout page is composed.
        MorePage.SUBSCRIPTION -> SubscriptionScreen(store, goPremium) { plan -> store.selectPlan(plan); onOpenPage(MorePage.CHECKOUT) }
        MorePage.PAYMENTS -> PaymentHistoryScreen(store)
        // The account page's extra action jumps straight to the "identity" section of My profile.
        MorePage.ACCOUNT -> AccountSettingsScreen(store) { onOpenProfileSection("identity") }
        MorePage.MESSAGING -> MessagingHubScreen(store) { onOpenPage(MorePage.ARCHIVES) }
        MorePage.ARCHIVES -> ArchivedConversationsScreen(store)
        // BoostCardContent returns a composable function, and the trailing lambda calls it at once
        // to draw the boost card inside the premium page.
        MorePage.PREMIUM -> PremiumScreen(store, { plan -> store.selectPlan(plan); onOpenPage(MorePage.CHECKOUT) }, onBackToMessages) { BoostCardContent(store, onOpenPage)() }
        MorePage.CHECKOUT -> PaymentsScreen(store, onMessage, onClose)
        // Both checkout paths select a plan built by exclusivePlan before opening CHECKOUT: the
        // first from exclusiveDurationMonths, the last from exclusiveRenewalMonths with true as
        // second argument; the middle argument leads to Premium.
        MorePage.EXCLUSIVE_PERIOD -> ExclusivePeriodScreen(
            store,
            { store.selectPlan(exclusivePlan(store.exclusiveDurationMonths)); onOpenPage(MorePage.CHECKOUT) },
            goPremium,
            { store.selectPlan(exclusivePlan(store.exclusiveRenewalMonths, true)); onOpenPage(MorePage.CHECKOUT) },
        )
        MorePage.SETTINGS -> SettingsScreen(store, onOpenGuide)
        MorePage.SAFETY -> SafetyScreen(store)
        // The start section, its used-callback and the back generation are passed through
        // unchanged, so MyProfileScreen alone decides which section opens first and when it is
        // consumed.
        MorePage.PROFILE -> MyProfileScreen(store, onMessage, profileStartSection, onProfileStartSectionUsed, profileBackGeneration, onProfileSectionOpen)
        else -> Unit
    }
}

/** Members who liked me and may still be shown: not blocked, dismissed, hidden or already matched. */
internal fun likesPageProfiles(store: NativeStore): List<Profile> =
    likedProfilesFor(store.userGender).filter { profile ->
        profile.id !in store.blockedProfiles && profile.id !in store.dismissedLikes &&
            profile.id !in store.hiddenProfiles && profile.id !in MemberDirectory.matchIds
    }

/** Members who visited my profile and may still be shown, without the visits I dismissed. */
internal fun visitorsPageProfiles(store: NativeStore): List<Profile> =
    MemberDirectory.visits.filter { profile ->
        profile.id !in store.blockedProfiles && profile.id !in store.hiddenProfiles &&
            profile.id !in store.neverSuggestProfiles && profile.id !in store.dismissedVisits
    }

/**
 * The result keeps the order of AppData.profiles, not the order of ids, and silently drops any id
 * that has no profile there; a duplicate id still yields one profile.
 */
private fun knownProfiles(ids: Collection<String>): List<Profile> =
    AppData.profiles.filter { it.id in ids }

/** My space: the profile summary card, the update card when a newer build is known, the people pages, the subscription pages, the account pages and the safety, feedback and share rows, each a menu row, then sign out and the version line. */
@Composable
fun SpaceScreen(store: NativeStore, onOpenPage: (MorePage) -> Unit, onMessage: (String) -> Unit, onLogout: () -> Unit, onOpenProfileSection: (String) -> Unit) {
    // Set to true by the account group, this flag shows HideOwnProfileSheet below; the sheet gets
    // the same state object so it can close itself.
    val hideOwnOpen = remember { mutableStateOf(false) }
    val confirmLogout = remember { mutableStateOf(false) }
    // Both strings are resolved once here and shared by the account group and the hide sheet, so
    // both show identical wording.
    val visibleMessage = tr("Ton profil est de nouveau visible", "Your profile is visible again")
    val failMessage = tr("Impossible de modifier la visibilité", "Could not change visibility")
    val feedbackOpen = remember { mutableStateOf(false) }
    // The context serves the share action in the last menu group and supplies the current version
    // name to the feedback sheet.
    val context = LocalContext.current
    val noShareApp = tr("Aucune application de partage trouvée", "No sharing app found")
    // verticalScroll comes before padding, so the 16dp padding belongs to the scrolled content and
    // scrolls with it.
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        // profileCompletion gives the percentage the card compares with 100; the card's header tap
        // opens the PROFILE page, while its action button forwards a section key.
        SpaceIdentityCard(store, profileCompletion(store), onOpenProfileSection) { onOpenPage(MorePage.PROFILE) }
        UpdateAvailableCard()
        // An admin (bf_is_admin) opens the admin panel from here.
        if (store.isAdmin) {
            ProCard {
                SpaceMenuRow(
                    Icons.Rounded.AdminPanelSettings,
                    tr("Administration", "Administration"),
                    divider = false,
                    tile = TileCoral,
                    subtitle = tr("Membres, vérifications, signalements", "Members, checks, reports"),
                ) { AdminNav.open = true }
            }
        }
        // The visitor badge adds visible visitors to hidden visits not yet dismissed, the same
        // total VisitorsScreen shows: 3 visible visitors and 2 hidden visits, one of them
        // dismissed, give 4.
        ProCard { MySpaceSocialGroup(store.newLikesCount > 0, onOpenPage, store.hasNewVisits, visitorsPageProfiles(store).size + HiddenSocial.visitsHidden.count { it.id !in store.dismissedVisits })(this) }
        // Each group function returns a ColumnScope lambda, which is invoked with the ProCard's
        // own scope through (this).
        ProCard { MySpaceSubscriptionGroup(onOpenPage, store)(this) }
        ProCard { MySpaceAccountGroup(onOpenPage, store, visibleMessage, failMessage, onMessage, hideOwnOpen)(this) }
        ProCard { SpaceMenuGroupContent(onOpenPage, feedbackOpen, context, recommendBonFoyerText(), onMessage, noShareApp)(this) }
        // The button only raises the confirmation flag; signing out happens in the dialog below.
        TextButton(onClick = { confirmLogout.value = true }, modifier = Modifier.fillMaxWidth()) { SignOutLabel() }
        VersionUpdateLine(Modifier.fillMaxWidth())
    }
    // The sheets and the dialog are placed after the Column, outside the scrolled content, and are
    // composed only while their flags are true.
    if (hideOwnOpen.value) HideOwnProfileSheet(store, hideOwnOpen, onOpenPage, visibleMessage, failMessage, onMessage)
    // The feedback sheet closes by resetting its own flag through the callback passed here.
    if (feedbackOpen.value) MemberFeedbackSheet(store, AppUpdater.currentName(context), { feedbackOpen.value = false }, onMessage)
    if (confirmLogout.value) {
        // Confirming clears the flag before onLogout runs, so the dialog does not stay up if the
        // logout leaves this screen composed.
        AlertDialog(
            onDismissRequest = { confirmLogout.value = false },
            confirmButton = { TextButton(onClick = { confirmLogout.value = false; onLogout() }) { SignOutLabel() } },
            dismissButton = { TextButton(onClick = { confirmLogout.value = false }) { SpaceCancelLabel() } },
            title = { SignOutQuestion() },
            text = { SignOutNotice() },
        )
    }
}

/** Who liked me: the full grid for Premium, otherwise the daily reveal and blurred cards. */
@Composable
fun LikesScreen(
    store: NativeStore,
    onProfile: (Profile) -> Unit,
    onFavorite: (Profile) -> Unit,
    onLike: (Profile) -> Unit,
    onOpenChat: (Profile) -> Unit,
    onGoPremium: () -> Unit,
) {
    // The list is already free of blocked, dismissed, hidden and matched members, so any reveal
    // chosen below comes from this filtered list.
    val profiles = likesPageProfiles(store)
    // Integer division turns the clock into a whole day number, compared with dailyRevealDay to
    // tell whether the stored reveal is still current.
    val today = System.currentTimeMillis() / DAY_MILLIS
    // A reveal recorded for an earlier day yields null, so yesterday's revealed member is treated
    // as locked again.
    val revealedId = store.dailyRevealProfileId.takeIf { store.dailyRevealDay >= today }
    // The revealed member is shown only if it is still in the filtered list; once blocked or
    // matched, serverRevealed becomes null.
    val serverRevealed = profiles.firstOrNull { it.id == revealedId }
    // The hidden reveal id is kept only when it is not blank and a server reveal was found above;
    // otherwise null is passed.
    val revealedHiddenId = HiddenSocial.revealHiddenId.takeIf { it.isNotBlank() && serverRevealed != null }
    // LikesScreenContent returns a function that takes the dismiss action; dismissing calls
    // dismissProfile with false for the tapped member.
    LikesScreenContent(
        store, profiles, onProfile, onFavorite, onLike, serverRevealed, true,
        HiddenSocial.likesHiddenShown, revealedHiddenId, onGoPremium, onOpenChat,
    )({ profile -> store.dismissProfile(profile.id, false) })
}

/** Asks the server for today's reveal when none is recorded yet and someone is there to reveal. */
internal suspend fun revealDailyIfNeeded(store: NativeStore, today: Long, ids: List<String>) {
    // Nothing is requested when a reveal is already recorded for today or a later day, or when the
    // id list is empty.
    if (store.dailyRevealDay >= today || ids.isEmpty()) return
    val social = store.serverSocial
    // With a server social client the refresh goes through it; otherwise LikesRevealAction runs
    // inside coroutineScope, so this function returns only after every coroutine that action
    // starts in that scope has finished.
    if (social != null) social.refreshDailyReveal() else coroutineScope { LikesRevealAction(store, today, ids)(this) }
}

/** "3 personnes t’aiment", or "Et 3 autres personnes t’aiment" under a revealed card. */
@Composable
internal fun likersLabel(likers: List<Profile>, revealedAbove: Boolean): String {
    // Only a count of exactly 1 takes the singular wording; 0 falls into the plural form, so an
    // empty list reads "0 people like you".
    val n = likers.size
    return if (revealedAbove) {
        // revealedAbove switches to the "and others" wording: 3 likers give "And 3 other people
        // like you".
        if (n == 1) tr("Et 1 autre personne t’aime", "And 1 other person likes you") else tr("Et $n autres personnes t’aiment", "And $n other people like you")
    } else {
        if (n == 1) tr("1 personne t’aime", "1 person likes you") else tr("$n personnes t’aiment", "$n people like you")
    }
}

/** A card with a close button in one corner; the card fades out before onDismiss runs. */
@Composable
internal fun DismissibleProfileCard(
    profile: Profile,
    onDismiss: () -> Unit,
    dismissAlignment: Alignment,
    revealed: Boolean = false,
    content: @Composable () -> Unit,
) {
    // The content is drawn first so the close button sits on top of it.
    Box {
        content()
        // The button keeps a 48dp touch target while the visible circle is only 26dp: a 16dp icon
        // plus 5dp padding on each side.
        IconButton(onDismiss, Modifier.align(dismissAlignment).padding(2.dp).size(48.dp)) {
            Surface(shape = CircleShape, color = Color.Black.copy(alpha = 0.28f), contentColor = Color.White.copy(alpha = 0.9f)) {
                // The close icon's description changes with revealed, so a revealed card says
                // Remove and a locked one says Dismiss this profile.
                Icon(
                    Icons.Rounded.Close,
                    if (revealed) tr("Retirer", "Remove") else tr("Masquer ce profil", "Dismiss this profile"),
                    Modifier.padding(5.dp).size(16.dp),
                )
            }
        }
    }
}

/** The card of the member revealed today: photo, name, and like-back and write buttons. */
@Composable
internal fun DailyRevealCard(
    profile: Profile,
    liked: Boolean,
    onClick: () -> Unit,
    onLike: (() -> Unit)?,
    onChat: (() -> Unit)?,
    label: String,
) {
    // The whole card is clickable, so a tap outside the two buttons runs onClick.
    Card(
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(containerColor = proCardColor()),
        border = faintCardBorder(),
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
    ) {
        // The photo is cropped to a 1.1 width-to-height ratio across the card width.
        AsyncImage(profile.photo, profile.name, Modifier.fillMaxWidth().aspectRatio(1.1f), ContentScale.Crop)
        Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(label, color = FoyerCoralDeep, fontSize = 12.5.sp, fontWeight = FontWeight.SemiBold)
            Text("${publicFirstName(profile.name)}, ${ageLabel(profile.age)}", fontSize = 18.sp, fontWeight = FontWeight.Bold)
            if (profile.city.isNotBlank()) Text(profile.city, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // A button is drawn only when its callback is given; each has weight(1f), so two
                // share the row evenly and a single one takes the full width.
                if (onLike != null) {
                    // Once liked is true the button stays visible but disabled, and its label
                    // changes to Liked.
                    Button(onClick = onLike, enabled = !liked, modifier = Modifier.weight(1f), shape = CircleShape) {
                        Icon(Icons.Rounded.Favorite, null, Modifier.size(17.dp))
                        Spacer(Modifier.width(6.dp))
                        Text(if (liked) tr("Aimé", "Liked") else tr("J’aime aussi", "Like back"), fontWeight = FontWeight.SemiBold)
                    }
                }
                if (onChat != null) {
                    OutlinedButton(onClick = onChat, modifier = Modifier.weight(1f), shape = CircleShape) { WriteButtonContent() }
                }
            }
        }
    }
}

/** The revealed like: its card opens the profile, likes back or opens a chat. */
@Composable
internal fun dispatchProfileTap(
    profile: Profile,
    store: NativeStore,
    onProfile: (Profile) -> Unit,
    onLike: ((Profile) -> Unit)?,
    onOpenChat: ((Profile) -> Unit)?,
) {
    // LikesRevealCardContent returns a composable function, and the trailing () calls it right
    // away.
    LikesRevealCardContent(profile, store, onProfile, onLike, onOpenChat)()
}

/** A like that stays locked without Premium: the blurred photo and "See who". */
@Composable
internal fun LockedLikeTile(profile: Profile, onUnlock: () -> Unit) {
    // The tile has the same 0.78 ratio and 18dp corners as the grid cards, and a tap anywhere on
    // it calls onUnlock.
    Box(
        Modifier.fillMaxWidth().aspectRatio(0.78f).clip(RoundedCornerShape(18.dp)).clickable(onClick = onUnlock),
    ) {
        // The photo is blurred and has no content description, so the member's name is not read
        // out.
        AsyncImage(profile.photo, null, Modifier.fillMaxSize().blur(18.dp), ContentScale.Crop)
        Surface(
            modifier = Modifier.align(Alignment.BottomCenter).padding(10.dp),
            shape = CircleShape,
            color = Color.Black.copy(alpha = 0.35f),
            content = SeeWhoLabel,
        )
    }
}

/**
 * Card « quelqu’un t’a liké/visité » : only the blurred image (blurUrl), never the sharp photo;
 * without one, a gradient and a generic icon. The caption gives age and city when known.
 */
@Composable
internal fun MysteryLikeCard(
    modifier: Modifier = Modifier,
    image: Any? = null,
    name: String,
    age: Int,
    city: String,
    imageUrl: String,
    image3d: String,
    onDismiss: (() -> Unit)?,
    onClick: () -> Unit,
    visited: Boolean = false,
) {
    // The clip comes before clickable, so the press effect is cut to the rounded corners too.
    Box(modifier.aspectRatio(0.78f).clip(RoundedCornerShape(18.dp)).clickable(onClick = onClick)) {
        // image takes precedence over imageUrl when both are set; with neither, a gradient
        // placeholder is drawn instead.
        if (imageUrl.isNotBlank() || image != null) {
            // The blur modifier is added only from SDK level 31; below that the image is drawn
            // without it.
            val blur = if (Build.VERSION.SDK_INT >= 31) Modifier.blur(6.dp) else Modifier
            // A blank image3d becomes null in the argument that other calls use for the content
            // description.
            AsyncImage(image ?: imageUrl, image3d.ifBlank { null }, Modifier.fillMaxSize().then(blur), ContentScale.Crop)
        } else {
            // Visits get a blue gradient and likes a coral one, both fading to the same dark green
            // at the bottom.
            Box(
                Modifier.fillMaxSize().background(Brush.verticalGradient(listOf(if (visited) TileBlue else FoyerCoralDeep, Color(0xFF1A2A1C)))),
                contentAlignment = Alignment.Center,
            ) {
                // The 56dp bottom padding lifts the placeholder icon above the caption area.
                Icon(
                    if (visited) Icons.Rounded.Visibility else Icons.Rounded.Favorite, null,
                    Modifier.padding(bottom = 56.dp).size(64.dp), tint = Color.White.copy(alpha = 0.22f),
                )
            }
        }
        // This dark gradient overlays the image or placeholder so the white caption stays
        // readable.
        Box(Modifier.fillMaxSize().background(Brush.verticalGradient(listOf(Color.Black.copy(alpha = 0.06f), Color.Black.copy(alpha = 0.34f)))))
        // With a null onDismiss, no close button is drawn.
        if (onDismiss != null) {
            IconButton(onDismiss, Modifier.align(Alignment.TopEnd).padding(2.dp).size(48.dp), content = MysteryLikeSurface(visited))
        }
        Column(Modifier.align(Alignment.BottomStart).fillMaxWidth().padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // Only a positive age is shown: French gets "29 ans", English the bare number "29".
            val ageText = if (age > 0) tr("$age ans", age.toString()) else null
            // Non-blank parts are joined with " · ": name "", age 29 and city " Nantes " give "29
            // ans · Nantes" in French; when all three are empty the line falls back to a generic
            // like or visit sentence.
            val caption = listOfNotNull(name.ifBlank { null }, ageText, city.trim().ifBlank { null }).joinToString(" · ")
                .ifBlank { if (visited) tr("Quelqu’un a visité ton profil", "Someone visited your profile") else tr("Quelqu’un t’aime", "Someone likes you") }
            Text(caption, color = Color.White, fontSize = 16.sp, lineHeight = 19.sp, fontWeight = FontWeight.Bold, maxLines = 2)
            Surface(shape = CircleShape, color = Color.White.copy(alpha = 0.93f), content = MysteryLikeCardContent(visited))
        }
    }
}

/** An invitation to Premium: icon, title, explanation, the button and a small line under it. */
@Composable
internal fun PremiumInviteCard(
    icon: ImageVector,
    title: String,
    body: String,
    onClick: () -> Unit,
    microcopyOverride: String? = null,
) {
    // The card stacks its items centred with 8dp between them.
    ProCard {
        Column(
            Modifier.fillMaxWidth().padding(18.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The icon tile always uses the gold colour, whatever the page.
            IconTile(icon, FoyerGold, size = 44, radius = 14, iconSize = 24)
            Text(title, fontSize = 16.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
            Text(body, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp, textAlign = TextAlign.Center)
            // The button label is the shared Discover Premium label, not the title passed in.
            Button(onClick = onClick, modifier = Modifier.fillMaxWidth(), shape = CircleShape) { DiscoverPremiumLabel() }
            // Without an override the line under the button reads No commitment.
            Text(
                microcopyOverride ?: tr("Sans engagement", "No commitment"),
                color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.5.sp,
            )
        }
    }
}

/** Two-column grid of members with favourite and like buttons; onUndoLike shows a close button. */
@Composable
internal fun ProfileGridScreen(
    profiles: List<Profile>,
    favorites: Set<String>,
    emptyText: String,
    likedIds: Set<String>,
    onProfile: (Profile) -> Unit,
    onFavorite: (Profile) -> Unit,
    onLike: (Profile) -> Unit,
    onUndoLike: ((Profile) -> Unit)? = null,
) {
    // An empty list shows only the message and returns, so no grid is composed.
    if (profiles.isEmpty()) {
        Text(emptyText, Modifier.fillMaxWidth().padding(24.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center)
        return
    }
    LazyVerticalGrid(
        GridCells.Fixed(2),
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(14.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // Profile ids serve as item keys, and a lazy grid requires keys to be unique, so each id
        // may appear only once in profiles.
        items(profiles, key = { it.id }) { p ->
            Box(Modifier.fillMaxWidth().aspectRatio(0.78f).clip(RoundedCornerShape(18.dp)).clickable { onProfile(p) }) {
                AsyncImage(p.photo, p.name, Modifier.fillMaxSize(), ContentScale.Crop)
                // The transparent-to-dark gradient darkens the bottom of the photo under the white
                // name.
                Box(Modifier.fillMaxSize().background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.45f)))))
                // The undo cross appears only when onUndoLike is given; FavoritesScreen passes
                // none.
                if (onUndoLike != null) {
                    IconButton({ onUndoLike(p) }, Modifier.align(Alignment.TopEnd)) {
                        Icon(Icons.Rounded.Close, tr("Retirer", "Remove"), tint = Color.White)
                    }
                }
                Row(Modifier.align(Alignment.BottomStart).fillMaxWidth().padding(start = 10.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text("${publicFirstName(p.name)}, ${ageLabel(p.age)}", Modifier.weight(1f), color = Color.White, fontWeight = FontWeight.Bold, maxLines = 1)
                    // The star and heart states are read from the sets passed in, so they change
                    // only after the caller updates those sets.
                    val favorite = p.id in favorites
                    IconButton({ onFavorite(p) }) {
                        Icon(if (favorite) Icons.Rounded.Star else Icons.Rounded.StarOutline, tr("Favori", "Favorite"), tint = if (favorite) FoyerGold else Color.White)
                    }
                    val liked = p.id in likedIds
                    IconButton({ onLike(p) }) {
                        Icon(if (liked) Icons.Rounded.Favorite else Icons.Rounded.FavoriteBorder, tr("J’aime", "Like"), tint = if (liked) FoyerCoralDeep else Color.White)
                    }
                }
            }
        }
    }
}

/** Who visited me: Premium sees the visitors, the others blurred cards; dismiss one or clear all. */
@Composable
fun VisitorsScreen(store: NativeStore, onProfile: (Profile) -> Unit, onGoPremium: () -> Unit) {
    val visits = visitorsPageProfiles(store)
    // Hidden visits drop those already dismissed, matching the count used on My space.
    val hidden = HiddenSocial.visitsHidden.filter { it.id !in store.dismissedVisits }
    val confirmClear = remember { mutableStateOf(false) }
    // The Unit key runs the effect once each time this screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { store.markVisitorsSeen() }
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // The empty card appears only when both the visible and the hidden lists are empty.
        if (visits.isEmpty() && hidden.isEmpty()) {
            item { EmptyStateCard(Icons.Rounded.Visibility, tr("Aucune visite", "No visits"), tr("Les personnes qui visitent ton profil apparaîtront ici.", "People who visit your profile will show up here."), color = TileBlue) }
        } else {
            // The header count adds both lists, so it matches the badge total on My space.
            premiumVisitorsHeader(visits.size + hidden.size, confirmClear)
            // Premium members get plain rows for the visible visitors, each with a cross that
            // removes that visit.
            if (store.isPremium()) {
                items(visits, key = { it.id }) { p -> PersonRow(p, { onProfile(p) }, VisitorsDismissVisit(store, p)) }
            } else {
                // Name and image URL are passed empty, so these cards show only age and city over
                // a placeholder, and any tap leads to Premium.
                items(visits, key = { it.id }) { p ->
                    MysteryLikeCard(
                        Modifier.fillMaxWidth(), null, "", p.age, p.city, "", p.id,
                        onDismiss = VisitorsDismissVisit(store, p), onClick = onGoPremium, visited = true,
                    )
                }
                // The "hidden-visit-" prefix keeps these keys apart from the plain profile ids
                // used by the visits items in the same list.
                items(hidden, key = { "hidden-visit-" + it.id }) { h ->
                    MysteryLikeCard(
                        Modifier.fillMaxWidth(), null, "", h.age, h.city, h.blurUrl, h.blurKey,
                        onDismiss = { store.dismissVisit(h.id) }, onClick = onGoPremium, visited = true,
                    )
                }
                // The Premium invite closes the non-Premium list after all the mystery cards.
                item {
                    PremiumInviteCard(
                        Icons.Rounded.Visibility,
                        tr("Vois qui a visité ton profil", "See who visited your profile"),
                        tr("Avec Premium, les visiteurs s’affichent en clair.", "With Premium, visitors are shown clearly."),
                        onGoPremium,
                    )
                }
            }
        }
    }
    // The clear dialog receives the current visits list, so clearing acts on the visits computed
    // in this composition.
    if (confirmClear.value) {
        AlertDialog(
            onDismissRequest = { confirmClear.value = false },
            confirmButton = { ClearVisitsConfirmDialog(store, visits, confirmClear) },
            dismissButton = { ClearVisitsDismissButton(confirmClear) },
            title = { Text(tr("Effacer les visites ?", "Clear visits?")) },
        )
    }
}

/** One member in a list: photo, name, age and city; the row opens the member, the cross removes it. */
@Composable
internal fun PersonRow(profile: Profile, onClick: () -> Unit, onRemove: (() -> Unit)? = null) {
    // The card itself is the click target, so a tap anywhere except the cross opens the member.
    ProCard(onClick = onClick) {
        Row(Modifier.padding(12.dp), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            AsyncImage(profile.photo, profile.name, Modifier.size(52.dp).clip(CircleShape), ContentScale.Crop)
            Column(Modifier.weight(1f)) {
                Row(horizontalArrangement = Arrangement.spacedBy(5.dp), verticalAlignment = Alignment.CenterVertically) {
                    // maxLines = 1 keeps the name and age on one line beside the badge.
                    Text("${publicFirstName(profile.name)}, ${ageLabel(profile.age)}", fontWeight = FontWeight.SemiBold, maxLines = 1)
                    if (profile.verified) VerifiedBadge(16.dp)
                }
                if (profile.city.isNotBlank()) Text(profile.city, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.5.sp)
            }
            // A removable row shows the cross in place of the chevron, never both.
            if (onRemove != null) {
                IconButton(onRemove) { Icon(Icons.Rounded.Close, tr("Effacer cette visite", "Remove this visit")) }
            } else {
                Icon(Icons.AutoMirrored.Rounded.KeyboardArrowRight, null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
    }
}

/** My favourites, as a grid. */
@Composable
fun FavoritesScreen(store: NativeStore, onProfile: (Profile) -> Unit, onFavorite: (Profile) -> Unit, onLike: (Profile) -> Unit) {
    // Only favourites that exist in AppData and are not blocked appear; the full favourites set is
    // still passed to colour the stars.
    ProfileGridScreen(
        profiles = knownProfiles(store.favorites).filter { it.id !in store.blockedProfiles },
        favorites = store.favorites,
        emptyText = tr("Aucun favori pour le moment", "No favorites yet"),
        likedIds = store.likedProfiles,
        onProfile = onProfile,
        onFavorite = onFavorite,
        onLike = onLike,
    )
}

/** The members whose number I unlocked. */
@Composable
fun ContactsScreen(store: NativeStore, onProfile: (Profile) -> Unit) {
    // Unlocked contacts missing from AppData or blocked are left out of the list.
    val contacts = knownProfiles(store.contacts).filter { it.id !in store.blockedProfiles }
    LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        if (contacts.isEmpty()) {
            // NoContactsItem and UnlockedContactsHeading are ready-made item lambdas passed as
            // content.
            item(content = NoContactsItem)
        } else {
            item(content = UnlockedContactsHeading)
            items(contacts, key = { it.id }) { p -> PersonRow(p, { onProfile(p) }) }
        }
    }
}

/** Hidden for a while and never suggested again; each can be shown again. */
@Composable
fun HiddenProfilesScreen(store: NativeStore, onProfile: (Profile) -> Unit) {
    // Subtracting the never-suggest set means a member in both sets is listed only under the
    // permanent heading.
    val temporary = knownProfiles(store.hiddenProfiles - store.neverSuggestProfiles)
    val permanent = knownProfiles(store.neverSuggestProfiles)
    LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // This check is separate from the two blocks below, so the empty card appears only when
        // both groups are empty.
        if (temporary.isEmpty() && permanent.isEmpty()) {
            item { EmptyStateCard(Icons.Rounded.VisibilityOff, tr("Aucun profil masqué", "No hidden profiles"), tr("Les profils que tu masques apparaîtront ici.", "Profiles you hide will show up here.")) }
        }
        if (temporary.isNotEmpty()) {
            item(content = HiddenForAWhileHeading)
            val row = HiddenProfileItem(temporary, onProfile, store)
            // The row builder is created once per group and reused; each item draws the entry at
            // its index.
            items(temporary.size, key = { temporary[it].id }) { index -> with(row) { Content(index) } }
        }
        if (permanent.isNotEmpty()) {
            item(content = NeverSuggestHeading)
            val row = HiddenProfileItemPermanent(permanent, onProfile, store)
            // The "never-" prefix keeps these keys distinct from the temporary group's keys in the
            // same list.
            items(permanent.size, key = { "never-" + permanent[it].id }) { index -> with(row) { Content(index) } }
        }
    }
}

/** The members I asked my family about, with their answer and my own opinion. */
@Composable
fun FamilyOpinionsScreen(store: NativeStore, onProfile: (Profile) -> Unit) {
    // Server answers are read once per composition and shared by every card below.
    val answers = FamilyServerAnswers.entries
    val ids = (store.familyRequests + answers.keys).toList()
    val context = LocalContext.current
    val scheme = MaterialTheme.colorScheme
    LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        if (ids.isEmpty()) {
            item {
                EmptyStateCard(
                    Icons.Rounded.Groups, tr("Aucun avis demandé", "No opinion asked yet"),
                    tr("Depuis un profil, demande l’avis de tes proches sur WhatsApp.", "From a profile, ask your loved ones for their opinion on WhatsApp."),
                    color = TileBlue,
                )
            }
        }
        // Each id serves as the item key, so an id may appear only once in the list.
        items(ids, key = { it }) { id ->
            val profile = AppData.profiles.firstOrNull { it.id == id }
            val answer = answers[id]
            // Name fallback: the profile's public first name, else a non-blank first name from the
            // answer, else the localized word Profile.
            val name = profile?.name?.let { publicFirstName(it) } ?: answer?.firstName?.ifBlank { null } ?: tr("Profil", "Profile")
            Card(colors = CardDefaults.cardColors(containerColor = proCardColor()), border = faintCardBorder()) {
                // Blank answers and comments become null, and store.familyOpinions supplies my own
                // opinion for this id.
                FamilyOpinionsCardContent(
                    profile, onProfile, scheme, name, answer?.answer?.ifBlank { null }, context, id,
                    answer?.comment?.ifBlank { null }, store.familyOpinions[id], store,
                )(this)
            }
        }
    }
}
