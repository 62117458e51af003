/*
 * Renders the match screens: a celebration sheet for a new mutual like, a banner at the top of a
 * chat, a home carousel of recent matches, and a filtered list of all matches split into sections.
 * MatchEntry values come in from the caller and are routed by their wroteToMe, iWrote and later
 * flags. MatchRow then picks a one-line summary and an action button for each entry. MatchDuo
 * pairs the user's own picture from NativeStore with the matched profile's photo, and both the
 * banner and the sheet use it. greetingOptions builds the ready-made first messages offered in the
 * sheet, and every visible text is passed to tr as a French/English pair.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.Profile
import com.brarito.bonfoyer.data.religionCode
import com.brarito.bonfoyer.ui.theme.FoyerCoralDeep
import com.brarito.bonfoyer.ui.theme.FoyerDarkGoldContainer
import com.brarito.bonfoyer.ui.theme.FoyerDarkOnGoldContainer
import com.brarito.bonfoyer.ui.theme.FoyerGold
import com.brarito.bonfoyer.ui.theme.FoyerGoldInk
import com.brarito.bonfoyer.ui.theme.FoyerGoldSoft
import com.brarito.bonfoyer.ui.theme.FoyerGreen
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Shows the two avatars, the day of the match and the shared interests. A null or non-positive
 * matchedAt falls back to the undated sentence, and the shared line is left out entirely when the
 * list is empty.
 */
@Composable
fun ChatMatchBanner(store: NativeStore, profile: Profile, matchedAt: Long?, shared: List<String>, modifier: Modifier = Modifier) {
    Card(
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(containerColor = proCardColor()),
        border = faintCardBorder(),
        elevation = softCardElevation(),
        modifier = modifier.fillMaxWidth(),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(14.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            MatchDuo(store = store, profile = profile, size = 48.dp)
            // Builds both languages as one pair, so the single null fallback below covers both.
            // For example, a matchedAt on 3 March yields "…le 3 mars" and "…on 3 March".
            val dateTxt = matchedAt?.takeIf { it > 0L }?.let { "Vous vous êtes plu le ${matchDateLabel(it, false)}" to "You liked each other on ${matchDateLabel(it, true)}" }
            Text(
                tr(dateTxt?.first ?: "Vous vous êtes plu", dateTxt?.second ?: "You liked each other"),
                fontSize = 14.5.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center,
                modifier = Modifier.padding(top = 4.dp),
            )
            if (shared.isNotEmpty()) {
                val head = tr("Vous partagez : ", "You share: ")
                // Interests are joined with a middle dot: ["Cuisine", "Voyage"] becomes "You
                // share: Cuisine · Voyage" in English.
                Text("$head${shared.joinToString(" · ")}", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.5.sp, textAlign = TextAlign.Center)
            }
        }
    }
}

/**
 * Shows every entry as a 56 dp avatar in one horizontal carousel, in the order given by entries,
 * and tapping an avatar calls onProfile with that entry.
 */
@Composable
fun HomeMatchesCard(
    store: NativeStore,
    entries: List<MatchEntry>,
    likersCount: Int,
    newCount: Int,
    chatCount: Int,
    profileCompletion: Int,
    onSeeAll: () -> Unit,
    onGreet: (MatchEntry) -> Unit,
    onOpenChat: (MatchEntry) -> Unit,
    onProfile: (MatchEntry) -> Unit,
    onDiscover: () -> Unit, onCompleteProfile: () -> Unit, onSeeLikers: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Card(
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(containerColor = proCardColor()),
        border = softCardBorder(),
        elevation = softCardElevation(),
        modifier = modifier.fillMaxWidth(),
    ) {
        Column {
            // Tri unifié : tous les matchs récents dans UN seul carrousel horizontal.
            LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp), contentPadding = PaddingValues(horizontal = 16.dp)) {
                // These items have no key, so each avatar is identified by its position in the
                // list across recompositions.
                items(entries) { m ->
                    MatchAvatar(m, 56.dp) { onProfile(m) }
                }
            }
        }
    }
}

/**
 * Draws a 7 dp filled circle in the given colour, followed by a small caption, in one row.
 */
@Composable
private fun LegendDot(color: Color, label: String) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        Box(Modifier.size(7.dp).clip(CircleShape).background(color))
        Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 10.5.sp)
    }
}

/**
 * A round photo with a status ring and the first name under it. The whole column is the tap
 * target, with no ripple.
 */
@Composable
private fun MatchAvatar(m: MatchEntry, size: Dp, onClick: () -> Unit) {
    // wroteToMe is tested before isNew, so an entry that is both new and has written shows a green
    // ring, not a gold one. Every other entry gets the theme's outlineVariant ring.
    val ring = when {
        m.wroteToMe -> FoyerGreen
        m.isNew -> FoyerGold
        else -> MaterialTheme.colorScheme.outlineVariant
    }
    // The column is 8 dp wider than the avatar, giving the one-line name a little more room.
    // indication = null removes the ripple, so pressScale is the only visual press feedback.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.width(size + 8.dp)
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick)
            .pressScale(),
    ) {
        // Modifier order matters here. The first clip and the 2.5 dp border make the ring. The 3
        // dp padding and the second clip then shrink the photo inside it, leaving a gap between
        // photo and ring.
        Box(
            modifier = Modifier
                .size(size)
                .clip(CircleShape)
                .border(2.5.dp, ring, CircleShape)
                .padding(3.dp)
                .clip(CircleShape),
        ) {
            AsyncImage(m.profile.photo, m.profile.name, Modifier.fillMaxSize(), ContentScale.Crop)
        }
        Text(
            publicFirstName(m.profile.name), fontSize = 11.5.sp,
            color = MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 1,
            modifier = Modifier.padding(top = 4.dp),
        )
    }
}

// Deux pastilles qui se chevauchent : moi à gauche, le profil matché à droite, badge optionnel en bas.
@Composable
fun MatchDuo(store: NativeStore, profile: Profile, size: Dp, modifier: Modifier = Modifier, showBadge: Boolean = true, ringColor: Color = MaterialTheme.colorScheme.surface) {
    // badgeIcon is a fifth of the avatar size, and it is also the amount by which the two circles
    // overlap. The width is 2 × size − badgeIcon, and each circle is size wide. For size 92 dp:
    // icon 18.4 dp, box 165.6 dp, overlap 18.4 dp.
    val badgeIcon = size / 5
    val ringWidth = 2.dp
    Box(modifier = modifier.width(size * 2 - badgeIcon).height(size), contentAlignment = Alignment.Center) {
        Box(
            Modifier.align(Alignment.CenterStart).size(size).clip(CircleShape).border(ringWidth, ringColor, CircleShape)
                .background(MaterialTheme.colorScheme.primaryContainer),
        ) {
            // When no user photo URI is stored, the initials of store.userName are drawn in
            // primary colour on the primaryContainer background instead.
            if (store.userPhotoUri.isNotBlank()) {
                ProfilePhoto(store, Modifier.fillMaxSize().clip(CircleShape))
            } else {
                Text(initialsOf(store.userName), modifier = Modifier.align(Alignment.Center), color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Bold)
            }
        }
        // The matched profile is declared after the user's circle, so Box draws it on top where
        // the two circles overlap.
        Box(
            Modifier.align(Alignment.CenterEnd).size(size).clip(CircleShape).border(ringWidth, ringColor, CircleShape)
                .background(MaterialTheme.colorScheme.surfaceVariant),
        ) {
            AsyncImage(profile.photo, profile.name, Modifier.fillMaxSize(), ContentScale.Crop)
        }
        if (showBadge) {
            // The badge is size / 2.6 across, about 35 dp for a 92 dp duo, and is pushed 3 dp
            // below the bottom edge. Its border uses the same ringColor as the avatars, which
            // defaults to the surface colour.
            Box(
                modifier = Modifier.align(Alignment.BottomCenter).offset(y = 3.dp).size(size / 2.6f).clip(CircleShape)
                    .background(FoyerGold).border(ringWidth, ringColor, CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                Icon(Icons.Filled.Favorite, contentDescription = null, modifier = Modifier.size(badgeIcon), tint = Color.White)
            }
        }
    }
}

/**
 * A tappable card with photo, name and age, an optional verified badge, a status line and one pill
 * button. onClick fires for the card and onAction for the button. primary picks a filled coral
 * button; otherwise an outlined primary one is used.
 */
@Composable
internal fun MatchRow(entry: MatchEntry, action: String, primary: Boolean = false, onClick: () -> Unit, onAction: () -> Unit) {
    val p = entry.profile
    Card(shape = RoundedCornerShape(16.dp), colors = CardDefaults.cardColors(containerColor = proCardColor()), border = faintCardBorder(), elevation = softCardElevation(), modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            Box(Modifier.size(44.dp).clip(CircleShape)) {
                AsyncImage(p.photo, p.name, Modifier.fillMaxSize(), ContentScale.Crop)
            }
            Column(modifier = Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(5.dp)) {
                    Text("${publicFirstName(p.name)}, ${ageLabel(p.age)}", fontSize = 14.5.sp, fontWeight = FontWeight.SemiBold, maxLines = 1)
                    if (p.verified) VerifiedBadge(size = 16.dp)
                }
                // Takes the first case that holds: the latest message, then a quote of their
                // unanswered text, then set-aside, then the match-day label, then the
                // compatibility score, then the bare time label.
                val desc = when {
                    // The preview is cut to 40 characters, with "…" added only when the text was
                    // longer. "You: " is prefixed when the user sent it, and the time is appended
                    // only if it is not blank. For example, my 50-character message at "14:02"
                    // gives "You: " + 40 chars + "… · 14:02".
                    entry.lastMessage.isNotBlank() -> (if (entry.lastMessageMine) tr("Toi : ", "You: ") else "") + entry.lastMessage.take(40) + (if (entry.lastMessage.length > 40) "…" else "") + if (entry.lastMessageWhen.isNotBlank()) " · ${entry.lastMessageWhen}" else ""
                    // Only reached when lastMessage is blank. It quotes lastText in guillemets
                    // with the same 40-character cut, always followed by whenLabel even if that is
                    // empty.
                    entry.wroteToMe && entry.lastText.isNotBlank() -> "« ${entry.lastText.take(40)}${if (entry.lastText.length > 40) "…" else ""} » · ${entry.whenLabel}"
                    entry.later -> tr("Mis de côté", "Set aside")
                    entry.matchDayLabel.isNotBlank() -> entry.matchDayLabel
                    // A score of 0 or less falls through to the bare whenLabel. French spacing
                    // puts a space before the percent sign: 82 gives "82 % compatible" versus "82%
                    // compatible".
                    entry.score > 0 -> tr("${entry.score} % compatible · ${entry.whenLabel}", "${entry.score}% compatible · ${entry.whenLabel}")
                    else -> entry.whenLabel
                }
                Text(desc, fontSize = 12.sp, lineHeight = 15.sp, color = MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 2)
            }
            if (primary) {
                Button(
                    onClick = onAction, modifier = Modifier.pressScale(), shape = CircleShape,
                    colors = ButtonDefaults.buttonColors(containerColor = FoyerCoralDeep, contentColor = Color.White),
                    contentPadding = PaddingValues(horizontal = 13.dp, vertical = 6.dp),
                ) {
                    Text(action, fontSize = 12.5.sp, fontWeight = FontWeight.SemiBold)
                }
            } else {
                OutlinedButton(
                    onClick = onAction, modifier = Modifier.pressScale(), shape = CircleShape,
                    border = BorderStroke(1.5.dp, MaterialTheme.colorScheme.primary),
                    contentPadding = PaddingValues(horizontal = 13.dp, vertical = 6.dp),
                ) {
                    Text(action, fontSize = 12.5.sp, fontWeight = FontWeight.SemiBold)
                }
            }
        }
    }
}

/**
 * True only when both the stored religion and the profile's religionCode() equal "musulman"
 * exactly. The comparison is case-sensitive.
 */
fun bothMuslim(myReligion: String, profile: Profile) = myReligion == "musulman" && profile.religionCode() == "musulman"

/**
 * Formats the day and the full month name without a year, in the device's default time zone,
 * creating a new formatter on each call. For example: "3 mars" or "3 March".
 */
fun matchDateLabel(millis: Long, english: Boolean): String = SimpleDateFormat("d MMMM", if (english) Locale.ENGLISH else Locale.FRENCH).format(Date(millis))

/**
 * A fully expanded bottom sheet that celebrates a new match. Tapping a greeting highlights it and
 * passes its text to onSendGreeting. Tapping "Set aside" or dismissing the sheet calls onLater.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MatchSheet(store: NativeStore, profile: Profile, shared: List<String>, onSendGreeting: (String) -> Unit, onWriteMyself: () -> Unit, onLater: () -> Unit, payload: Any? = null) {
    // The english flag comes from comparing language with "English". It only chooses the greeting
    // texts; the fixed labels go through tr.
    val english = LocalAppLanguage.current == LANG_EN
    val fn = publicFirstName(profile.name)
    // The greeting list is rebuilt only when the profile, the user's religion or gender, or the
    // language changes.
    val options = remember(profile.id, store.userReligion, store.userGender, english) { greetingOptions(fn, bothMuslim(store.userReligion, profile), english, store.userGender) }
    // The index of the tapped greeting, with -1 meaning none. It is keyed by profile.id, so a
    // different profile starts unselected, and it survives configuration changes.
    var chosen by rememberSaveable(profile.id) { mutableIntStateOf(-1) }
    val view = LocalView.current
    // Apparition animée + petite vibration de célébration
    val pop = remember { Animatable(0.6f) }
    // Runs once per profile id: a confirmation haptic, then an overshoot to 1.08 on a bouncy
    // spring, then a settle back to 1. The two animateTo calls run in order because each one
    // suspends until it finishes.
    LaunchedEffect(profile.id) {
        Haptics.confirm(view)
        pop.animateTo(1.08f, spring(dampingRatio = 0.5f, stiffness = 500f))
        pop.animateTo(1f, spring(dampingRatio = 0.6f, stiffness = 400f))
    }
    val colors = MaterialTheme.colorScheme
    ModalBottomSheet(
        onDismissRequest = onLater,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = colors.surface,
    ) {
        // The scale is applied inside graphicsLayer, so only drawing is scaled, not layout.
        // Reading pop.value in that lambda also avoids recomposing the column on every animation
        // frame.
        Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp).graphicsLayer { scaleX = pop.value; scaleY = pop.value }) {
            Text("🎉", fontSize = 44.sp)
            Spacer(Modifier.height(6.dp))
            Text(tr("C'est un match !", "It's a match!"), color = colors.onSurface, fontSize = 22.sp, fontWeight = FontWeight.Black)
            Text("${tr("Vous vous êtes plu", "You liked each other")}, $fn", color = colors.onSurfaceVariant, fontSize = 13.sp, modifier = Modifier.padding(top = 4.dp))
            MatchDuo(store = store, profile = profile, size = 92.dp, modifier = Modifier.padding(top = 8.dp))
            Spacer(Modifier.height(6.dp))
            // Shared interests are joined with a middle dot and cut after two lines with an
            // ellipsis.
            if (shared.isNotEmpty()) {
                Text("${tr("Vous partagez", "You share")} : ${shared.joinToString(" · ")}", color = colors.onSurfaceVariant, fontSize = 11.5.sp, textAlign = TextAlign.Center, maxLines = 2, overflow = TextOverflow.Ellipsis, modifier = Modifier.padding(bottom = 12.dp))
            }
            // Each greeting is a pill at least 48 dp tall. A tap both highlights it and calls
            // onSendGreeting at once, so tapping a second greeting calls it again.
            options.forEachIndexed { i, g ->
                Text(
                    g,
                    color = if (chosen == i) colors.primary else colors.onSurface,
                    fontSize = 15.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp)
                        .clip(CircleShape).background(if (chosen == i) colors.primaryContainer else colors.surfaceVariant)
                        .clickable { chosen = i; onSendGreeting(g) }
                        .padding(vertical = 14.dp),
                )
                Spacer(Modifier.height(6.dp))
            }
            // padding comes before clickable, so the 12 dp margin around the label is not part of
            // the tap target.
            Text(tr("Mis de côté", "Set aside"), color = colors.onSurfaceVariant, fontSize = 13.5.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center, modifier = Modifier.fillMaxWidth().padding(12.dp).clickable(onClick = onLater))
        }
    }
}

/**
 * A full-width, small, semi-bold caption with wide letter spacing, in onSurfaceVariant colour.
 */
@Composable
internal fun MatchSheetLabel(text: String) {
    Text(
        text,
        modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontSize = 11.5.sp,
        fontWeight = FontWeight.SemiBold,
        letterSpacing = 0.6.sp,
    )
}

/**
 * The selected tab narrows entries to a visible subset, which is then split into four sections.
 * Each section has its own button label and callbacks.
 */
@Composable
fun MatchesScreen(entries: List<MatchEntry>, onGreet: (MatchEntry) -> Unit, onOpenChat: (MatchEntry) -> Unit, onProfile: (MatchEntry) -> Unit, onRestoreLater: (MatchEntry) -> Unit, showLater: Boolean = true, showChat: Boolean = false, onSeeAll: () -> Unit = {}, onDiscover: () -> Unit = {}, onCompleteProfile: () -> Unit = {}) {
    // Un match est « en conversation » dès qu'un des deux a écrit.
    fun inChat(entry: MatchEntry) = entry.iWrote || entry.wroteToMe

    var filter by rememberSaveable { mutableIntStateOf(0) } // 0 Tous, 1 Nouveaux, 2 Conversation, 3 Plus tard
    // Tabs 1 and 3 split the entries without a conversation according to later. Tab 2 takes every
    // entry with a conversation, and any other value shows everything.
    val visible = when (filter) {
        1 -> entries.filter { !inChat(it) && !it.later }
        2 -> entries.filter { inChat(it) }
        3 -> entries.filter { it.later && !inChat(it) }
        else -> entries
    }
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = 14.dp, top = 12.dp, end = 14.dp, bottom = 28.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // The tab row appears only when there is at least one entry. With no entries, the empty
        // message is shown on its own.
        if (entries.isNotEmpty()) {
            item {
                ScrollableTabRow(selectedTabIndex = filter, edgePadding = 0.dp, containerColor = Color.Transparent, divider = {}) {
                    listOf(tr("Matchs", "Matches"), tr("Nouveaux", "New"), tr("Conversations", "Conversations"), tr("À plus tard", "Later")).forEachIndexed { i, label ->
                        Tab(selected = filter == i, onClick = { filter = i }, text = { Text(label, fontSize = 13.sp, fontWeight = FontWeight.Bold) })
                    }
                }
            }
        }
        // This message also shows when a tab leaves nothing, for example the Conversations tab
        // when nobody has written yet.
        if (visible.isEmpty()) {
            item {
                Text(
                    tr("Aucun match pour l'instant. Continue à liker pour en faire apparaître !", "No match yet. Keep liking to make some show up!"),
                    color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp, modifier = Modifier.padding(top = 10.dp),
                )
            }
        }
        // Every visible entry lands in exactly one section. entries with a conversation split by
        // wroteToMe into writing or chatting, and the rest split by later into fresh or setAside.
        // For example, iWrote=false, wroteToMe=false, later=true goes to setAside.
        val writing = visible.filter { it.wroteToMe }
        val chatting = visible.filter { it.iWrote && !it.wroteToMe }
        val fresh = visible.filter { !inChat(it) && !it.later }
        val setAside = visible.filter { it.later && !inChat(it) }
        if (writing.isNotEmpty()) {
            item { SectionLabel(tr("Messages", "Messages"), FoyerGreen) }
            items(writing, key = { "w-${it.profile.id}" }) { m ->
                MatchRow(m, if (m.iWrote) tr("Discuter", "Chat") else tr("R. rapide", "Quick reply"), true, { onOpenChat(m) }) { if (m.iWrote) onOpenChat(m) else onGreet(m) }
            }
        }
        if (chatting.isNotEmpty()) {
            item { SectionLabel(tr("Conversations", "Conversations"), FoyerCoralDeep) }
            items(chatting, key = { "c-${it.profile.id}" }) { m ->
                MatchRow(m, tr("En chat", "In chat"), false, { onOpenChat(m) }) { onOpenChat(m) }
            }
        }
        if (fresh.isNotEmpty()) {
            item { SectionLabel(tr("Nouveaux", "New"), FoyerGold) }
            // Tapping the card of a new match opens its profile, and the button calls onGreet.
            items(fresh, key = { "n-${it.profile.id}" }) { m ->
                MatchRow(m, tr("R. rapide", "Quick reply"), true, { onProfile(m) }) { onGreet(m) }
            }
        }
        if (setAside.isNotEmpty()) {
            item { SectionLabel(tr("À plus tard", "Later"), MaterialTheme.colorScheme.onSurfaceVariant) }
            // Set-aside rows open the profile on tap, and their button calls onRestoreLater so the
            // caller can move the entry back.
            items(setAside, key = { "l-${it.profile.id}" }) { m ->
                MatchRow(m, tr("Remettre en Nouveaux", "Restore to New"), false, { onProfile(m) }) { onRestoreLater(m) }
            }
        }
    }
}

/**
 * A small semi-bold heading in the section's accent colour, with 6 dp of space above it.
 */
@Composable
private fun SectionLabel(text: String, color: Color) = Text(text, color = color, fontSize = 11.sp, fontWeight = FontWeight.SemiBold, letterSpacing = 0.6.sp, modifier = Modifier.padding(top = 6.dp))

/**
 * A rounded tile showing a large accented value over a caption of at most two lines.
 */
@Composable
private fun StatTile(value: String, label: String, modifier: Modifier = Modifier, accent: Color = MaterialTheme.colorScheme.primary) = Surface(
    shape = RoundedCornerShape(12.dp), color = MaterialTheme.colorScheme.surfaceContainerLowest, modifier = modifier,
) {
    Column(
        modifier = Modifier.padding(horizontal = 10.dp, vertical = 8.dp),
    ) {
        Text(value, color = accent, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
        Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.5.sp, lineHeight = 14.sp, maxLines = 2)
    }
}

/**
 * Returns exactly three greetings in the chosen language. The first two start with the salutation
 * and the third is informal. With name N in French and gender "Femme", the second option is
 * "Bonjour N, enchantée".
 */
fun greetingOptions(name: String, bothMuslim: Boolean, english: Boolean, myGender: String = ""): List<String> {
    // Salutation inclusive : masculin + neutre d'emblée, suffixe « e » SEULEMENT si le genre
    // enregistré est « Femme » (jamais déduit du prénom).
    val e = if (myGender == "Femme") "e" else ""
    // bothMuslim wins even in English, so two Muslim users in English get "Salamou alaykoum N,
    // glad we matched 🙂". The informal third option never uses this salutation.
    val hi = when {
        bothMuslim -> "Salamou alaykoum $name"
        english -> "Hello $name"
        else -> "Bonjour $name"
    }
    // The gender suffix e is only added in the French list, so the English greetings never depend
    // on myGender.
    return if (english) listOf(
        "$hi, glad we matched 🙂",
        "$hi, nice to meet you",
        "Hi $name 🙂",
    ) else listOf(
        "$hi, ravi$e que ce soit réciproque 🙂",
        "$hi, enchanté$e",
        "Coucou $name 🙂",
    )
}
