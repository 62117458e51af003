/*
 * Root composable that shows the welcome screen until onboarding is done, then holds the
 * navigation state for the main pager, the open chat and a stack of More pages. BonFoyerApp wraps
 * everything in RtlAware, which picks the layout direction from isArabicUi. BonFoyerAppContent
 * keeps all navigation in remembered state. The back handler pops More pages and, once the stack
 * is empty, reopens the conversation saved by openMoreFromConversation. The helpers read
 * conversations, messages and request sets from the store, and openServerChat calls the server in
 * a coroutine, counting each failure in a tick.
 */
package com.brarito.bonfoyer

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import com.brarito.bonfoyer.data.ChatMessage
import com.brarito.bonfoyer.data.MainPage
import com.brarito.bonfoyer.data.MorePage
import com.brarito.bonfoyer.data.Profile
import kotlinx.coroutines.launch

/** Display name of the UI language; French by default. */
val LocalAppLanguage: ProvidableCompositionLocal<String> = compositionLocalOf { "Fran\u00e7ais" }

@Composable
fun BonFoyerApp(store: NativeStore) {
    RtlAware { BonFoyerAppContent(store) }
}


@Composable
private fun BonFoyerAppContent(store: NativeStore) {
    var authScreen by remember { mutableStateOf<String?>(null) }

    // While not onboarded only the welcome screen is composed, and the early return skips all
    // state below.
    if (!store.onboarded) {
        WelcomeScreen(
            onLogin = { authScreen = "login" },
            onRegister = { authScreen = "register" },
        )
        return
    }

    var pendingTourStep by remember { mutableIntStateOf(-1) }

    // The pager has one page per MainPage entry, so a page's ordinal is its pager index.
    val pagerState = rememberPagerState(pageCount = { MainPage.entries.size })

    var keyboardShown by remember { mutableStateOf(false) }

    // During a swipe, for example currentPage 1 with offset 0.4, a request for page 1 still
    // scrolls so that the pager settles on that page.
    val handlePageChange: (MainPage) -> Unit = { page ->
        // Only jump when the pager is not already resting on that page.
        if (pagerState.currentPage != page.ordinal || pagerState.currentPageOffsetFraction != 0f) {
            pagerState.requestScrollToPage(page.ordinal)
        }
    }

    var openChatId by remember { mutableStateOf<String?>(null) }
    var openChatMessageId by remember { mutableStateOf<Long?>(null) }
    var morePage by remember { mutableStateOf<MorePage?>(null) }
    // Names of the More pages to go back to, the last one on top.
    var moreBackStack by remember { mutableStateOf(emptyList<String>()) }
    // Conversation to reopen once the More pages are closed.
    var returnChatId by remember { mutableStateOf<String?>(null) }
    var returnChatMessageId by remember { mutableStateOf<Long?>(null) }
    var showMoreSheet by remember { mutableStateOf(false) }

    // Enabled only while a More page is shown; otherwise back presses go to other handlers.
    BackHandler(enabled = morePage != null) {
        if (moreBackStack.isNotEmpty()) {
            // The stack stores enum names, so a name that no longer matches a MorePage gives null,
            // which closes the page and disables this handler.
            morePage = runCatching { MorePage.valueOf(moreBackStack.last()) }.getOrNull()
            moreBackStack = moreBackStack.dropLast(1)
        } else {
            showMoreSheet = false
            morePage = null
            // Copied to a local so it can be smart-cast from the delegated var.
            val returnTo = returnChatId
            if (returnTo != null) {
                openChatId = returnTo
                openChatMessageId = returnChatMessageId
            }
            // Cleared so that a later close of More does not reopen the same chat.
            returnChatId = null
            returnChatMessageId = null
        }
    }

    val conversations = store.conversations
    val messages = store.messages
    val outgoingRequestIds: Set<String> = store.outgoingMessageRequests
    val matchContext = store.matchContext
    val english = LocalAppLanguage.current == "English"
    val scope = rememberCoroutineScope()
    // A counter rather than a flag, so each failure changes state, even repeated ones.
    var serverUnavailableTick by remember { mutableIntStateOf(0) }

    /** The latest visible message of the conversation with that profile, if it was not sent by us. */
    fun lastIncoming(profileId: String): ChatMessage? {
        // Null when no conversation matches the profile, or when it is archived or deleted.
        val conversation = conversations.firstOrNull { it.profileId == profileId } ?: return null
        if (store.archivedConversations.contains(conversation.id) ||
            store.deletedConversations.contains(conversation.id)
        ) return null
        // Messages deleted for everyone are skipped. If the last visible message is ours, the
        // result is null even when earlier ones were incoming.
        val last = (messages[conversation.id] ?: emptyList()).lastOrNull { !it.deletedForEveryone } ?: return null
        return if (!last.mine) last else null
    }

    fun mayDecideIncomingRequest(conversationId: String): Boolean =
        canActOnIncomingRequest(
            conversations.firstOrNull { it.id == conversationId },
            outgoingRequestIds,
            store.blockedProfiles,
            store.acceptedMessageRequests,
            store.declinedMessageRequests,
            store.deletedConversations,
            store.archivedConversations,
        )

    // Both failure paths, a missing server connection and a null id from openConversation, only
    // bump the tick, and onOpened is not called.
    fun openServerChat(profile: Profile, onOpened: (String) -> Unit = {}) {
        val social = store.serverSocial
        if (social == null) {
            // No server connection: bump the tick so the UI can report it.
            serverUnavailableTick = serverUnavailableTick + 1
            return
        }
        scope.launch {
            val conversationId = social.openConversation(profile)
            if (conversationId == null) {
                serverUnavailableTick = serverUnavailableTick + 1
                return@launch
            }
            // Closing More navigation here means back after the chat opens does not return to a
            // More page, and the chat opens without a target message.
            showMoreSheet = false
            morePage = null
            moreBackStack = emptyList()
            openChatMessageId = null
            openChatId = conversationId
            onOpened(conversationId)
        }
    }

    /** Up to three shared points as capitalised chips, each led by its icon. */
    fun sharedChips(profile: Profile): List<String> =
        matchReasons(profile, matchContext, 3)
            .filter { it.kind == ReasonKind.ACCORD }
            .map { reason ->
                val label = if (reason.icon == "\uD83D\uDCCD") {
                    // The location reason is replaced by a fixed label instead of its text.
                    if (english) "Same city" else "M\u00eame ville"
                } else {
                    (if (english) reason.en else reason.fr)
                        .removeSuffix(" :")
                        .removeSuffix(",")
                        .replaceFirstChar { it.uppercase() }
                }
                // matchReasons is limited to 3 before filtering, so fewer chips can result. For
                // example, the text "sport," becomes "Sport", prefixed by its icon.
                reason.icon + " " + label
            }

    /** Up to two shared points in lower case, for use inside a sentence. */
    fun sharedWith(profile: Profile): List<String> =
        matchReasons(profile, matchContext, 2)
            .filter { it.kind == ReasonKind.ACCORD }
            .map { reason ->
                if (reason.icon == "\uD83D\uDCCD") {
                    // Text is lower-cased before its trailing " :" or "," is stripped.
                    if (english) "same city" else "m\u00eame ville"
                } else {
                    (if (english) reason.en else reason.fr).lowercase()
                        .removeSuffix(" :")
                        .removeSuffix(",")
                }
            }

    Box(modifier = Modifier.fillMaxSize()) {
        // Saves the conversation so back from the first More page reopens it, and empties the
        // stack so More starts fresh.
        fun openMoreFromConversation(page: MorePage, conversationId: String, messageId: Long?) {
            returnChatId = conversationId
            returnChatMessageId = messageId
            moreBackStack = emptyList()
            morePage = page
        }

        // A tip is unseen until its key is in store.seenTips.
        fun unseen(tip: String): Boolean = !store.seenTips.contains(tip)
    }
}
