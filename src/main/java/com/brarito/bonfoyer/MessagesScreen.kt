/*
 * The Messages tab: an optional search field, the filter pills (all, unread, requests, important),
 * the archives entry, then either the received and sent requests or the conversation rows. A long
 * press on a row opens its options sheet (pin, important, read state, mute, archive, delete); a
 * delete asks for confirmation first. A tap opens the conversation through onOpenConversation.
 */
package com.brarito.bonfoyer

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Block
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.AppData
import com.brarito.bonfoyer.data.ChatMessage
import com.brarito.bonfoyer.data.Conversation
import com.brarito.bonfoyer.data.Profile

/**
 * Builds every list from allConversations again on each recomposition. shown removes deleted
 * conversations, conversations with blocked profiles and conversations without a known profile.
 * Received requests, sent requests and active rows are then taken from shown, and listFilter
 * decides which of them the LazyColumn lays out. The sheets and dialogs come after the list, and
 * each is drawn only while its own state holder is non-null, so setting that holder back to null
 * is what closes it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MessagesScreen(
    conversations: Map<String, List<ChatMessage>>,
    contactableProfileIds: Set<String>,
    listState: LazyListState,
    readConversations: Set<String>,
    markedUnreadConversations: Set<String>,
    blockedProfiles: Set<String>,
    acceptedMessageRequests: Set<String>,
    declinedMessageRequests: Set<String>,
    archivedConversations: Set<String>,
    pinnedConversations: Set<String>,
    importantConversations: Set<String>,
    mutedConversations: Set<String>,
    deletedConversations: Set<String>,
    pinnedMatchIds: Set<String>,
    hiddenMatchIds: Set<String>,
    onMarkRead: (String) -> Unit,
    onMarkUnread: (String) -> Unit,
    onToggleArchive: (String) -> Unit,
    onTogglePinConversation: (String) -> Unit,
    onToggleImportant: (String) -> Unit,
    onToggleMute: (String) -> Unit,
    onDeleteConversation: (String) -> Unit,
    onTogglePinMatch: (String) -> Unit,
    onHideMatch: (String) -> Unit,
    onOpenConversation: (String, Long?) -> Unit,
    onBlockProfile: (String) -> Unit,
    onAcceptRequest: (String) -> Unit,
    onDeclineRequest: (String) -> Unit,
    allConversations: List<Conversation>,
    matchRowProfiles: List<Profile>,
    visibleLikers: List<Profile>,
    newLikersCount: Int,
    isPremium: Boolean,
    lockedProfileIds: Set<String>,
    sentRequestIds: Set<String>,
    waitingCount: Int,
    searchOpen: Boolean,
    onSearchOpenChange: (Boolean) -> Unit,
    onOpenChat: (Profile) -> Unit,
    onProfileSelect: (Profile) -> Unit,
    onOpenLikes: () -> Unit,
    onDiscover: () -> Unit,
    onOpenArchives: () -> Unit,
    onOpenMatches: () -> Unit,
    store: NativeStore,
) {
    // The query is saveable and survives configuration changes. Closing the search does not clear
    // it: normalizedQuery simply reads as empty while searchOpen is false, so the text comes back
    // when the field reopens.
    val query = rememberSaveable { mutableStateOf("") }
    val searchBounds = remember { mutableStateOf<Rect?>(null) }
    val searchFocus = remember { FocusRequester() }
    // Remembered per Context, so the preferences lookup is not repeated on every recomposition.
    val promptPreferences = LocalContext.current.let { ctx -> remember(ctx) { ctx.getSharedPreferences("bon_foyer_native", Context.MODE_PRIVATE) } }
    // The preference is read only at first composition. After that the flag lives in this state,
    // which DiscoveryPromptItem receives together with the preferences.
    val discoveryPromptHidden = remember { mutableStateOf(promptPreferences.getBoolean("messages_discovery_prompt_hidden", false)) }
    // Holds one of "all", "unread", "requests" or "important", the keys used by
    // ConversationFilterRow. Any other value falls to the else branch below and shows every active
    // row.
    val listFilter = rememberSaveable { mutableStateOf("all") }
    // Non-null while the options sheet of that conversation is open. It uses plain remember, so a
    // configuration change closes the sheet.
    val selectedConversation = remember { mutableStateOf<Conversation?>(null) }
    // Set from inside the options sheet. While it is non-null, the delete confirmation dialog at
    // the end is shown.
    val deleteConfirm = remember { mutableStateOf<Conversation?>(null) }
    // A tapped request opens its sheet; Block there asks for confirmation in blockRequest.
    val selectedRequest = remember { mutableStateOf<Conversation?>(null) }
    val blockRequest = remember { mutableStateOf<Conversation?>(null) }
    // The matches strip: hidden matches left out, pinned ones first; a long press selects one for its sheet.
    val selectedMatch = remember { mutableStateOf<Profile?>(null) }
    // The matches strip keeps its own scroll state, separate from listState, so its position holds
    // across recompositions.
    val matchListState = rememberLazyListState()
    // Sorting on a Boolean puts true after false, and the descending order reverses that. The sort
    // is stable, so each group keeps its order: a, b, c with c pinned gives c, a, b.
    val visibleMatches = matchRowProfiles.filter { it.id !in hiddenMatchIds }.sortedByDescending { it.id in pinnedMatchIds }
    // An empty query disables the name and message search in active below.
    val normalizedQuery = if (searchOpen) normalizedSearch(query.value) else ""
    // Conversations whose profile is missing here are dropped from shown. That is why the later
    // getValue calls on shown conversations cannot throw.
    val profiles = AppData.profiles.associateBy { it.id }

    val shown = allConversations.filter {
        it.id !in deletedConversations && it.profileId !in blockedProfiles && it.profileId in profiles
    }
    // Incoming requests wait in the requests filter until accepted; declined ones leave the list.
    val incomingRequests = shown.filter {
        canActOnIncomingRequest(it, contactableProfileIds, blockedProfiles, acceptedMessageRequests,
            declinedMessageRequests, deletedConversations, archivedConversations)
    }
    // A sent request is a conversation with a profile in sentRequestIds, not flagged requested and
    // not archived, where every message is mine. all is true on an empty list, so a conversation
    // with no messages also counts. Once the other member replies, the row leaves this list and
    // can appear among the active rows.
    val sentRequests = shown.filter { c ->
        c.profileId in sentRequestIds && !c.requested && c.id !in archivedConversations &&
            conversations[c.id].orEmpty().all { it.mine }
    }
    // Counted on shown, so archived conversations that are deleted or blocked do not add to the
    // archives badge.
    val archivedCount = shown.count { it.id in archivedConversations }
    // && binds tighter than ||. A manual mark-unread therefore wins even over readConversations.
    // Example: unread = 3 and the id in readConversations gives false, unless the id is also in
    // markedUnreadConversations.
    fun isUnread(c: Conversation) =
        c.id in markedUnreadConversations || c.unread > 0 && c.id !in readConversations
    // A search matches the member's name or the text of any message that is neither deleted for
    // everyone nor masked. The final sort puts pinned rows first and keeps the rest in their
    // incoming order.
    val active = shown.filter { c ->
        c.id !in archivedConversations && c.id !in declinedMessageRequests &&
            (!c.requested || c.id in acceptedMessageRequests) && c !in sentRequests
    }.filter { c ->
        normalizedQuery.isBlank() || normalizedSearch(profiles.getValue(c.profileId).name).contains(normalizedQuery) ||
            conversations[c.id].orEmpty().any { !it.deletedForEveryone && !it.masked && normalizedSearch(it.text).contains(normalizedQuery) }
    }.sortedByDescending { it.id in pinnedConversations }
    // Taken from active after the search filter, so while a search runs the unread pill's dot
    // reflects only matching rows.
    val unreadTotal = active.count(::isUnread)
    // "all" and "requests" both yield active here. The requests view below does not render
    // filtered; it renders the two request lists.
    val filtered = when (listFilter.value) {
        "unread" -> active.filter(::isUnread)
        "important" -> active.filter { it.id in importantConversations }
        else -> active
    }
    // Forwards the conversation id, plus the message's id when the row passes a message, or null
    // otherwise.
    val openRow: (Conversation, ChatMessage?) -> Unit = { c, message -> onOpenConversation(c.id, message?.id) }
    // Built once per recomposition and called per index by the conversation items at the end of
    // the list.
    val rowContent = ConversationListRowContent(
        filtered, filtered, conversations, markedUnreadConversations, readConversations, normalizedQuery,
        sentRequestIds, openRow, selectedConversation, pinnedConversations, importantConversations,
        mutedConversations, lockedProfileIds,
    )

    // The caller owns listState, so the scroll position outlives this composable.
    LazyColumn(
        Modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        if (searchOpen) {
            item(key = "search") {
                // The field gets the focus manager and keyboard controller of this composition,
                // together with onSearchOpenChange.
                SearchFieldItemContent(searchBounds, query, LocalFocusManager.current, LocalSoftwareKeyboardController.current, searchFocus, onSearchOpenChange)
            }
        }
        if (visibleMatches.isNotEmpty()) {
            item(key = "matches-header") { MatchPromptSection(showMatchPrompt = false, visibleMatches) }
            // ConversationMatchList returns a content lambda, which is invoked here with the item
            // scope.
            item(key = "matches") { ConversationMatchList(matchListState, visibleMatches, pinnedMatchIds, onOpenChat, selectedMatch)(this) }
        }
        // The filter row is always present. The requests pill gets the received-request count for
        // its dot.
        item(key = "filters") { ConversationFilterRow(unreadTotal, incomingRequests.size, listFilter) }
        // The archives entry appears only while at least one shown conversation is archived.
        if (archivedCount > 0) item(key = "archives") { ArchivesRow(onOpenArchives, archivedCount) }
        // The requests view lists received requests, then sent ones, and each list has its own
        // empty item.
        if (listFilter.value == "requests") {
            if (incomingRequests.isEmpty()) item(key = "no-requests", content = NoReceivedRequestsItem)
            // The "request-", "sent-" and "conversation-" prefixes keep item keys unique across
            // the lists, which LazyColumn requires. A tap on the row opens the request sheet, and
            // the inline open ignores any message and passes null.
            items(incomingRequests, key = { "request-" + it.id }) { c ->
                Box(Modifier.clickable { selectedRequest.value = c }) { ConversationListItemContent(
                    onViewMatchProfile = onProfileSelect,
                    profile = profiles.getValue(c.profileId),
                    conversations = conversations,
                    conversation = c,
                    unread = isUnread(c),
                    latest = c.messages.lastOrNull(),
                    onAcceptRequest = { onAcceptRequest(it.id) },
                    onOpen = { conversation, _ -> onOpenConversation(conversation.id, null) },
                    onDeclineRequest = { onDeclineRequest(it.id) },
                ) }
            }
            if (sentRequests.isEmpty()) item(key = "no-sent", content = NoSentRequestsItem)
            // A sent row opens its conversation directly, with no sheet in between.
            items(sentRequests, key = { "sent-" + it.id }) { c ->
                Box(Modifier.clickable { onOpenConversation(c.id, null) }) {
                    // The latest message comes from the conversations map, while received rows
                    // above use c.messages.
                    LatestMessageRow(profiles.getValue(c.profileId), conversations[c.id].orEmpty().lastOrNull())
                }
            }
        } else {
            item(key = "header", content = ConversationsHeaderItem)
            // The else-if chain shows at most one empty card: search beats unread, and unread
            // beats important.
            if (filtered.isEmpty() && normalizedQuery.isNotBlank()) {
                item(key = "no-results") { NoResultsEmptyCard() }
            } else if (filtered.isEmpty() && listFilter.value == "unread") {
                item(key = "no-unread") { UnreadEmptyCard() }
            } else if (filtered.isEmpty() && listFilter.value == "important") {
                item(key = "no-important") { ImportantEmptyCard() }
            }
            // The "all" empty state appears only without a search; during a search the no-results
            // card above is shown instead.
            if (filtered.isEmpty() && listFilter.value == "all" && normalizedQuery.isBlank()) {
                item(key = "empty") { EmptyConversationsItem(store, matchRowProfiles, onOpenMatches) }
                if (!discoveryPromptHidden.value) {
                    // DiscoveryPromptItem returns item content, invoked with the item scope. It
                    // gets the hidden flag and the preferences, so it can hide itself.
                    item(key = "discover") { DiscoveryPromptItem(onDiscover, discoveryPromptHidden, promptPreferences)(this) }
                }
            }
            // Items are keyed by conversation id, so a row keeps its item state when pinning or
            // filtering moves it.
            items(filtered.size, key = { "conversation-" + filtered[it].id }) { index -> rowContent(this, index) }
        }
    }

    selectedConversation.value?.let { c ->
        ModalBottomSheet(onDismissRequest = { selectedConversation.value = null }) {
            // The profile uses a nullable lookup here. The sheet receives selectedConversation and
            // deleteConfirm, so it can close itself and open the delete dialog.
            ConversationOptionsContent(
                profiles[c.profileId], pinnedConversations, c, onTogglePinConversation, importantConversations,
                onToggleImportant, markedUnreadConversations, readConversations, onMarkRead, onMarkUnread,
                mutedConversations, onToggleMute, archivedConversations, onToggleArchive, selectedConversation,
                deleteConfirm,
            )(this)
        }
    }
    selectedMatch.value?.let { profile ->
        ModalBottomSheet(onDismissRequest = { selectedMatch.value = null }) {
            // The sheet gets selectedMatch so it can clear the selection after an action.
            MatchSheetContent(profile, onOpenChat, onProfileSelect, pinnedMatchIds, onTogglePinMatch, onHideMatch, selectedMatch)
        }
    }
    // The request sheet clears its own selection before every action, so it never stays open
    // alongside the block dialog or the conversation.
    selectedRequest.value?.let { c ->
        val profile = profiles[c.profileId]
        ModalBottomSheet(onDismissRequest = { selectedRequest.value = null }) {
            Column(
                Modifier.fillMaxWidth().navigationBarsPadding().padding(horizontal = 18.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(profile?.name.orEmpty(), fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // One tap accepts the request and then opens the conversation with no message
                    // id.
                    Button(
                        onClick = { selectedRequest.value = null; onAcceptRequest(c.id); onOpenConversation(c.id, null) },
                        modifier = Modifier.weight(1f),
                        content = AcceptRequestLabel,
                    )
                    OutlinedButton(
                        onClick = { selectedRequest.value = null; onDeclineRequest(c.id) },
                        modifier = Modifier.weight(1f),
                        content = DeclineRequestLabel,
                    )
                }
                // Block closes the sheet and hands the conversation to blockRequest, which opens
                // the confirmation dialog.
                ConversationOption(Icons.Rounded.Block, tr("Bloquer", "Block"), danger = true) {
                    selectedRequest.value = null
                    blockRequest.value = c
                }
                TextButton(onClick = { selectedRequest.value = null }, modifier = Modifier.fillMaxWidth()) {
                    Text(tr("Plus tard", "Later"))
                }
            }
        }
    }
    // onBlockProfile runs only when the profile is not already blocked, so confirming twice does
    // not block it twice.
    blockRequest.value?.let { c ->
        AlertDialog(
            onDismissRequest = { blockRequest.value = null },
            icon = { Icon(Icons.Rounded.Block, null) },
            title = { Text(tr("Bloquer ${profiles[c.profileId]?.name.orEmpty()} ?", "Block ${profiles[c.profileId]?.name.orEmpty()}?")) },
            text = {
                Text(tr("Sa demande sera refusée et ce profil ne pourra plus te contacter.",
                    "Their request will be declined and this profile will no longer be able to contact you."))
            },
            confirmButton = {
                Button(onClick = {
                    // Decline and block: the request is declined first, then the member is blocked.
                    blockRequest.value = null
                    onDeclineRequest(c.id)
                    if (c.profileId !in blockedProfiles) onBlockProfile(c.profileId)
                }) { Text(tr("Bloquer", "Block")) }
            },
            dismissButton = { TextButton(onClick = { blockRequest.value = null }) { Text(tr("Annuler", "Cancel")) } },
        )
    }
    // The state is cleared before onDeleteConversation runs, so the dialog closes whatever that
    // call does.
    deleteConfirm.value?.let { c ->
        AlertDialog(
            onDismissRequest = { deleteConfirm.value = null },
            title = { Text(tr("Supprimer cette conversation ?", "Delete this conversation?")) },
            text = { Text(tr("Elle disparaîtra de ta liste de messages.", "It will disappear from your message list.")) },
            confirmButton = {
                TextButton(onClick = { deleteConfirm.value = null; onDeleteConversation(c.id) }) {
                    // The error colour marks the deletion as destructive.
                    Text(tr("Supprimer", "Delete"), color = MaterialTheme.colorScheme.error)
                }
            },
            dismissButton = { TextButton(onClick = { deleteConfirm.value = null }) { Text(tr("Annuler", "Cancel")) } },
        )
    }
}

/**
 * The filter strip: one pill per option; the selected pill takes the primary colours, and the
 * unread and requests pills carry an alert dot while their totals are positive.
 */
@Composable
private fun ConversationFilterRow(unreadTotal: Int, incomingRequestTotal: Int, listFilter: MutableState<String>) {
    // The keys must match the strings compared in MessagesScreen. The labels are only for display.
    val options = listOf(
        "all" to tr("Tous", "All"),
        "unread" to tr("Non lus", "Unread"),
        "requests" to tr("Demandes", "Requests"),
        "important" to tr("Importants", "Important"),
    )
    Row(Modifier.fillMaxWidth().padding(horizontal = 2.dp, vertical = 2.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        for ((key, label) in options) {
            val selected = listFilter.value == key
            // && binds tighter than ||, so only the unread and requests pills can show a dot.
            val hasNew = key == "unread" && unreadTotal > 0 || key == "requests" && incomingRequestTotal > 0
            // Each pill's weight is its label length plus 3. In English that is All 6, Unread 9,
            // Requests 11 and Important 12, so All takes 6/38 of the width left after the 6 dp
            // gaps.
            Surface(
                onClick = { listFilter.value = key },
                modifier = Modifier.weight(label.length + 3f).heightIn(min = 42.dp),
                shape = CircleShape,
                color = if (selected) MaterialTheme.colorScheme.primary else softPillColor(),
                contentColor = if (selected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurfaceVariant,
                border = if (selected) null else faintCardBorder(),
            ) {
                Row(
                    Modifier.padding(horizontal = 4.dp, vertical = 10.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(label, fontSize = 13.sp, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    if (hasNew) AlertDot(size = 10.dp)
                }
            }
        }
    }
}

/** Time of a conversation's latest message: the clock time today, "Hier" yesterday, else the date. */
@Composable
internal fun conversationTimeLabel(message: ChatMessage?): String {
    if (message == null) return ""
    // Any count of zero or less shows the clock time, so a message dated in the future is labelled
    // like today's.
    val days = calendarDaysBetween(message.sentAtMillis, System.currentTimeMillis())
    // Later days are shown as day and month with two digits each. Locale.ROOT fixes the digits,
    // and SimpleDateFormat uses the device's default time zone.
    return when {
        days <= 0 -> message.time
        days == 1 -> tr("Hier", "Yesterday")
        else -> java.text.SimpleDateFormat("dd/MM", java.util.Locale.ROOT).format(java.util.Date(message.sentAtMillis))
    }
}

/** Age and city of the member behind a request, for the request row's summary line. */
@Composable
internal fun requestInfoLine(profile: Profile): String =
    listOfNotNull(
        profile.age.takeIf { it > 0 }?.let { tr("$it ans", "$it years") },
        profile.city.takeIf { it.isNotBlank() },
    ).joinToString(" · ")
