package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import com.brarito.bonfoyer.data.AppData
import com.brarito.bonfoyer.stubs.ServerStandIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The Messages tab on the stand-in: Issa writes to Awa, and Awa's tab shows, archives and accepts. */
@RunWith(RobolectricTestRunner::class)
class MessagesScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private lateinit var server: ServerStandIn
    private val context get() = RuntimeEnvironment.getApplication()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Every social client made by member() is kept here so stopServer can close them all.
     */
    private val socials = ArrayList<ServerSocial>()

    @Before
    fun startServer() {
        server = ServerStandIn.start(0)
        System.setProperty("bonfoyer.server.url", server.url())
    }

    @After
    fun stopServer() {
        // Clients are closed before the scope is cancelled and the server stopped.
        socials.forEach { it.close(true) }
        scope.cancel()
        System.clearProperty("bonfoyer.server.url")
        server.stop()
    }

    private suspend fun member(phone: String, name: String, gender: String): ServerSocial {
        val auth = registeredMember(context, phone, name, gender)
        val store = NativeStore(context, auth.currentUserId)
        store.loggedIn = true
        return ServerSocial(context, auth, store, scope).also { socials += it }
    }

    /**
     * Polls up to 300 times, 100 ms apart, which gives about 30 seconds, then fails with the named
     * step.
     */
    private suspend fun until(what: String, check: () -> Boolean) {
        repeat(300) { if (check()) return; delay(100) }
        throw AssertionError("timed out: $what")
    }

    /** Issa writes to Awa; [accepted] has Awa answer on the server first. Returns Awa and the conversation id. */
    private fun awaWithIssasMessage(accepted: Boolean): Pair<ServerSocial, String> = runBlocking {
        val awa = member("+22670000101", "Awa", "Femme")
        val issa = member("+22670000102", "Issa", "Homme")
        var opened: String? = null
        issa.chat.open(awa.auth.currentUserId!!, "Bonjour Awa", onOpened = { opened = it })
        until("the conversation") { opened != null }
        issa.close(false)
        awa.chat.refreshNow()
        until("awa sees the request") { ChatDirectory.conversations.any { it.id == opened && it.unread == 1 } }
        if (accepted) {
            awa.chat.answer(opened!!, true)
            // The answer is checked only once ChatDirectory reports the conversation as accepted.
            until("accepted") { ChatDirectory.info[opened]?.status == "accepted" }
        }
        awa to opened!!
    }

    /**
     * Set from the block callback, which may run off the test thread, and read by waitUntil.
     */
    @Volatile private var blockedOnServer = false

    /**
     * Local state swaps the tab for ArchivedConversationsScreen when onOpenArchives fires. The
     * reading, archiving, pinning and muting lists and callbacks all come from the store.
     */
    private fun showMessages(social: ServerSocial, startFilterOnArchives: Boolean = false, withMatches: Boolean = false) {
        val store = social.store
        compose.setContent {
            var archives by remember { mutableStateOf(startFilterOnArchives) }
            if (archives) {
                ArchivedConversationsScreen(store)
            } else {
                MessagesScreen(
                    conversations = ChatDirectory.messages,
                    contactableProfileIds = AppData.profiles.map { it.id }.toSet(),
                    listState = rememberLazyListState(),
                    readConversations = store.readConversations,
                    markedUnreadConversations = store.markedUnreadConversations,
                    blockedProfiles = store.blockedProfiles,
                    acceptedMessageRequests = store.acceptedMessageRequests,
                    declinedMessageRequests = store.declinedMessageRequests,
                    archivedConversations = store.archivedConversations,
                    pinnedConversations = store.pinnedConversations,
                    importantConversations = store.importantConversations,
                    mutedConversations = store.mutedConversations,
                    deletedConversations = store.deletedConversations,
                    pinnedMatchIds = store.pinnedMatches,
                    hiddenMatchIds = store.hiddenMatches,
                    onMarkRead = store::markConversationRead,
                    onMarkUnread = store::markConversationUnread,
                    onToggleArchive = store::toggleConversationArchived,
                    onTogglePinConversation = store::toggleConversationPinned,
                    onToggleImportant = store::toggleConversationImportant,
                    onToggleMute = store::toggleConversationMuted,
                    onDeleteConversation = store::deleteConversation,
                    onTogglePinMatch = store::toggleMatchPinned,
                    onHideMatch = store::hideMatch,
                    onOpenConversation = { _, _ -> },
                    onBlockProfile = { id -> social.setBlock(id, true, {}) { blockedOnServer = true } },
                    onAcceptRequest = { id -> store.acceptMessageRequest(id); social.chat.answer(id, true) },
                    onDeclineRequest = { id -> store.declineMessageRequest(id); social.chat.answer(id, false) },
                    allConversations = ChatDirectory.conversations,
                    matchRowProfiles = if (withMatches) AppData.profiles else emptyList(),
                    visibleLikers = emptyList(),
                    newLikersCount = 0,
                    isPremium = true,
                    lockedProfileIds = emptySet(),
                    sentRequestIds = store.sentRequests,
                    waitingCount = 0,
                    searchOpen = false,
                    onSearchOpenChange = {},
                    onOpenChat = {},
                    onProfileSelect = {},
                    onOpenLikes = {},
                    onDiscover = {},
                    onOpenArchives = { archives = true },
                    onOpenMatches = {},
                    store = store,
                )
            }
        }
    }

    @Test
    fun aConversationFromTheServerShowsWithItsUnreadCount() {
        val (awa, _) = awaWithIssasMessage(accepted = true)
        showMessages(awa)
        compose.onNodeWithText("Issa").assertExists()
        compose.onNodeWithText("Bonjour Awa").assertExists()
        // The unread count appears as its own text.
        compose.onNodeWithText("1").assertExists()
    }

    @Test
    fun anEmptyFilterSaysWhyItIsEmpty() {
        val (awa, _) = awaWithIssasMessage(accepted = true)
        showMessages(awa)
        compose.onNodeWithText("Importants").performClick()
        compose.onNodeWithText("Aucune conversation importante").assertExists()
    }

    @Test
    fun archivingMovesTheConversationToTheArchives() {
        val (awa, id) = awaWithIssasMessage(accepted = true)
        showMessages(awa)
        compose.onNodeWithText("Issa").performTouchInput { longClick() }
        compose.onNodeWithText("Archiver").performClick()
        // Archiving removes the row from the main list, so the test waits until no node reads
        // Issa.
        compose.waitUntil(5_000) { compose.onAllNodes(androidx.compose.ui.test.hasText("Issa")).fetchSemanticsNodes().isEmpty() }
        assertEquals(setOf(id), awa.store.archivedConversations)
        // The archives entry shows the count, and opening it swaps in ArchivedConversationsScreen.
        compose.onNodeWithText("Archivées (1)").performClick()
        compose.onNodeWithText("Issa").assertExists()
        compose.onNodeWithText("Rétablir").performClick()
        // Restoring empties the store's archived set.
        compose.waitUntil(5_000) { awa.store.archivedConversations.isEmpty() }
    }

    @Test
    fun acceptingARequestReachesTheServer() {
        val (awa, id) = awaWithIssasMessage(accepted = false)
        showMessages(awa)
        compose.onNodeWithText("Demandes").performClick()
        compose.onNodeWithText("Issa").assertExists()
        compose.onNodeWithText("Accepter").performClick()
        // Accepting updates the store and also answers on the server. The test waits for the
        // status to come back through ChatDirectory.
        compose.waitUntil(15_000) { ChatDirectory.info[id]?.status == "accepted" }
        compose.onNodeWithText("Tous").performClick()
        compose.onNodeWithText("Issa").assertExists()
    }

    @Test
    fun declineAndBlockRemovesTheMember() {
        val (awa, id) = awaWithIssasMessage(accepted = false)
        showMessages(awa)
        compose.onNodeWithText("Demandes").performClick()
        // The first Bloquer opens a confirmation naming the member, and the second one confirms
        // it.
        compose.onNodeWithText("Issa").performClick()
        compose.onNodeWithText("Bloquer").performClick()
        compose.onNodeWithText("Bloquer Issa ?").assertExists()
        compose.onNodeWithText("Bloquer").performClick()
        // Only the server callback of setBlock sets the flag, so waiting on it proves the call
        // came back.
        compose.waitUntil(15_000) { blockedOnServer }
        // The conversation id is also recorded as a declined request.
        assertEquals(setOf(id), awa.store.declinedMessageRequests)
        compose.onNodeWithText("Issa").assertDoesNotExist()
    }

    @Test
    fun aMatchOfTheStripIsPinnedFromItsSheet() {
        val (awa, _) = awaWithIssasMessage(accepted = true)
        showMessages(awa, withMatches = true)
        compose.onNodeWithText("Nouveaux coups de cœur").assertExists()
        // Issa appears both in the match strip and in the list, and the first node is the strip
        // card.
        compose.onAllNodesWithText("Issa")[0].performTouchInput { longClick() }
        compose.onNodeWithText("Épingler").performClick()
        // Issa is the only profile, so the pinned set holds just his id.
        assertEquals(AppData.profiles.map { it.id }.toSet(), awa.store.pinnedMatches)
    }

    @Test
    fun theMessagingHubSwitchTurnsMessageNotificationsOff() {
        // A third phone number gives a new member, apart from any earlier registration.
        val store = runBlocking { member("+22670000103", "Awa", "Femme") }.store
        var archivesOpened = false
        compose.setContent { MessagingHubScreen(store, onOpenArchives = { archivesOpened = true }) }
        // The notification switch is the only toggleable node on the hub.
        compose.onNode(isToggleable()).performClick()
        assertEquals(false, store.notifyMessages)
        compose.onNodeWithText("Conversations archivées").performClick()
        assertEquals(true, archivesOpened)
    }
}
