/*
 * The chat host and the chat screen. ConversationPanel resolves the open conversation (its
 * profile, its messages from ChatDirectory for server chats or from the local history map
 * otherwise) and turns the screen's actions into ServerChat and NativeStore calls. ChatScreen
 * draws the top bar (ChatTopBarContent), the message list, the composer or the free-message limit
 * card, and the block, report, delete and message-info dialogs.
 */
package com.brarito.bonfoyer

import android.content.Context
import android.view.View
import androidx.compose.animation.AnimatedContent
import androidx.compose.material.icons.outlined.HourglassTop
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material.icons.rounded.DoneAll
import androidx.compose.material.icons.rounded.Schedule
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.AppData
import com.brarito.bonfoyer.data.ChatMessage
import com.brarito.bonfoyer.data.Conversation
import com.brarito.bonfoyer.data.MorePage
import com.brarito.bonfoyer.data.Profile
import kotlinx.coroutines.CoroutineScope
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.ui.platform.LocalView
import java.util.Calendar
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.layout.Layout
import androidx.compose.material.icons.rounded.Warning
import java.util.concurrent.ConcurrentHashMap

/** Hosts the open conversation: finds its profile and messages and wires ChatScreen's actions. */
@Composable
fun ConversationPanel(
    openConversation: Conversation,
    conversations: SnapshotStateMap<String, List<ChatMessage>>,
    store: NativeStore,
    matchedIds: Set<String>,
    allConversations: List<Conversation>,
    resumeConversationId: MutableState<String?>,
    resumeConversationMessageId: MutableState<Long?>,
    moreBackStack: MutableState<List<MorePage>>,
    morePage: MutableState<MorePage?>,
    activeConversationTargetMessageId: MutableState<Long?>,
    weekPlan: String,
    scope: CoroutineScope,
    exchangeSentMessage: String,
    activeConversationId: MutableState<String?>,
    contactableProfileIds: Set<String>,
    requestIntroTooLong: String,
    hapticView: View,
    requestQuotaDialog: MutableState<Boolean>,
    weddingPlan: String,
    context: Context,
    weddingShareLine: String,
    exclusiveProposalTargetId: MutableState<String?>,
    aiAdvisorOpen: MutableState<Boolean>,
    serverDraftTyped: ConcurrentHashMap<String, String>,
    serverDraftRestore: MutableState<Pair<String, String>?>,
    matchContext: MatchContext,
    english: Boolean,
    unlockPlanFor: (String) -> String,
    selectedProfile: MutableState<Profile?>,
    snackbar: SnackbarHostState,
    serverPendingRestores: SnapshotStateMap<String, String>,
) {
    // The panel draws nothing when no entry in AppData.profiles has the conversation's profileId,
    // because the early return leaves the composable empty.
    val profile = AppData.profiles.firstOrNull { it.id == openConversation.profileId } ?: return
    val conversationId = openConversation.id
    // chatApi is null when the store has no serverSocial. Every later use goes through ?., so in
    // that case sends, refreshes, typing and exchange calls are skipped.
    val chatApi = store.serverSocial?.chat
    val serverChat = ChatDirectory.isServer(conversationId)
    // A request draft is recognised only by its id prefix, and ChatDirectory is not asked about
    // it.
    val requestDraft = conversationId.startsWith(SERVER_REQUEST_DRAFT_PREFIX)
    // Server chats read the directory's list for this id, and a missing key gives an empty list.
    // Local chats prefer the copy in conversations, which holds every local edit, and fall back to
    // the messages carried by openConversation before any edit.
    val messages = if (serverChat) {
        ChatDirectory.messages[conversationId].orEmpty()
    } else {
        conversations[conversationId] ?: openConversation.messages
    }
    // The draft of a server chat starts from a text parked for this profile.
    val draft = remember(conversationId) {
        // The state is keyed on conversationId, so switching conversation rebuilds the draft. The
        // parked text is used only when its first element matches this profile id. For example,
        // ("p1", "hello") seeds "hello" for profile p1 and an empty draft for any other profile.
        // The parked pair is not cleared here.
        mutableStateOf(serverDraftRestore.value?.takeIf { it.first == profile.id }?.second.orEmpty())
    }
    // Text typed in a request draft follows it into the conversation the server opens.
    LaunchedEffect(conversationId) {
        // snapshotFlow emits on each change of the draft, and each emission overwrites this
        // profile's entry in the map. Collection lasts until conversationId changes or the panel
        // leaves composition. Nothing is written for ordinary chats.
        if (requestDraft) snapshotFlow { draft.value }.collect { serverDraftTyped[profile.id] = it }
    }
    // The heartbeat reports the chat on screen; leaving it clears that again.
    DisposableEffect(conversationId) {
        // Only server chats register for typing. The DisposableEffect block must return the value
        // of ChatTypingDisposable(store), and that value's dispose runs on a key change or when
        // the panel leaves.
        if (serverChat) chatApi?.watchTyping(conversationId)
        ChatTypingDisposable(store)
    }
    // Read on opening, and again on each update of the directory while open (a message arriving).
    LaunchedEffect(conversationId, ChatDirectory.version) {
        // ChatDirectory.version is a key, so each version change relaunches the effect and marks
        // the chat read again.
        markChatRead(serverChat, store, openConversation)
    }
    LaunchedEffect(conversationId) {
        // The refresh runs once each time a server conversation is opened, not on directory
        // updates.
        if (serverChat) chatApi?.refreshNow()
    }
    LaunchedEffect(Unit) {
        // The Unit key starts this collection once for the panel's lifetime in composition.
        // Switching conversation does not restart it.
        collectConversations(conversations, store)
    }
    // Text sent back by the server (a refusal) returns to the composer.
    LaunchedEffect(ChatDirectory.rejectedDrafts[conversationId]) {
        // The effect is keyed on the rejected text itself, so a new rejection relaunches it. The
        // text goes back only into a blank composer, so anything typed since is kept.
        ChatDirectory.rejectedDrafts[conversationId]?.let { rejected ->
            if (draft.value.isBlank()) draft.value = rejected
        }
    }
    // Every own message counts, pending ones included. Once this count reaches
    // SERVER_FREE_MESSAGES_PER_CHAT, freeLimitReached below turns true, unless the member is
    // premium or the chat is unlocked.
    val ownCount = messages.count { it.mine }
    val serverInfo = ChatDirectory.info[conversationId]
    // The chat counts as unlocked if either the store or the server info says so. A missing info
    // entry gives null, and `== true` treats null as locked.
    val chatUnlocked = profile.id in store.unlockedChats || serverInfo?.unlocked == true
    val exchangeStatus = serverInfo?.exchangeStatus
    // The other member's number, once both agreed and the chat is unlocked.
    val contactNumber = remember(conversationId) { mutableStateOf<String?>(null) }
    LaunchedEffect(conversationId, exchangeStatus, chatUnlocked) {
        // This runs only when all three conditions hold. The status and unlock keys relaunch it as
        // soon as they change. requestContact is called only on a non-null number, because of
        // ?.also. The remembered number resets only when conversationId changes.
        if (serverChat && exchangeStatus == "accepted" && chatUnlocked) contactNumber.value = chatApi?.contactNumber(conversationId)?.also { store.requestContact(profile.id) }
    }
    // The profile's "propose an exclusive period" opens the chat with the proposal sheet.
    val exclusiveSheetOpen = remember(conversationId) { mutableStateOf(false) }
    // Keyed on the target id. Setting the id back to null consumes the request, so the sheet opens
    // once. The relaunch caused by that null write then matches nothing.
    LaunchedEffect(exclusiveProposalTargetId.value) {
        if (exclusiveProposalTargetId.value == profile.id) {
            exclusiveProposalTargetId.value = null
            exclusiveSheetOpen.value = true
        }
    }
    if (exclusiveSheetOpen.value) {
        // The fourth argument is true when the store already has an exclusive status other than
        // EXCLUSIVE_STATUS_NONE. Confirming proposes the chosen months for this profile and closes
        // the sheet. Dismissing only closes it.
        ExclusiveProposalSheet(profile, true, "", store.exclusiveStatus != EXCLUSIVE_STATUS_NONE, { exclusiveSheetOpen.value = false }) { months ->
            store.proposeExclusive(profile.id, months)
            exclusiveSheetOpen.value = false
        }
    }
    // The helper reads the same fallback as messages for local chats, so the first edit copies
    // openConversation.messages into the map. Writing to the SnapshotStateMap recomposes every
    // reader of that entry.
    fun editLocal(transform: (List<ChatMessage>) -> List<ChatMessage>) {
        conversations[conversationId] = transform(conversations[conversationId] ?: openConversation.messages)
    }
    val blocked = profile.id in store.blockedProfiles
    val blockNotice = if (blocked) "" else tr("Tu as bloqu\u00e9 ${profile.name}", "You blocked ${profile.name}")
    ChatScreen(
        profile = profile,
        messages = messages,
        // A request draft is the server chat before the server opens it.
        serverChat = serverChat || requestDraft,
        otherTyping = serverChat && ChatDirectory.isTyping(conversationId),
        blocked = blocked,
        archived = conversationId in store.archivedConversations,
        requestPending = openConversation.requested && conversationId !in store.acceptedMessageRequests,
        chatUnlocked = chatUnlocked,
        freeLimitReached = !store.isPremium() && !chatUnlocked && ownCount >= SERVER_FREE_MESSAGES_PER_CHAT,
        unlockPending = profile.id in store.pendingUnlockChats,
        exclusiveSheetOpen = exclusiveSheetOpen,
        blockNotice = blockNotice,
        draft = draft,
        chatApi = chatApi,
        exchangeUnlocked = serverChat && messages.count { !it.pending } >= NUMBER_EXCHANGE_MIN_MESSAGES,
        exchangeStatus = exchangeStatus,
        numberExchangeRequested = profile.id in store.numberExchangeRequests,
        contactNumber = contactNumber.value,
        hasContactPhone = store.contactPhone.isNotBlank(),
        exclusiveStatus = if (store.exclusiveProfileId != profile.id) "none" else store.exclusiveStatus,
        messageAlreadyReported = { "${profile.id}|${it.id}" in store.reportedMessages },
        conversation = openConversation,
        targetMessageId = activeConversationTargetMessageId.value,
        matchBanner = if (profile.id in matchedIds) ({ ActiveChatMatchBanner(conversations, openConversation, store, profile, matchContext, english) }) else null,
        forwardTargets = allConversations,
        onForwardMessages = { ids, targetId ->
            val picked = messages.filter { it.id in ids && !it.deletedForEveryone && !it.masked }
            val target = allConversations.firstOrNull { it.id == targetId }
            when {
                // Forwarding returns false when the filter left nothing (messages deleted for
                // everyone and masked ones are dropped), when the target conversation is not
                // found, or when its profile is blocked. Server targets also refuse voice notes or
                // a missing chatApi.
                picked.isEmpty() || target == null || target.profileId in store.blockedProfiles -> false
                // A server chat receives the texts as new messages; voice notes stay on this phone.
                ChatDirectory.isServer(targetId) ->
                    if (chatApi == null || picked.any { it.voicePath != null }) false
                    else { picked.forEach { chatApi.send(targetId, it.text) }; true }
                else -> {
                    // A local target starts from its edited copy, or from its original messages
                    // the first time.
                    val list = conversations[targetId] ?: target.messages
                    val now = System.currentTimeMillis()
                    // Ids are allocated against the target list, so the copies don't clash with
                    // messages already there. Forwarding 3 messages asks for 3 ids, and copy i
                    // takes newIds[i].
                    val newIds = allocateChatMessageIds(list, picked.size)
                    // All copies share the same `now`, so they carry one clock label and one
                    // timestamp, in the order the source messages had.
                    conversations[targetId] = list + picked.mapIndexed { i, m -> forwardedChatMessage(m, newIds[i], chatClock(now), now) }
                    true
                }
            }
        },
        onBack = {
            activeConversationId.value = null
            activeConversationTargetMessageId.value = null
        },
        onOpenProfile = { selectedProfile.value = profile },
        onSend = { text, replyTo ->
            if (serverChat) {
                // A server send goes straight to chatApi and nothing is appended locally. The
                // replyTo id is not passed on.
                chatApi?.send(conversationId, text)
            } else if (requestDraft) {
                // The first text is the request's intro: the server opens the conversation with it.
                if (text.length > SERVER_REQUEST_INTRO_MAX_LENGTH) {
                    // An intro longer than SERVER_REQUEST_INTRO_MAX_LENGTH is not sent.
                    // submitMessage has already emptied the composer, so the rejected-draft effect
                    // above puts the text back into it.
                    AppFeedback.show(requestIntroTooLong)
                    ChatDirectory.addRejectedDraft(conversationId, text)
                } else {
                    // onOpened switches activeConversationId to the id the server returns. The
                    // panel then recomposes for that conversation, and the text kept in
                    // serverDraftTyped can follow it. The quota callback raises the request
                    // dialog, and the unavailable callback parks the text as a rejected draft.
                    chatApi?.open(profile.id, text, profile, onOpened = { activeConversationId.value = it },
                        onQuotaExhausted = { requestQuotaDialog.value = true },
                        onUnavailable = { ChatDirectory.addRejectedDraft(conversationId, text) })
                }
            } else {
                // A local send is built inside editLocal, so the id and the reply check see the
                // latest list.
                editLocal { list ->
                    val now = System.currentTimeMillis()
                    // One fresh id is taken against the current list.
                    val id = allocateChatMessageIds(list, 1).first()
                    // validChatReplyId checks the reply target against this same list before the
                    // new message stores it.
                    list + ChatMessage(id, true, text, chatClock(now), now, replyToId = validChatReplyId(list, replyTo))
                }
                // startChat runs after the local list has the new message.
                store.startChat(profile.id)
            }
        },
        onSendVoice = { path, durationMs ->
            editLocal { list ->
                val now = System.currentTimeMillis()
                // Voice notes get their own id from the current list, like text messages.
                val id = allocateChatMessageIds(list, 1).first()
                // A voice message has empty text and carries the file path and duration. No reply
                // id is attached.
                list + ChatMessage(id, true, "", chatClock(now), now, voicePath = path, voiceDurationMs = durationMs)
            }
            store.startChat(profile.id)
        },
        onReactMessage = { id, emoji -> editLocal { list -> list.map { if (it.id == id) reactToMessage(it, emoji) else it } } },
        onEditMessage = { id, text ->
            editLocal { list -> list.map { if (it.id == id) it.copy(text = text, edited = true) else it } }
        },
        onDeleteForMe = { id ->
            if (serverChat) {
                // For a server chat, only this conversation's entry in the directory's message map
                // is replaced, without the one id. Conversations and info are republished
                // unchanged, and chatApi is not called.
                ChatDirectory.publish(
                    ChatDirectory.conversations,
                    ChatDirectory.messages + (conversationId to messages.filterNot { it.id == id }),
                    ChatDirectory.info,
                )
            } else {
                // A local delete-for-me removes the message from the local copy only.
                editLocal { list -> list.filterNot { it.id == id } }
            }
        },
        onDeleteForEveryone = { id ->
            editLocal { list -> list.map { if (it.id == id) it.copy(deletedForEveryone = true, reaction = null, pinned = false) else it } }
        },
        onPinMessage = { id -> editLocal { list -> list.map { if (it.id == id) pinMessage(it) else it } } },
        onArchive = { store.toggleConversationArchived(conversationId) },
        onBlock = { store.toggleBlocked(profile.id) },
        onReport = { reason -> store.reportProfile(profile.id, reason) },
        onRequestNumberExchange = {
            store.requestNumberExchange(profile.id)
            chatApi?.requestNumberExchange(conversationId)
            AppFeedback.show(exchangeSentMessage)
        },
        onAnswerNumberExchange = { accept -> chatApi?.answerNumberExchange(conversationId, accept) },
        onSaveContactPhone = { phone, then -> store.updateContactPhone(phone, then) },
        onReportMessage = { message, reason -> store.reportMessage(profile.id, message.id.toString(), reason) },
        onUnlock = {
            // The checkout opens as a More page over the parked conversation, which back reopens.
            store.prepareChatUnlock(profile.id)
            store.selectPlan(unlockPlanFor(profile.name))
            resumeConversationId.value = conversationId
            activeConversationId.value = null
            moreBackStack.value = emptyList()
            morePage.value = MorePage.CHECKOUT
        },
        onOpenPayments = {
            resumeConversationId.value = conversationId
            activeConversationId.value = null
            moreBackStack.value = emptyList()
            morePage.value = MorePage.PAYMENTS
        },
    )
}

/** The chat screen of one conversation. */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
internal fun ChatScreen(
    profile: Profile,
    messages: List<ChatMessage>,
    serverChat: Boolean,
    otherTyping: Boolean,
    blocked: Boolean,
    archived: Boolean,
    requestPending: Boolean,
    chatUnlocked: Boolean,
    freeLimitReached: Boolean,
    unlockPending: Boolean,
    exclusiveSheetOpen: MutableState<Boolean>,
    blockNotice: String,
    draft: MutableState<String>,
    chatApi: ServerChat?,
    exchangeUnlocked: Boolean,
    exchangeStatus: String?,
    numberExchangeRequested: Boolean,
    contactNumber: String?,
    hasContactPhone: Boolean,
    exclusiveStatus: String?,
    messageAlreadyReported: (ChatMessage) -> Boolean,
    conversation: Conversation,
    targetMessageId: Long?,
    matchBanner: (@Composable () -> Unit)?,
    forwardTargets: List<Conversation>,
    onForwardMessages: (List<Long>, String) -> Boolean,
    onBack: () -> Unit,
    onOpenProfile: () -> Unit,
    onSend: (String, Long?) -> Unit,
    onSendVoice: (String, Long) -> Unit,
    onReactMessage: (Long, String?) -> Unit,
    onEditMessage: (Long, String) -> Unit,
    onDeleteForMe: (Long) -> Unit,
    onDeleteForEveryone: (Long) -> Unit,
    onPinMessage: (Long) -> Unit,
    onArchive: () -> Unit,
    onBlock: () -> Unit,
    onReport: (String) -> Unit,
    onReportMessage: (ChatMessage, String) -> Unit,
    onRequestNumberExchange: () -> Unit,
    onAnswerNumberExchange: (Boolean) -> Unit,
    onSaveContactPhone: (String, () -> Unit) -> Unit,
    onUnlock: () -> Unit,
    onOpenPayments: () -> Unit,
) {
    // A non-empty selection swaps the top bar through the AnimatedContent below and enables
    // forwarding.
    val selectedMessageIds = remember { mutableStateOf<Set<Long>>(emptySet()) }
    val replyingToId = remember { mutableStateOf<Long?>(null) }
    val editingMessageId = remember { mutableStateOf<Long?>(null) }
    // Ids placed here open the delete sheet further down. Clearing the set closes it.
    val deleteSelectionIds = remember { mutableStateOf<Set<Long>>(emptySet()) }
    val deleteMessage = remember { mutableStateOf<ChatMessage?>(null) }
    val forwardOpen = remember { mutableStateOf(false) }
    val messageMoreOpen = remember { mutableStateOf(false) }
    val infoMessage = remember { mutableStateOf<ChatMessage?>(null) }
    val reportMessageTarget = remember { mutableStateOf<ChatMessage?>(null) }
    val optionsOpen = remember { mutableStateOf(false) }
    val conversationNotice = remember { mutableStateOf<String?>(null) }
    val exchangeExplainOpen = remember { mutableStateOf(false) }
    val weddingRetry = remember { mutableStateOf(false) }
    val weddingSheetOpen = remember { mutableStateOf(false) }
    val reportOpen = remember { mutableStateOf(false) }
    val blockConfirmOpen = remember { mutableStateOf(false) }
    // This flag is shared with ChatLimitBar, which sets it, and with the payment dialog and its
    // two buttons, which clear it.
    val pendingInfoOpen = remember { mutableStateOf(false) }
    val activeTargetId = remember { mutableStateOf<Long?>(null) }
    // While true, the list effects keep the view on the newest message. While false, the jump
    // button in the Box shows.
    val followLatestMessage = remember { mutableStateOf(true) }
    // Count of messages that arrived while the view was away from the newest, maintained by the
    // list helpers.
    val waitingMessageCount = remember { mutableIntStateOf(0) }
    // Seeded once from the keys on screen at first composition, so the first sync compares against
    // them.
    val previousMessageKeys = remember { mutableStateOf<Set<Long>>(messages.mapTo(HashSet(), ::chatItemKey)) }
    // The respect commitment is asked before the first send, once a month.
    val safetyPreferences = LocalContext.current.let { ctx -> remember(ctx) { ctx.getSharedPreferences("bon_foyer_native", Context.MODE_PRIVATE) } }
    // Remembered without keys, so the month is computed once per screen entry. A screen left open
    // across a month change keeps the earlier month.
    val reminderMonth = remember { reminderMonth() }
    // Acceptance is read from preferences for that month's key and rebuilt if the month value
    // changes.
    val safetyAccepted = remember(reminderMonth) { mutableStateOf(reminderDone(safetyPreferences, "respect_commitment_accepted", reminderMonth)) }
    val safetyDialogOpen = remember { mutableStateOf(false) }
    // Holds path, duration and reply id of a voice note while the respect dialog waits. The accept
    // or delete button decides its fate.
    val pendingVoice = remember { mutableStateOf<Triple<String, Long, Long?>?>(null) }
    val desktopMenuMessageId = remember { mutableStateOf<Long?>(null) }
    val reactionDetailsMessage = remember { mutableStateOf<ChatMessage?>(null) }
    val paletteMessageId = remember { mutableStateOf<Long?>(null) }
    // The continuation to run once a phone number is saved. A non-null value opens the phone
    // dialog at the end of the screen.
    val phoneAskThen = remember { mutableStateOf<(() -> Unit)?>(null) }
    val exchangeBannerClosed = remember { mutableStateOf(false) }
    val voiceRecording = remember { mutableStateOf(false) }
    val voiceElapsed = remember { mutableStateOf(0L) }
    // Messages on screen at first show without the slide-in.
    val initialMessageIds = remember { messages.map { if (it.listKey != 0L) it.listKey else it.id }.toSet() }
    val sendView = LocalView.current
    val darkUi = isSystemInDarkTheme()
    // The number is asked once, before the first exchange step that would share it.
    val englishChat = LocalAppLanguage.current == "English"
    val colors = MaterialTheme.colorScheme
    val copiedNotice = tr("Copi\u00e9", "Copied")
    val micDenied = tr("Autorise le micro pour envoyer un vocal.", "Allow the microphone to send a voice message.")
    // With a phone on file, the step runs at once. Otherwise it is parked in phoneAskThen until
    // the number is saved.
    val needPhoneThen: (() -> Unit) -> Unit = { then -> if (hasContactPhone) then() else phoneAskThen.value = then }
    val flyScope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current
    val clipboard = LocalClipboardManager.current
    val composerFocusRequester = remember { FocusRequester() }
    val chatListState = rememberLazyListState()
    // Both effects below are keyed on the list state alone, so each starts once and runs for the
    // screen's lifetime.
    LaunchedEffect(chatListState) { chatScreen41Effect(chatListState, activeTargetId, followLatestMessage) }
    val chatImeInsets = WindowInsets.ime
    val chatDensity = LocalDensity.current
    LaunchedEffect(chatListState) { chatScreen42Effect(chatImeInsets, chatDensity, chatListState, activeTargetId, followLatestMessage) }
    // rememberUpdatedState lets the long-running observer read the newest last key without
    // restarting when messages change.
    val latestMessageKey = rememberUpdatedState(messages.lastOrNull()?.let(::chatItemKey))
    LaunchedEffect(chatListState) { observeFollowLatest(chatListState, latestMessageKey, followLatestMessage, waitingMessageCount) }
    // This relaunches whenever the message list or the typing flag changes, so new arrivals are
    // compared with previousMessageKeys.
    LaunchedEffect(messages, otherTyping) {
        syncMessageKeys(messages, otherTyping, chatListState, previousMessageKeys, activeTargetId, followLatestMessage, waitingMessageCount)
    }
    val hasOlder = conversation.id in ChatDirectory.hasOlder
    // Relaunched per conversation. The callback loads older messages only when chatApi exists.
    LaunchedEffect(chatListState, conversation.id) { watchHasOlder(chatListState) { chatApi?.loadOlder(conversation.id) } }
    // Items above the messages: the older-messages row, the match banner and the number-exchange line.
    val listStart = (if (hasOlder) 1 else 0) + (if (matchBanner != null) 1 else 0) +
        (if (exchangeStatus == "pending_theirs" || exchangeStatus == "declined" || (numberExchangeRequested && exchangeStatus != "accepted") ||
            (exchangeStatus == "accepted" && contactNumber == null)) 1 else 0)
    // listStart counts the rows above the first message. For example, older messages available, no
    // match banner and exchangeStatus "declined" give 1 + 0 + 1 = 2, so message index i sits at
    // list index i + 2.
    val currentMessages = rememberUpdatedState(messages)
    val currentListStart = rememberUpdatedState(listStart)
    // Both values are read through updated states, because the scroll may wait for older pages
    // while messages and the offset change.
    LaunchedEffect(conversation.id, targetMessageId) {
        // The target is marked before scrolling, so the target row can be highlighted while the
        // scroll runs.
        activeTargetId.value = targetMessageId
        scrollToTargetMessage(messages, targetMessageId, chatApi, conversation, chatListState, currentMessages, currentListStart, followLatestMessage, activeTargetId)
    }

    // Only ids still present in messages count, so a selected message that disappears drops out of
    // the selection.
    val selectedMessages = messages.filter { it.id in selectedMessageIds.value }
    // Null when nothing or more than one message is selected.
    val singleSelected = selectedMessages.singleOrNull()
    val deletedCopyLabel = tr("Ce message a \u00e9t\u00e9 supprim\u00e9", "This message was deleted")
    val maskedCopyLabel = tr("\u2022\u2022 Num\u00e9ro masqu\u00e9", "\u2022\u2022 Number hidden")
    // ChatTopBarContent returns a composable invoked below with the AnimatedContent scope and the
    // selecting flag. The wedding and exclusive-details inputs are fixed to empty values here.
    val topBar = ChatTopBarContent(
        selectedMessageIds = selectedMessageIds,
        serverChat = serverChat,
        selectedMessages = selectedMessages,
        singleSelected = singleSelected,
        // As the selection bar has it, replies stay in chats kept on the phone: the server keeps no quote.
        canReplyMessages = !blocked && !serverChat,
        replyingToId = replyingToId,
        flyScope = flyScope,
        keyboardController = keyboardController,
        deletedCopyLabel = deletedCopyLabel,
        maskedCopyLabel = maskedCopyLabel,
        clipboard = clipboard,
        copiedNotice = tr("Copi\u00e9", "Copied"),
        onPinMessage = onPinMessage,
        deleteSelectionIds = deleteSelectionIds,
        onBack = onBack,
        onOpenProfile = onOpenProfile,
        composerFocusRequester = composerFocusRequester,
        forwardOpen = forwardOpen,
        messageMoreOpen = messageMoreOpen,
        infoMessage = infoMessage,
        canEditMessages = !serverChat,
        editingMessageId = editingMessageId,
        draft = draft,
        messageAlreadyReported = messageAlreadyReported,
        reportMessageTarget = reportMessageTarget,
        profile = profile,
        otherTyping = otherTyping,
        optionsOpen = optionsOpen,
        onArchive = onArchive,
        blocked = blocked,
        requestPending = requestPending,
        exchangeUnlocked = exchangeUnlocked,
        exchangeStatus = exchangeStatus,
        chatUnlocked = chatUnlocked,
        numberExchangeRequested = numberExchangeRequested,
        onUnlockForExchange = onUnlock,
        weddingStatus = WeddingStatus.NONE,
        conversationNotice = conversationNotice,
        weddingPendingNotice = "",
        exclusiveStatus = exclusiveStatus,
        onOpenExclusiveDetails = {},
        onBlock = onBlock,
        blockNotice = blockNotice,
        archived = archived,
        exchangeExplainOpen = exchangeExplainOpen,
        weddingRetry = weddingRetry,
        weddingSheetOpen = weddingSheetOpen,
        exclusiveSheetOpen = exclusiveSheetOpen,
        reportOpen = reportOpen,
        blockConfirmOpen = blockConfirmOpen,
    )

    // The draft is trimmed, and a blank result does nothing, so whitespace-only drafts stay.
    // Editing takes priority over replying. After sending, the reply, edit and draft are cleared
    // and the view follows the newest message again.
    val submitMessage: () -> Unit = {
        val text = draft.value.trim()
        if (text.isNotEmpty()) {
            val editing = editingMessageId.value
            if (editing != null) onEditMessage(editing, text) else onSend(text, replyingToId.value)
            draft.value = ""
            replyingToId.value = null
            editingMessageId.value = null
            followLatestMessage.value = true
        }
    }

    // imePadding lifts the whole column above the keyboard, so the composer stays visible.
    Column(Modifier.fillMaxSize().imePadding()) {
        // The animation switches only when the selection changes between empty and non-empty, not
        // on each selected id.
        AnimatedContent(targetState = selectedMessageIds.value.isNotEmpty(), label = "chatTopBar") { selecting ->
            topBar(this, selecting)
        }
        // A blank notice string shows nothing.
        conversationNotice.value?.takeIf { it.isNotBlank() }?.let { notice -> ChatScreenNoticeContent(notice, conversationNotice) }
        // PinnedMessageContent returns a composable, and the trailing () invokes it at once.
        pinnedChatMessage(messages)?.let { pinned ->
            PinnedMessageContent(flyScope, messages, pinned, chatListState, onPinMessage, deletedCopyLabel, maskedCopyLabel, englishChat)()
        }
        // Closing is remembered without keys, so the banner stays hidden while this screen stays
        // composed.
        if (contactNumber != null && !exchangeBannerClosed.value) {
            ExchangeBanner(tr("Num\u00e9ro de ${profile.name} : $contactNumber", "${profile.name}\u2019s number: $contactNumber"), exchangeBannerClosed)
        }
        // weight(1f) gives the list all the height left between the top rows and the bottom bar.
        // The jump button overlays it.
        Box(Modifier.weight(1f).fillMaxWidth()) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = chatListState,
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // The fixed key keeps the loading row's identity stable while pages load.
            if (hasOlder) {
                item(key = "older-messages") {
                    OlderMessagesItem(conversation.id in ChatDirectory.loadingOlder) { chatApi?.loadOlder(conversation.id) }
                }
            }
            // The banner is wrapped in padding and has no key.
            matchBanner?.let { banner -> item { Box(Modifier.padding(horizontal = 12.dp, vertical = 6.dp)) { banner() } } }
            // At most one exchange row shows, picked in this order. The conditions mirror the
            // third term of listStart, so the computed offset matches the rows. For example, a
            // request already sent with status "declined" shows the declined line, not the info
            // row.
            if (exchangeStatus == "pending_theirs") {
                item { ExchangeButtonsItem(profile, needPhoneThen, onAnswerNumberExchange)(this) }
            } else if (exchangeStatus == "declined") {
                item {
                    Text(
                        tr("\u00c9change de num\u00e9ros refus\u00e9 pour l\u2019instant.", "Number exchange declined for now."),
                        Modifier.fillMaxWidth().padding(vertical = 4.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.5.sp, textAlign = TextAlign.Center,
                    )
                }
            } else if (numberExchangeRequested && exchangeStatus != "accepted") {
                // The info row appears after this member requested the exchange and the other side
                // has not answered.
                item { ExchangeInfoItem(chatUnlocked, profile)(this) }
            } else if (exchangeStatus == "accepted" && contactNumber == null) {
                item {
                    // Accepted but with no number yet fetched, the card shows the unlock status,
                    // which offers onUnlock.
                    Surface(Modifier.fillMaxWidth(), shape = RoundedCornerShape(18.dp), color = MaterialTheme.colorScheme.surfaceVariant) {
                        UnlockedStatusContent(chatUnlocked, onUnlock, profile)()
                    }
                }
            }
            // One row renderer is built for all indices and called per item below. The reaction
            // callback toggles: picking the emoji already on a message sends null, which removes
            // it.
            val row = ChatMessageItemContent(
                items = messages.indices.toList(), messages = messages, initialMessageIds = initialMessageIds,
                chatDensity = chatDensity, showWeddingCard = false, effectiveWeddingAnchor = 0, weddingCardContent = {},
                selectedMessageIds = selectedMessageIds, canReplyMessages = !blocked && !serverChat, replyingToId = replyingToId,
                editingMessageId = editingMessageId, flyScope = flyScope, keyboardController = keyboardController,
                sendView = sendView, composerFocusRequester = composerFocusRequester,
                mineBubbleColor = colors.primaryContainer, theirBubbleColor = colors.surfaceVariant,
                mineContentColor = colors.onPrimaryContainer, theirContentColor = colors.onSurfaceVariant,
                darkUi = darkUi, maxBubbleWidth = 300.dp, desktopLayout = false,
                desktopMenuMessageId = desktopMenuMessageId, serverChat = serverChat, singleSelected = singleSelected,
                activeTargetId = activeTargetId, profile = profile, deletedCopyLabel = deletedCopyLabel,
                maskedCopyLabel = maskedCopyLabel, englishChat = englishChat,
                reactionDetailsMessage = reactionDetailsMessage, quickReactions = QUICK_REACTIONS,
                onReactMessage = { message, emoji -> onReactMessage(message.id, if (message.reaction == emoji) null else emoji) },
                paletteMessageId = paletteMessageId, clipboard = clipboard, copiedNotice = copiedNotice,
                onPinMessage = { onPinMessage(it.id) }, canEditMessages = !serverChat, draft = draft,
                messageAlreadyReported = messageAlreadyReported, reportMessageTarget = reportMessageTarget,
                deleteSelectionIds = deleteSelectionIds, forwardOpen = forwardOpen, infoMessage = infoMessage,
                chatApi = chatApi, reportOpen = reportOpen,
            )
            // The key uses listKey when non-zero, else id, the same rule as initialMessageIds, so
            // items keep their identity across updates.
            items(messages.size, key = { messages[it].let { m -> if (m.listKey != 0L) m.listKey else m.id } }) { index ->
                row(this, index)
            }
        }
        androidx.compose.animation.AnimatedVisibility(
            visible = !followLatestMessage.value,
            modifier = Modifier.align(Alignment.BottomEnd).padding(12.dp),
        ) {
            // Shown only while the view is not following the newest message. The returned
            // composable is invoked with the visibility scope.
            ChatScreen48_6_4(followLatestMessage, waitingMessageCount, flyScope, chatListState).invoke(this)
        }
        }
        // The bottom area shows one of three things. Blocked wins over the free-message limit, and
        // the composer shows only when neither applies.
        if (blocked) {
            BlockedNoticeBar(profile, conversationNotice, blockNotice, onBlock)
        } else if (freeLimitReached) {
            // The limit bar gets the shared pendingInfoOpen, so its button can open the payment
            // dialog below.
            ChatLimitBar(unlockPending, onUnlock, profile.name, pendingInfoOpen)
        } else {
            (replyingToId.value ?: editingMessageId.value)?.let { id -> messages.firstOrNull { it.id == id } }?.let { target ->
                ReplyPreviewBar(
                    target, profile, deletedCopyLabel, maskedCopyLabel, LocalAppLanguage.current == "English",
                    editingMessageId, draft, replyingToId,
                )
            }
            // navigationBarsPadding keeps the composer above the system bar when content is drawn
            // edge to edge.
            Row(
                Modifier.fillMaxWidth().navigationBarsPadding().padding(horizontal = 10.dp, vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // While recording, the bar takes the field's place and weight.
                if (voiceRecording.value) {
                    VoiceRecordingBar(voiceElapsed.value, Modifier.weight(1f))
                } else {
                    // onValueChange cuts input to SERVER_MESSAGE_MAX_LENGTH, so longer pasted text
                    // is truncated rather than refused.
                    OutlinedTextField(
                        value = draft.value,
                        onValueChange = { draft.value = it.take(SERVER_MESSAGE_MAX_LENGTH) },
                        modifier = Modifier.weight(1f).focusRequester(composerFocusRequester),
                        placeholder = { Text(tr("\u00c9cris ton message\u2026", "Write your message\u2026")) },
                        shape = RoundedCornerShape(24.dp),
                        maxLines = 5,
                    )
                }
                // Voice notes stay on this phone (nothing uploads them), so only local chats record them.
                if (!serverChat && (draft.value.isBlank() || voiceRecording.value) && editingMessageId.value == null) {
                    // The mic replaces the send button only with a blank draft or during
                    // recording, and never while editing. It is disabled in blocked chats.
                    VoiceMicButton(
                        unlocked = true,
                        enabled = !blocked,
                        onLocked = {},
                        onPermissionDenied = {
                            AppFeedback.show(micDenied)
                        },
                        onState = { recording, elapsed ->
                            voiceRecording.value = recording
                            voiceElapsed.value = elapsed
                        },
                        onVoiceReady = { path, durationMs ->
                            if (safetyAccepted.value) {
                                // With the commitment accepted this month, the voice note is sent
                                // at once.
                                onSendVoice(path, durationMs)
                                followLatestMessage.value = true
                            } else {
                                // Otherwise the note waits with the current reply id until the
                                // dialog is answered.
                                pendingVoice.value = Triple(path, durationMs, replyingToId.value)
                                safetyDialogOpen.value = true
                            }
                        },
                        modifier = Modifier.padding(start = 6.dp),
                        onHint = { AppFeedback.show(it) },
                    )
                } else IconButton(
                    onClick = {
                        if (!safetyAccepted.value && draft.value.isNotBlank()) safetyDialogOpen.value = true else submitMessage()
                    },
                    modifier = Modifier.pressScale(),
                ) {
                    // The send button opens the respect dialog only for a non-blank draft before
                    // acceptance. A blank draft goes to submitMessage, which ignores it.
                    Icon(Icons.AutoMirrored.Filled.Send, contentDescription = tr("Envoyer", "Send"))
                }
            }
        }
    }

    // The accept button gets both paths: a parked voice note is sent through the lambda, whose
    // third Triple element is ignored, and a typed draft goes through submitMessage.
    if (safetyDialogOpen.value) {
        AlertDialog(
            onDismissRequest = { safetyDialogOpen.value = false },
            confirmButton = {
                ChatScreenSafetyAcceptButton(
                    safetyAccepted, safetyPreferences, reminderMonth, safetyDialogOpen, pendingVoice,
                    { path, durationMs, _ ->
                        onSendVoice(path, durationMs)
                        // Sending from the dialog also returns the view to the newest message.
                        followLatestMessage.value = true
                    },
                    replyingToId, submitMessage,
                )
            },
            dismissButton = { ChatScreenVoiceDeleteButton(safetyDialogOpen, pendingVoice) },
            title = ChatRespectCommitmentTitle.respectCommitmentTitle,
            text = ChatRespectCommitmentText.respectCommitmentText,
        )
    }
    // Both buttons clear the flag themselves, and the payments button then calls onOpenPayments.
    if (pendingInfoOpen.value) {
        AlertDialog(
            onDismissRequest = { pendingInfoOpen.value = false },
            confirmButton = { ChatLimitInfoDismissButton(pendingInfoOpen) },
            dismissButton = { ChatLimitInfoPaymentsButton(onOpenPayments, pendingInfoOpen) },
            icon = { Icon(Icons.Outlined.HourglassTop, contentDescription = null, tint = MaterialTheme.colorScheme.primary) },
            title = { Text(tr("Paiement en cours de v\u00e9rification", "Payment being checked"), textAlign = TextAlign.Center) },
        )
    }
    // The confirm button is handed onBlock together with the notice state and blockNotice.
    if (blockConfirmOpen.value) {
        AlertDialog(
            onDismissRequest = { blockConfirmOpen.value = false },
            confirmButton = { ChatScreenBlockButton(onBlock, conversationNotice, blockNotice, blockConfirmOpen) },
            dismissButton = { ChatScreenBlockConfirmButton(blockConfirmOpen) },
            text = ChatBlockWarningText.blockWarningText,
        )
    }
    // The same dialog reports the conversation or, from the message menu, one message.
    val reportedMessage = reportMessageTarget.value
    // The dialog opens for either the conversation report or a message picked from the menu. The
    // message target takes precedence in the title and the submit.
    if (reportOpen.value || reportedMessage != null) {
        // Remembered inside the branch, so the details reset each time the dialog leaves
        // composition.
        val details = remember { mutableStateOf("") }
        // Closing clears both triggers, so neither reopens the dialog.
        val close = {
            reportOpen.value = false
            reportMessageTarget.value = null
        }
        AlertDialog(
            onDismissRequest = close,
            title = {
                Text(if (reportedMessage != null) tr("Signaler", "Report") else tr("Signaler cette conversation", "Report this conversation"))
            },
            text = {
                OutlinedTextField(
                    value = details.value,
                    onValueChange = { details.value = it.take(500) },
                    label = { Text(tr("D\u00e9tails (facultatif)", "Details (optional)")) },
                    minLines = 2,
                )
            },
            confirmButton = {
                TextButton(onClick = {
                    close()
                    if (reportedMessage != null) {
                        // A message report may send empty details.
                        onReportMessage(reportedMessage, details.value.trim())
                    } else {
                        // A conversation report falls back to the reason "conversation" when the
                        // details are blank.
                        onReport(details.value.trim().ifBlank { "conversation" })
                    }
                }) { Text(tr("Envoyer", "Submit")) }
            },
            dismissButton = {
                TextButton(onClick = close) { Text(tr("Annuler", "Cancel")) }
            },
        )
    }
    // The sheet lists only ids still present in messages, so it closes by itself if those messages
    // vanish.
    val messagesToDelete = messages.filter { it.id in deleteSelectionIds.value }
    if (messagesToDelete.isNotEmpty()) {
        ModalBottomSheet(onDismissRequest = { deleteSelectionIds.value = emptySet() }) {
            // The content gets both delete callbacks and the selection, and it returns a
            // composable invoked with the sheet's scope.
            ChatDeleteSheetContent(
                messagesToDelete,
                onDeleteForMe,
                deleteSelectionIds,
                selectedMessageIds,
                serverChat,
                onDeleteForEveryone,
                deleteMessage,
            )(this)
        }
    }
    // A non-null info message opens the sheet. Dismissing sets it back to null.
    infoMessage.value?.let { message ->
        ModalBottomSheet(onDismissRequest = { infoMessage.value = null }) {
            ChatMessageInfoSheetContent(message, infoMessage).run { invoke() }
        }
    }
    // The details sheet appears only when the message still has a reaction.
    reactionDetailsMessage.value?.let { message ->
        message.reaction?.let { reaction ->
            ModalBottomSheet(onDismissRequest = { reactionDetailsMessage.value = null }) {
                ReactionDetailsSheet(onReactMessage, message, reaction, reactionDetailsMessage)
            }
        }
    }
    // Forwarding needs an open flag and a non-empty selection. Clearing either hides the sheet.
    if (forwardOpen.value && selectedMessageIds.value.isNotEmpty()) {
        ModalBottomSheet(onDismissRequest = { forwardOpen.value = false }) {
            ForwardMessagesSheet(
                forwardTargets, selectedMessageIds, conversation, onForwardMessages,
                tr("Message transf\u00e9r\u00e9", "Message forwarded"), conversationNotice,
                tr("Transfert impossible vers cette conversation.", "Forwarding to this conversation isn\u2019t possible."),
                forwardOpen,
            )(this)
        }
    }
    // The id is resolved against the current messages. If that message is gone, nothing shows and
    // the id stays set.
    paletteMessageId.value?.let { id -> messages.firstOrNull { it.id == id } }?.let { message ->
        ReactionPaletteSheet(
            current = message.reaction,
            onPick = { emoji ->
                paletteMessageId.value = null
                onReactMessage(message.id, emoji)
            },
            onDismiss = { paletteMessageId.value = null },
        )
    }
    // The confirm button gets needPhoneThen, so the exchange request can wait for a saved number.
    if (exchangeExplainOpen.value) {
        AlertDialog(
            onDismissRequest = { exchangeExplainOpen.value = false },
            confirmButton = { ChatScreenExchangeButton(needPhoneThen, onRequestNumberExchange, exchangeExplainOpen) },
            dismissButton = { ChatScreenExplainButton(exchangeExplainOpen) },
            title = { ChatExchangeNumbersTitle.Content() },
            text = { ChatScreenUnlockSubtitle(chatUnlocked, profile) },
        )
    }
    // Save is allowed once at least 8 characters are digits, with spaces and signs ignored. For
    // example, "06 12 34 5" has 7 digits and keeps the fourth argument false.
    phoneAskThen.value?.let { then ->
        val phoneDraft = remember { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = { phoneAskThen.value = null },
            confirmButton = {
                ChatScreenSaveButton(onSaveContactPhone, phoneDraft, then, phoneDraft.value.count { it.isDigit() } >= 8, phoneAskThen)
            },
            dismissButton = { ChatScreenCloseButton(phoneAskThen) },
            title = ChatPhoneNumberTitle.phoneNumberTitle,
            text = { ChatScreenPhoneField(profile, phoneDraft) },
        )
    }
}

/** One row of the message info sheet: icon, label and a date. */
@Composable
internal fun MessageInfoRow(icon: ImageVector, label: String, detail: String) {
    // The weighted label pushes the date to the row's end.
    Row(
        Modifier.fillMaxWidth().padding(vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(20.dp))
        Text(label, modifier = Modifier.weight(1f), fontWeight = FontWeight.Medium)
        Text(detail, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
    }
}

/** One forwarding target: the member's name and city. */
@Composable
internal fun profileRowContent(profile: Profile?) {
    // A null profile shows an empty name, and the city line appears only when it is not blank.
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
        Text(profile?.name.orEmpty(), fontWeight = FontWeight.SemiBold)
        profile?.city?.takeIf { it.isNotBlank() }?.let { Text(it, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp) }
    }
}

/** The reactions offered on a selected message, before the full palette. */
private val QUICK_REACTIONS = listOf("\u2764\uFE0F", "\uD83D\uDE02", "\uD83D\uDE2E", "\uD83D\uDE22", "\uD83D\uDE4F", "\uD83D\uDC4D")

/** Date and time of a message, in the device's short formats. */
internal fun chatDateTimeLabel(at: Long): String =
    DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(Date(at))

/**
 * Always 24-hour "HH:mm" in the default locale, whatever the device's clock setting. For example,
 * 1:05 pm gives "13:05". A new formatter is built on each call.
 */
private fun chatClock(at: Long): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(at))

/** True when both times fall on the same calendar day of the device. */
internal fun sameChatDay(a: Long, b: Long): Boolean {
    // Both instants are read in the device's default time zone.
    val first = Calendar.getInstance().apply { timeInMillis = a }
    val second = Calendar.getInstance().apply { timeInMillis = b }
    // Comparing year and day of year splits at midnight. For example, 23:59 and 00:01 the next day
    // give false.
    return first.get(Calendar.YEAR) == second.get(Calendar.YEAR) &&
        first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR)
}

/**
 * Entries are lowercase and are matched as substrings, so multi-word phrases count only when
 * spelled with the same spacing.
 */
private val moneyRequestWords = listOf(
    "argent", "money", "transfert", "transfer", "western union", "moneygram", "orange money", "mobile money",
    "moov money", "wave", "fcfa", "cfa", "envoie-moi", "envoie moi", "send me", "code de", "code re\u00e7u", "code received",
)

/** A message that asks for money or a code, by its words. */
internal fun looksLikeMoneyRequest(text: String): Boolean {
    // Locale.ROOT keeps lowercasing the same on every device. Because any() tests substrings, a
    // word also matches inside longer words. For example, "Send me the code" lowercases to text
    // containing "send me", which returns true.
    val lower = text.lowercase(Locale.ROOT)
    return moneyRequestWords.any { it in lower }
}

/** The warning under a message that looks like a money request, with a report link. */
@Composable
internal fun ScamWarning(onReport: () -> Unit) {
    // The error container colours set it apart from ordinary bubbles.
    Surface(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
        shape = RoundedCornerShape(14.dp),
        color = MaterialTheme.colorScheme.errorContainer,
        contentColor = MaterialTheme.colorScheme.onErrorContainer,
    ) {
        Row(
            Modifier.padding(start = 12.dp, top = 6.dp, bottom = 6.dp, end = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(Icons.Rounded.Warning, contentDescription = null, modifier = Modifier.size(18.dp))
            Text(
                tr(
                    "Prudence : n\u2019envoie jamais d\u2019argent ni de code \u00e0 une personne rencontr\u00e9e ici.",
                    "Be careful: never send money or a code to someone you met here.",
                ),
                modifier = Modifier.weight(1f),
                fontSize = 12.sp,
                lineHeight = 16.sp,
            )
            // The report action is whatever the caller passes.
            TextButton(onClick = onReport) { Text(tr("Signaler", "Report"), fontSize = 12.sp) }
        }
    }
}

/** Sent, delivered to the other phone, read. */
internal enum class ReceiptState { SENT, DELIVERED, READ }

/**
 * Read wins over delivered. For example, a message with deliveredAtMillis 0 and readAtMillis set
 * reports READ. Both at 0 means SENT.
 */
internal fun ChatMessage.receiptState(): ReceiptState = when {
    readAtMillis > 0L -> ReceiptState.READ
    deliveredAtMillis > 0L -> ReceiptState.DELIVERED
    else -> ReceiptState.SENT
}

/** One tick (sent) or two (delivered or read). */
@Composable
internal fun DeliveryTicks(color: Color, modifier: Modifier, doubleTick: Boolean) {
    // The caller decides doubleTick, so delivered and read look alike unless the colour differs.
    Icon(if (doubleTick) Icons.Rounded.DoneAll else Icons.Rounded.Done, contentDescription = null, modifier = modifier, tint = color)
}

/** The text of a bubble in its content colour. */
@Composable
internal fun InlineMetaTextValue(text: String, color: Color) {
    Text(text, color = color)
}

/**
 * Places the meta row on the text's line when both fit in the bubble's width (with extra room
 * kept before the meta), else under the text at the end.
 */
@Composable
internal fun InlineMetaLayout(text: @Composable () -> Unit, meta: @Composable () -> Unit, extra: Dp) {
    // The gap is 6 dp plus the caller's extra, converted to whole pixels with the current density.
    val gap = with(LocalDensity.current) { (6.dp + extra).roundToPx() }
    // With two content lambdas, Layout hands one measurable list per lambda, destructured in
    // order.
    Layout(contents = listOf(text, meta)) { (textMeasurables, metaMeasurables), constraints ->
        val loose = constraints.copy(minWidth = 0, minHeight = 0)
        val textPlaceables = textMeasurables.map { it.measure(loose) }
        val metaPlaceables = metaMeasurables.map { it.measure(loose) }
        // Several children in one slot stack vertically, so widths take the maximum and heights
        // add up.
        val textWidth = textPlaceables.maxOfOrNull { it.width } ?: 0
        val textHeight = textPlaceables.sumOf { it.height }
        val metaWidth = metaPlaceables.maxOfOrNull { it.width } ?: 0
        val metaHeight = metaPlaceables.sumOf { it.height }
        // For example, with maxWidth 300 px, text 200, gap 20 and meta 60, the sum is 280, so the
        // meta sits inline. A text of 230 gives 310, and the meta moves under the text.
        val inline = textWidth + gap + metaWidth <= constraints.maxWidth
        // The chosen width is clamped into the incoming constraints.
        val width = (if (inline) textWidth + gap + metaWidth else maxOf(textWidth, metaWidth))
            .coerceIn(constraints.minWidth, constraints.maxWidth)
        // Inline, the row is as tall as its taller part. Otherwise the two heights add.
        val height = if (inline) maxOf(textHeight, metaHeight) else textHeight + metaHeight
        layout(width, height) {
            var y = 0
            textPlaceables.forEach { it.placeRelative(0, y); y += it.height }
            // Inline, the meta is bottom-aligned with the text's last line. Otherwise it starts
            // right under the text.
            val metaTop = if (inline) height - metaHeight else textHeight
            // placeRelative at width minus meta width puts the meta at the end edge, mirrored in
            // right-to-left layouts.
            metaPlaceables.forEach { it.placeRelative(width - it.width, metaTop) }
        }
    }
}

/** A card with an icon, a bold title and a short message. */
@Composable
internal fun InfoCard(icon: ImageVector, title: String, message: String) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(18.dp),
        color = MaterialTheme.colorScheme.surfaceVariant,
    ) {
        Row(
            Modifier.padding(14.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(22.dp), tint = MaterialTheme.colorScheme.primary)
            // weight(1f) lets the texts wrap in the width left after the icon.
            Column(Modifier.weight(1f)) {
                Text(title, fontWeight = FontWeight.Bold, fontSize = 14.sp)
                Text(message, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.5.sp, lineHeight = 16.sp)
            }
        }
    }
}
