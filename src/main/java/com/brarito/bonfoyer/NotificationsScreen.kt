/*
 * The in-app notifications list: likes, matches, compatible profiles, visits, message requests
 * and the verification result, each shown once its notification switch is on and not deleted.
 * Tapping a row marks it read and opens its target; a swipe deletes it with an Undo snackbar; the
 * header's settings action opens the notification settings sheet.
 */
package com.brarito.bonfoyer

import android.content.Intent
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material.icons.rounded.Forum
import androidx.compose.material.icons.rounded.NotificationsNone
import androidx.compose.material.icons.rounded.Verified
import androidx.compose.material.icons.rounded.Visibility
import androidx.compose.material.icons.rounded.AutoAwesome
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.app.NotificationManagerCompat
import com.brarito.bonfoyer.data.Profile
import com.brarito.bonfoyer.ui.theme.TileBlue
import com.brarito.bonfoyer.ui.theme.TileCoral
import com.brarito.bonfoyer.ui.theme.TileGold
import com.brarito.bonfoyer.ui.theme.TileGreen
import com.brarito.bonfoyer.ui.theme.TileVisits
import kotlinx.coroutines.launch
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Builds the in-app notification list and its settings sheet. NotificationsScreen gathers one
 * NotificationItem per category, each behind the matching store switch. It fills matchItemIds
 * while it builds, then drops deleted ids, sorts newest first, and hands the list and the map to
 * NotificationsScreenContent inside a Scaffold. notificationIsUnread uses that map to route match
 * rows to store.matchUnread and every other row to the read-id set, while notificationDayGroup
 * buckets rows by local calendar day. NotificationSettingsPanel shares one confirm slot and a
 * system-permission snapshot across its three groups, and each NotificationSettingsPanelRow2
 * writes into that slot.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NotificationsScreen(
    store: NativeStore,
    readNotifications: Set<String>,
    onMarkRead: (String) -> Unit,
    onMarkAllRead: () -> Unit,
    onClose: () -> Unit,
    onOpenPreviewProfile: (Profile) -> Unit,
    onOpenVerificationProfile: () -> Unit,
    likersCount: Int,
    premium: Boolean,
    matchedProfiles: List<Profile>,
    requestProfile: Profile?,
    compatibilityNotificationProfile: Profile?,
    visitorNotificationProfile: Profile?,
    onOpenLikes: () -> Unit,
    onOpenMatches: (Profile) -> Unit,
    onOpenMessages: () -> Unit,
    messagedProfileIds: Set<String>,
) {
    // True only when the app language is LANG_EN; rows use it to pick the locale for their date
    // text.
    val english = LocalAppLanguage.current == LANG_EN
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    val refreshState = rememberPullToRefreshState()
    // Remembered here so the values survive recomposition, then passed down to
    // NotificationsScreenContent with refreshState.
    val isRefreshing = remember { mutableStateOf(false) }
    // The header receives this state to open the sheet; the sheet's dismiss callback sets it back
    // to false.
    val settingsOpen = remember { mutableStateOf(false) }
    // Match rows are unread by the store's match rule, so their ids map back to the profile.
    val matchItemIds = mutableMapOf<String, String>()
    // Rows are added in category order, then rows whose id is in store.deletedNotifications are
    // removed. sortedByDescending is stable and treats a null time as 0L. So equal times keep this
    // build order, and rows with no time fall to the end, for example 5_000 before 3_000 before
    // null.
    val items = buildList {
        // The likes summary shares the notifyCompatibility switch with the match rows and appears
        // only when at least one person likes the member.
        if (store.notifyCompatibility && likersCount > 0) {
            add(
                NotificationItem(
                    likedYouNotificationId(),
                    tr("Nouveaux J’aime", "New likes"),
                    if (premium) {
                        // Only premium members get the "See who!" wording, because only they can
                        // open the full list of likers.
                        tr("$likersCount personne(s) t’aime(nt). Découvre qui !", "$likersCount people like you. See who!")
                    } else {
                        tr("$likersCount personne(s) t’aime(nt).", "$likersCount people like you.")
                    },
                    "",
                    Icons.Rounded.Favorite,
                    true,
                    onOpenLikes,
                    MemberDirectory.eventTimes.filterKeys { it.startsWith("like:") }.values.maxOrNull(),
                ),
            )
        }
        // The match rows and the compatible-profile row both sit behind this switch, so turning it
        // off removes them together.
        if (store.notifyCompatibility) {
            matchedProfiles.forEach { profile ->
                val id = matchNotificationId(profile.id)
                // Maps the notification id back to the profile id. notificationIsUnread then asks
                // store.matchUnread instead of the read-id set for these rows.
                matchItemIds[id] = profile.id
                // Titles and bodies use publicFirstName rather than the full profile name.
                val name = publicFirstName(profile.name)
                add(
                    NotificationItem(
                        id,
                        tr("Coup de cœur avec $name", "Match with $name"),
                        if (profile.id in messagedProfileIds) {
                            tr("Continue ta conversation avec $name.", "Continue your conversation with $name.")
                        } else {
                            tr("Vous vous plaisez mutuellement : écris le premier message !", "You like each other: send the first message!")
                        },
                        "",
                        Icons.Rounded.Favorite,
                        true,
                        { onOpenMatches(profile) },
                        store.matchDates[profile.id],
                    ),
                )
            }
            // This row's id starts with "match_", so it gets the coral tint. It is not put in
            // matchItemIds, though, so its unread state comes from readNotifications.
            compatibilityNotificationProfile?.let { profile ->
                add(
                    NotificationItem(
                        "match_aicha",
                        tr("Profil très compatible", "Highly compatible profile"),
                        tr("${publicFirstName(profile.name)} est très compatible avec toi.", "${publicFirstName(profile.name)} is highly compatible with you."),
                        "",
                        Icons.Rounded.AutoAwesome,
                        true,
                        { onOpenPreviewProfile(profile) },
                    ),
                )
            }
        }
        // The visit row's time is looked up under the "visit:" key plus the profile id. With no
        // such entry the row has no time and sorts last.
        if (store.notifyVisits) {
            visitorNotificationProfile?.let { profile ->
                add(
                    NotificationItem(
                        "visitor_daniel",
                        tr("Nouvelle visite", "New visit"),
                        tr("${publicFirstName(profile.name)} a consulté ton profil.", "${publicFirstName(profile.name)} viewed your profile."),
                        "",
                        Icons.Rounded.Visibility,
                        true,
                        { onOpenPreviewProfile(profile) },
                        MemberDirectory.eventTimes["visit:${profile.id}"],
                    ),
                )
            }
        }
        // A single request row at most; opening it goes to the messages list rather than to the
        // profile.
        if (store.notifyMessages) {
            requestProfile?.let { profile ->
                add(
                    NotificationItem(
                        requestNotificationId(profile.id),
                        tr("Demande de message", "Message request"),
                        tr("${publicFirstName(profile.name)} souhaite t’écrire.", "${publicFirstName(profile.name)} would like to write to you."),
                        "",
                        Icons.Rounded.Forum,
                        true,
                        onOpenMessages,
                        requestNotificationTime(profile.id),
                    ),
                )
            }
        }
        // Other statuses add no row. The status is part of the id, so "verification_approved" and
        // "verification_rejected" are deleted and read separately.
        if (store.notifySecurity && (store.verificationStatus == "approved" || store.verificationStatus == "rejected")) {
            add(
                NotificationItem(
                    "verification_${store.verificationStatus}",
                    tr("Vérification du profil", "Profile verification"),
                    if (store.verificationStatus == "approved") {
                        tr("Ton profil est vérifié.", "Your profile is verified.")
                    } else {
                        tr("Ton selfie n’a pas été accepté.", "Your selfie was not accepted.")
                    },
                    "",
                    Icons.Rounded.Verified,
                    true,
                    onOpenVerificationProfile,
                ),
            )
        }
    }.filterNot { it.id in store.deletedNotifications }
        .sortedByDescending { it.atMillis ?: 0L }
    // Both strings are resolved during composition and captured by deleteNotification, which runs
    // them later inside a coroutine.
    val deletedMessage = tr("Notification supprimée", "Notification deleted")
    val undoLabel = tr("Annuler", "Undo")
    // The store deletion happens at once, before the snackbar shows. The deletedNotifications
    // filter above drops the row when the list is rebuilt, and the snackbar helper receives store
    // and entry.
    val deleteNotification: (NotificationItem) -> Unit = { entry ->
        store.deleteNotification(entry.id)
        scope.launch { deleteNotificationSnackbar(snackbarHostState, deletedMessage, undoLabel, store, entry) }
    }
    // Opening a row marks it read first, then runs its own action.
    val onRead: (NotificationItem) -> Unit = { entry -> NotificationOpenAction(onMarkRead, entry)() }
    // The header gets settingsOpen so its settings action can open the sheet below.
    Scaffold(
        topBar = { NotificationsScreenHeaderContent(onClose, settingsOpen) },
    ) { padding ->
        NotificationsScreenContent(
            padding, snackbarHostState, store, scope, refreshState, isRefreshing, items, matchItemIds,
            readNotifications, onMarkAllRead, deleteNotification, onRead, english,
        )
    }
    // The sheet is composed after the Scaffold, so it sits over the list while the flag is true.
    if (settingsOpen.value) {
        NotificationSettingsPanel(store) { settingsOpen.value = false }
    }
}

/** Match rows follow the store's match rule; every other row is unread until its id is read. */
internal fun notificationIsUnread(
    matchItemIds: Map<String, String>,
    readIds: Set<String>,
    store: NativeStore,
    id: String,
): Boolean = matchItemIds[id]?.let { store.matchUnread(it) } ?: (id !in readIds)

/** 0 for today, 1 for yesterday, 2 for earlier or an unknown time. */
internal fun notificationDayGroup(atMillis: Long?): Int {
    // A missing time counts as "earlier", the same bucket as anything two or more days old.
    if (atMillis == null) return 2
    // Truncates a time to local midnight in the default time zone, so two times on the same
    // calendar day give the same value.
    fun dayStart(millis: Long): Long = Calendar.getInstance().apply {
        timeInMillis = millis
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis
    // For example, now at 10:00 and an event at 23:00 the day before give midnights 86_400_000 ms
    // apart, so days is 1.
    val days = (dayStart(System.currentTimeMillis()) - dayStart(atMillis)) / DAY_MILLIS
    return when {
        // A time later than today, with a negative difference, is still grouped as today.
        days <= 0L -> 0
        days == 1L -> 1
        else -> 2
    }
}

@Composable
internal fun NotificationRowItem(
    item: NotificationItem,
    isUnread: Boolean,
    onRead: (NotificationItem) -> Unit,
    english: Boolean,
) {
    // The first matching prefix wins. Every id starting with "match_", including the
    // compatible-profile row, shares the coral tint with likes.
    val tint = when {
        item.id.startsWith("liked_you") || item.id.startsWith("match_") -> TileCoral
        item.id.startsWith("visitor") -> TileVisits
        item.id.startsWith("message_request") -> TileGold
        item.id.startsWith("verification") -> TileGreen
        else -> TileBlue
    }
    // The whole card is the tap target; onRead marks the row read and then runs its action.
    ProCard(onClick = { onRead(item) }) {
        Row(
            Modifier.padding(14.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconTile(item.icon, tint)
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                // The only visual difference besides the dot: unread titles are Bold, read ones
                // SemiBold.
                Text(item.title, fontWeight = if (isUnread) FontWeight.Bold else FontWeight.SemiBold)
                Text(item.body, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
                // The date in medium style and the time in short style, in English when english
                // is set and in the device locale otherwise.
                val time = item.atMillis?.let {
                    // A new formatter is built on each composition of the row, taking the locale
                    // at that moment.
                    DateFormat.getDateTimeInstance(
                        DateFormat.MEDIUM,
                        DateFormat.SHORT,
                        if (english) Locale.ENGLISH else Locale.getDefault(),
                    ).format(Date(it))
                } ?: item.time
                // The line is skipped when there is no timestamp and the fallback text is blank.
                if (time.isNotBlank()) {
                    Text(time, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
                }
            }
            // The dot follows the same unread flag as the title weight.
            if (isUnread) AlertDot()
        }
    }
}

@Composable
internal fun NotificationsEmptyState() {
    // The empty state wording lists only likes, matches and visits, the most common categories.
    EmptyStateCard(
        Icons.Rounded.NotificationsNone,
        tr("Aucune notification", "No notifications"),
        tr("Les J’aime, coups de cœur et visites apparaîtront ici.", "Likes, matches and visits will show up here."),
    )
}

/**
 * The notification settings sheet: the main switch and previews, the categories, then sound and
 * vibration. Each change shows its confirmation line at the top.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun NotificationSettingsPanel(store: NativeStore, onDismiss: () -> Unit) {
    val context = LocalContext.current
    // These labels are shared by every row of the sheet, both for confirmation lines and for
    // switch accessibility text.
    val onText = tr("Activé", "On")
    val offText = tr("Désactivé", "Off")
    val allowTitle = tr("Autoriser les notifications", "Allow notifications")
    // A single slot for the whole sheet: each change overwrites the previous line, and null shows
    // nothing.
    val confirm = remember { mutableStateOf<String?>(null) }
    // Read once when the sheet is first composed; in this function it is refreshed only after a
    // granted permission request.
    val systemAllowed = remember { mutableStateOf(NotificationManagerCompat.from(context).areNotificationsEnabled()) }
    // Opens the system notification settings for this app. FLAG_ACTIVITY_NEW_TASK lets the start
    // work even when context is not an Activity.
    val openSystemSettings: () -> Unit = {
        context.startActivity(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    }
    // A denial changes nothing. A grant turns the store switch on, re-reads the system state and
    // posts the "On" confirmation.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            store.updateNotificationsEnabled(true)
            systemAllowed.value = NotificationManagerCompat.from(context).areNotificationsEnabled()
            confirm.value = "✓ $allowTitle : $onText"
        }
    }
    // Read once per composition and handed to all three groups, which get it as notificationsOn.
    val notificationsOn = store.notificationsEnabled
    ModalBottomSheet(onDismissRequest = onDismiss) {
        // The sheet content scrolls so that every group stays reachable on short screens; the
        // bottom padding keeps the last row clear of the edge.
        Column(
            Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(start = 16.dp, end = 16.dp, bottom = 28.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            Text(tr("Paramètres des notifications", "Notification settings"), fontSize = 20.sp, fontWeight = FontWeight.Bold)
            // Shown in the primary color at the top of the sheet, so the latest change is visible
            // without scrolling.
            confirm.value?.let { Text(it, color = MaterialTheme.colorScheme.primary, fontSize = 13.sp) }
            // The first group gets the launcher, the settings opener and systemAllowed, so it can
            // cover both store and system permission states.
            NotificationPanelItemOne(
                allowTitle, notificationsOn, store, offText, context, permissionLauncher, onText,
                openSystemSettings, confirm, systemAllowed,
            )
            NotificationPanelItemTwo(notificationsOn, store, onText, offText, confirm)
            NotificationPanelItemThree(notificationsOn, store, onText, offText, confirm)
        }
    }
}

@Composable
internal fun NotificationSettingsPanelGroup(content: @Composable ColumnScope.() -> Unit) {
    // Every group is a rounded surface with the same card color and faint border as ProCard rows
    // elsewhere.
    Surface(
        Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(18.dp),
        color = proCardColor(),
        border = faintCardBorder(),
    ) {
        Column(content = content)
    }
}

@Composable
internal fun NotificationSettingsPanelLine() {
    // A divider inset 16dp on each side, at 40% of outlineVariant, for separating rows inside a
    // group.
    HorizontalDivider(Modifier.padding(horizontal = 16.dp), color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.4f))
}

/**
 * One switch row. The switch reads onText or offText to accessibility; a change records its
 * confirmation line, then goes to onChange.
 */
@Composable
internal fun NotificationSettingsPanelRow2(
    onText: String,
    offText: String,
    confirm: androidx.compose.runtime.MutableState<String?>,
    title: String,
    subtitle: String,
    checked: Boolean,
    enabled: Boolean = true,
    emphasized: Boolean = false,
    onChange: (Boolean) -> Unit,
) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The text column takes all width the switch leaves, so long subtitles wrap instead of
        // pushing the switch off screen.
        Column(Modifier.weight(1f)) {
            Text(title, fontWeight = if (emphasized) FontWeight.Bold else FontWeight.SemiBold)
            Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
        }
        // The confirmation line uses the new value, while stateDescription reads checked, the
        // value currently shown. The line is written before onChange runs.
        Switch(
            checked = checked,
            onCheckedChange = { value ->
                confirm.value = "✓ $title : ${if (value) onText else offText}"
                onChange(value)
            },
            modifier = Modifier.semantics { stateDescription = if (checked) onText else offText },
            enabled = enabled,
        )
    }
}
