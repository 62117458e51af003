package com.brarito.bonfoyer

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import android.Manifest
import android.media.MediaPlayer
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.isNotDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.brarito.bonfoyer.data.AppData
import com.brarito.bonfoyer.data.ChatMessage
import com.brarito.bonfoyer.data.MorePage
import com.brarito.bonfoyer.data.Profile
import com.brarito.bonfoyer.stubs.ServerStandIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.util.DataSource
import java.time.Duration
import com.brarito.bonfoyer.data.Conversation
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.ConcurrentHashMap

/** The chat screen of a member signed in on the stand-in, opened on a request from another member. */
@RunWith(RobolectricTestRunner::class)
class ChatScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private lateinit var server: ServerStandIn
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Shared by every ServerSocial and ServerProfile built here; SupervisorJob keeps one failing
     * coroutine from cancelling the others, and stopServer cancels the whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Every ServerSocial that member creates is kept here so stopServer can close each one with
     * true, Awa's included, although openAsIssa has already closed hers with false.
     */
    private val socials = ArrayList<ServerSocial>()

    @Before
    fun startServer() {
        server = ServerStandIn.start(0)
        System.setProperty("bonfoyer.server.url", server.url())
    }

    @After
    fun stopServer() {
        socials.forEach { it.close(true) }
        scope.cancel()
        System.clearProperty("bonfoyer.server.url")
        server.stop()
    }

    /**
     * Groups what member creates for one account; id unwraps currentUserId with !!, so reading it
     * throws if the auth holds no signed-in user.
     */
    private class Member(val auth: ServerAuth, val store: NativeStore, val social: ServerSocial) {
        val id get() = auth.currentUserId!!
    }

    /**
     * Registers the phone, opens a NativeStore for the new user id marked as logged in, builds a
     * ServerSocial on the shared scope, records it for teardown and attaches it to the store;
     * runBlocking holds the test thread until all of this is done.
     */
    private fun member(phone: String, name: String, gender: String): Member = runBlocking {
        val auth = registeredMember(context, phone, name, gender)
        val store = NativeStore(context, auth.currentUserId)
        store.loggedIn = true
        val social = ServerSocial(context, auth, store, scope).also { socials += it }
        store.setServerSocial(social)
        Member(auth, store, social)
    }

    /** Messages of the local (not server) chat with Awa shown by [openAsIssa] when asked. */
    private val localChats = mutableStateMapOf<String, List<ChatMessage>>()

    /**
     * Awa writes to Issa; Issa (signed in) opens the conversation on the chat screen: the server
     * one, after [prepare] ran on the server, or with [local] messages a chat kept on the phone.
     */
    private fun openAsIssa(
        local: List<ChatMessage>? = null,
        charterAccepted: Boolean = true,
        matched: Boolean = false,
        target: Long? = null,
        proposeExclusive: Boolean = false,
        prepare: (Member, Member, String) -> Unit = { _, _, _ -> },
    ): Pair<Member, Member> {
        // Clears conversations left from an earlier test, because the wait below and several tests
        // look up the first conversation in ChatDirectory.
        ChatDirectory.clear()
        val awa = member("+22670000031", "Awa", "Femme")
        val issa = member("+22670000032", "Issa", "Homme")
        var opened: String? = null
        // onOpened hands back the new conversation id, and the test waits up to ten seconds for
        // it.
        awa.social.chat.open(issa.id, "Bonjour Issa", onOpened = { opened = it })
        compose.waitUntil(10_000) { opened != null }
        // Once the chat exists, Awa's ServerSocial is closed with false; any later step by Awa
        // goes through awa.auth.socialRpc.
        awa.social.close(false)
        // prepare runs before Issa's first refresh, so what it changes on the server is already
        // present in what that refresh loads.
        prepare(awa, issa, opened!!)
        issa.social.chat.refreshNow()
        // The conversation counts as loaded with at least three messages or a pending status, and
        // Awa's profile must be in AppData.profiles. With the default prepare it holds only Awa's
        // opening line, so the pending status ends the wait; when prepare accepts and sends two
        // messages, 1 + 2 = 3 ends it.
        compose.waitUntil(10_000) {
            ChatDirectory.conversations.any { it.id == opened && (it.messages.size >= 3 || ChatDirectory.info[it.id]?.status == "pending") } &&
                AppData.profiles.any { it.id == awa.id }
        }
        // With local messages the panel gets a Conversation with id local-awa tied to Awa's id, so
        // its writes appear in localChats under that key; otherwise it gets the server
        // conversation found above.
        val conversation = local?.let { Conversation("local-awa", awa.id, messages = it) } ?: ChatDirectory.conversations.first { it.id == opened }
        // Marks the respect commitment as done for the current reminder month in the
        // bon_foyer_native preferences, so a send does not stop on it; only the respect commitment
        // test passes false.
        if (charterAccepted) finishReminder(context.getSharedPreferences("bon_foyer_native", 0), "respect_commitment_accepted", reminderMonth())
        compose.setContent {
            // Arguments are positional: matched puts Awa's id in the set right after issa.store,
            // target fills the state that the target test scrolls by, and proposeExclusive puts
            // Awa's id in a state near the end.
            ConversationPanel(
                conversation, localChats, issa.store, if (matched) setOf(awa.id) else emptySet(),
                ChatDirectory.conversations, mutableStateOf(null), mutableStateOf(null),
                mutableStateOf(emptyList<MorePage>()), mutableStateOf(null), mutableStateOf(target), "",
                rememberCoroutineScope(), "", mutableStateOf(conversation.id), emptySet(), "",
                LocalView.current, mutableStateOf(false), "", LocalContext.current, "", mutableStateOf(awa.id.takeIf { proposeExclusive }),
                mutableStateOf(false), ConcurrentHashMap(), mutableStateOf(null), rememberMatchContext(issa.store),
                false, ::unlockPlanLabel, mutableStateOf<Profile?>(null), SnackbarHostState(), mutableStateMapOf(),
            )
        }
        return awa to issa
    }

    @Test
    fun opensWithTheHistoryFromTheServer() {
        openAsIssa()
        compose.onNodeWithText("Bonjour Issa").assertExists()
        compose.onNodeWithText("Awa").assertExists()
    }

    /**
     * The server's bf_list_messages must contain the text first; then ChatDirectory.messages must
     * hold a copy of it with a positive id before the bubble is checked.
     */
    @Test
    fun sendsAMessageThatTheServerStores() {
        val (_, issa) = openAsIssa()
        compose.onNode(hasSetTextAction()).performTextInput("Bonjour Awa")
        compose.onNodeWithContentDescription("Envoyer").performClick()
        compose.waitUntil(10_000) {
            runBlocking {
                val page = JSONObject(issa.auth.socialRpc("bf_list_messages", JSONObject().put("p_conversation", ChatDirectory.conversations.first().id)))
                page.toString().contains("Bonjour Awa")
            }
        }
        compose.waitUntil(10_000) { ChatDirectory.messages.values.flatten().any { it.text == "Bonjour Awa" && it.id > 0 } }
        compose.onNodeWithText("Bonjour Awa").assertExists()
    }

    /**
     * The block goes through the options menu and a confirmation dialog; the test waits until the
     * server's bf_my_blocks lists Awa before checking Issa's local blockedProfiles.
     */
    @Test
    fun blockFromTheChatReachesTheServer() {
        val (awa, issa) = openAsIssa()
        // Header: back, profile, options.
        compose.onAllNodes(hasClickAction())[2].performClick()
        compose.onNodeWithText("Block user").performClick()
        compose.onNodeWithText("Bloquer").performClick()
        compose.waitUntil(10_000) {
            runBlocking { issa.auth.socialRpc("bf_my_blocks", JSONObject()).contains(awa.id) }
        }
        assertTrue(awa.id in issa.store.blockedProfiles)
    }

    /**
     * Positional ChatMessage(id, mine, text, time): awaLine has id 1 and is Awa's, issaLine has id
     * 2 and is Issa's own.
     */
    private val awaLine = ChatMessage(1, false, "Bonjour Issa", "10:00")
    private val issaLine = ChatMessage(2, true, "Salut Awa", "10:01")

    /**
     * A long press selects the message and brings up the selection bar that selectionAction
     * indexes into.
     */
    private fun select(text: String) = compose.onNodeWithText(text).performTouchInput { longClick() }

    /** Selection bar: close, reply, copy, pin, delete, forward, more (local chat). */
    private fun selectionAction(index: Int) = compose.onAllNodes(hasClickAction())[index].performClick()

    /**
     * Index 1 is reply. After the send, Bonjour Issa appears twice, in its bubble and in the
     * quote, and the new message's replyToId is 1, awaLine's id.
     */
    @Test
    fun aReplyQuotesItsMessage() {
        openAsIssa(local = listOf(awaLine))
        select("Bonjour Issa")
        selectionAction(1)
        compose.onNodeWithText("R\u00e9ponse \u00e0 Awa").assertExists()
        compose.onNode(hasSetTextAction()).performTextInput("Oui, bonjour")
        compose.onNodeWithContentDescription("Envoyer").performClick()
        compose.onNodeWithText("Oui, bonjour").assertExists()
        compose.onAllNodesWithText("Bonjour Issa").assertCountEquals(2)
        assertEquals(1L, localChats["local-awa"]!!.last().replyToId)
    }

    /**
     * Picking the emoji from the selection stores it as the reaction of the only message and shows
     * it on the bubble.
     */
    @Test
    fun aReactionShowsOnTheMessage() {
        openAsIssa(local = listOf(awaLine))
        select("Bonjour Issa")
        compose.onNodeWithText("\uD83D\uDC4D").performClick()
        compose.onNodeWithText("\uD83D\uDC4D").assertExists()
        assertEquals("\uD83D\uDC4D", localChats["local-awa"]!!.single().reaction)
    }

    /**
     * The record button is held while the clock moves two seconds, and the saved recording must
     * last at least 800 ms. ShadowMediaPlayer is given media info for that path, 2,000 ms long
     * with no preparation delay, so a tap on play can start it and show Pause. VoicePlayback is
     * reached as a shared object, so it is stopped before the test ends.
     */
    @Test
    fun aVoiceMessageRecordsAndPlays() {
        shadowOf(context).grantPermissions(Manifest.permission.RECORD_AUDIO)
        openAsIssa(local = listOf(awaLine))
        compose.onNodeWithContentDescription("Reste appuy\u00e9 pour enregistrer un vocal").performTouchInput { down(center) }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        compose.onNodeWithContentDescription("Reste appuy\u00e9 pour enregistrer un vocal").performTouchInput { up() }
        compose.waitUntil(5_000) { localChats["local-awa"]?.any { it.voicePath != null } == true }
        val voice = localChats["local-awa"]!!.last()
        assertTrue(voice.voiceDurationMs >= 800L)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.voicePath), ShadowMediaPlayer.MediaInfo(2_000, 0))
        compose.onNodeWithContentDescription("\u00c9couter").performClick()
        compose.onNodeWithContentDescription("Pause").assertExists()
        assertEquals(voice.voicePath, VoicePlayback.playingPath)
        VoicePlayback.stop()
    }

    /**
     * Index 4 is delete; deleting for everyone keeps the message in the list, flagged
     * deletedForEveryone and shown with the deleted label.
     */
    @Test
    fun deleteForEveryoneLeavesTheDeletedLabel() {
        openAsIssa(local = listOf(awaLine, issaLine))
        select("Salut Awa")
        selectionAction(4)
        compose.onNodeWithText("Supprimer pour tout le monde").performClick()
        compose.onNodeWithText("Tu as supprim\u00e9 ce message").assertExists()
        assertTrue(localChats["local-awa"]!!.last().deletedForEveryone)
    }

    /**
     * Index 3 pins; since the pinned bar repeats the text, two nodes match and the long press goes
     * to the last. Index 6, more, leads to Modifier, whose replaced text is sent back with edited
     * set, and then to Infos.
     */
    @Test
    fun pinEditAndInfoOfAnOwnMessage() {
        openAsIssa(local = listOf(awaLine, issaLine))
        select("Salut Awa")
        selectionAction(3)
        assertTrue(localChats["local-awa"]!!.last().pinned)
        // The pinned bar repeats the text above the list.
        compose.onAllNodesWithText("Salut Awa").assertCountEquals(2).onLast().performTouchInput { longClick() }
        selectionAction(6)
        compose.onNodeWithText("Modifier").performClick()
        compose.onNode(hasSetTextAction()).performTextReplacement("Salut Awa !")
        compose.onNodeWithContentDescription("Envoyer").performClick()
        assertEquals("Salut Awa !" to true, localChats["local-awa"]!!.last().let { it.text to it.edited })
        compose.onAllNodesWithText("Salut Awa !").onLast().performTouchInput { longClick() }
        selectionAction(6)
        compose.onNodeWithText("Infos").performClick()
        compose.onNodeWithText("Infos du message").assertExists()
    }

    @Test
    fun numberExchangeRequestAnswerThenTheNumberShows() {
        val (awa, issa) = openAsIssa { awa, issa, conversation ->
            runBlocking {
                issa.auth.socialRpc("bf_answer_request", JSONObject().put("p_conversation", conversation).put("p_accept", true))
                repeat(2) { issa.auth.socialRpc("bf_send_message", JSONObject().put("p_conversation", conversation).put("p_text", "Message $it").put("p_client_id", "c$it")) }
            }
            issa.store.contactPhone = "+22670000032"
            // Issa has paid the unlock of this chat, which the server records.
            server.unlockChat(conversation, issa.id)
        }
        val conversation = ChatDirectory.conversations.first().id
        compose.onAllNodes(hasClickAction())[2].performClick()
        compose.onNodeWithText("\u00c9changer nos num\u00e9ros").performClick()
        compose.onNodeWithText("Envoyer la demande").performClick()
        compose.waitUntil(10_000) {
            runBlocking { awa.auth.socialRpc("bf_list_conversations", JSONObject()).contains("pending_theirs") }
        }
        runBlocking { awa.auth.socialRpc("bf_answer_number_exchange", JSONObject().put("p_conversation", conversation).put("p_accept", true)) }
        issa.social.chat.refreshNow()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("70000031", substring = true).fetchSemanticsNodes().isNotEmpty() }
        // Awa is now one of Issa's contacts (Mes contacts).
        assertEquals(setOf(awa.id), issa.store.contacts)
    }

    /**
     * Awa proposes the exchange during prepare, and Issa's store gets a refreshed ServerProfile.
     * The wait polls Awa's bf_contact_number, taking any failed call as an empty answer, until
     * Issa's typed number comes back.
     */
    @Test
    fun anExchangeProposedByTheMatchIsAcceptedWithTheNumberGivenInTheChat() {
        val (awa, _) = openAsIssa { awa, issa, conversation ->
            runBlocking {
                repeat(2) { issa.auth.socialRpc("bf_send_message", JSONObject().put("p_conversation", conversation).put("p_text", "Message $it").put("p_client_id", "c$it")) }
                awa.auth.socialRpc("bf_request_number_exchange", JSONObject().put("p_conversation", conversation))
                issa.store.setServerProfile(ServerProfile(context, issa.auth, issa.store, scope).also { it.refresh() })
            }
        }
        val conversation = ChatDirectory.conversations.first().id
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Awa propose d\u2019\u00e9changer vos num\u00e9ros").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Accepter").performClick()
        // Issa has given no number yet: the chat asks for it first.
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("+22670999932")
        compose.onNodeWithText("Donner mon num\u00e9ro").performClick()
        compose.waitUntil(10_000) {
            // Refused (EXCHANGE_NOT_ACCEPTED) until Issa's answer is there.
            runBlocking { runCatching { awa.auth.socialRpc("bf_contact_number", JSONObject().put("p_conversation", conversation)) }.getOrDefault("") }.contains("+22670999932")
        }
    }

    /**
     * After refreshNow brings Awa's line into the open chat, Awa's side must show exactly one item
     * with that body carrying a read_at, and the unread count in ChatDirectory must reach 0.
     */
    @Test
    fun aMessageArrivingInTheOpenChatIsRead() {
        val (awa, issa) = openAsIssa { _, issa, conversation ->
            runBlocking { repeat(2) { issa.auth.socialRpc("bf_send_message", JSONObject().put("p_conversation", conversation).put("p_text", "Message $it").put("p_client_id", "c$it")) } }
        }
        val conversation = ChatDirectory.conversations.first().id
        runBlocking { awa.auth.socialRpc("bf_send_message", JSONObject().put("p_conversation", conversation).put("p_text", "Tu es l\u00e0 ?").put("p_client_id", "a1")) }
        // As a push would, the reply reaches the open chat.
        issa.social.chat.refreshNow()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Tu es l\u00e0 ?").fetchSemanticsNodes().isNotEmpty() }
        compose.waitUntil(10_000) {
            val items = runBlocking { JSONObject(awa.auth.socialRpc("bf_list_messages", JSONObject().put("p_conversation", conversation))) }.getJSONArray("items")
            (0 until items.length()).map { items.getJSONObject(it) }.single { it.getString("body") == "Tu es l\u00e0 ?" }.optString("read_at") != "null"
        }
        compose.waitUntil(10_000) { ChatDirectory.conversations.first().unread == 0 }
    }

    /**
     * The phone is made an admin before it registers. A server chat's bar has no pin or forward,
     * so index 4 is more; Mariam's ServerAdmin polls bf_admin_reports for a message report against
     * Awa whose reason holds the typed text.
     */
    @Test
    fun reportingAMessageReachesTheServer() {
        ServerStandIn.makeAdmin("+22670000039")
        val (awa, _) = openAsIssa()
        select("Bonjour Issa")
        // Selection bar of a server chat: close, reply, copy, delete, more.
        selectionAction(4)
        compose.onNodeWithText("Signaler").performClick()
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("Demande bizarre")
        compose.onNodeWithText("Envoyer").performClick()
        val admin = member("+22670000039", "Mariam", "Femme").let { ServerAdmin(context, it.auth, it.store, scope) }
        compose.waitUntil(10_000) {
            val items = runBlocking { admin.obj("bf_admin_reports", JSONObject()) }.getJSONArray("items")
            (0 until items.length()).any { items.getJSONObject(it).let { r -> r.optString("kind") == "message" && r.optString("target") == awa.id && "Demande bizarre" in r.optString("reason") } }
        }
    }

    /**
     * Without the charter, the first send opens the respect commitment and stores nothing, so
     * localChats has no local-awa entry until J’accepte sends the typed text.
     */
    @Test
    fun theRespectCommitmentShowsBeforeTheFirstSend() {
        openAsIssa(local = listOf(awaLine), charterAccepted = false)
        compose.onNode(hasSetTextAction()).performTextInput("Salam Awa")
        compose.onNodeWithContentDescription("Envoyer").performClick()
        compose.onNodeWithText("Engagement de respect").assertExists()
        assertTrue(localChats["local-awa"] == null)
        compose.onNodeWithText("J\u2019accepte").performClick()
        assertEquals("Salam Awa", localChats["local-awa"]!!.last().text)
    }

    /**
     * Forty messages with ids 1 to 40 and texts Ligne 0 to Ligne 39, so id n carries Ligne n-1;
     * the even indexes are Issa's own.
     */
    private val manyLines = (0 until 40).map { ChatMessage(it + 1L, it % 2 == 0, "Ligne $it", "10:00") }

    /**
     * The chat opens on the newest line; three downward swipes scroll back until Ligne 39 is off
     * screen, and the new messages button brings it back.
     */
    @Test
    fun jumpToLatestScrollsDown() {
        openAsIssa(local = manyLines)
        compose.waitUntil(5_000) { compose.onNodeWithText("Ligne 39").isDisplayed() }
        compose.onNode(hasScrollToIndexAction()).performTouchInput { repeat(3) { swipeDown() } }
        compose.waitUntil(5_000) { compose.onNodeWithText("Ligne 39").isNotDisplayed() }
        compose.onNodeWithContentDescription("new messages").performClick()
        compose.waitUntil(5_000) { compose.onNodeWithText("Ligne 39").isDisplayed() }
    }

    /**
     * Target 3 is the message with id 3, whose text is Ligne 2, so the list opens on it and the
     * newest line is not displayed.
     */
    @Test
    fun openingOnATargetMessageScrollsToIt() {
        openAsIssa(local = manyLines, target = 3L)
        compose.waitUntil(5_000) { compose.onNodeWithText("Ligne 2").isDisplayed() }
        compose.onNodeWithText("Ligne 39").assertIsNotDisplayed()
    }

    /**
     * One own message per free message of a chat, ids 1 to SERVER_FREE_MESSAGES_PER_CHAT, after
     * which the unlock button is shown; after the pending payment, En attente leads to the
     * payments link.
     */
    @Test
    fun anUnlockPaidFromTheChatWaitsForItsCheck() {
        val (_, issa) = openAsIssa(local = (1..SERVER_FREE_MESSAGES_PER_CHAT).map { ChatMessage(it.toLong(), true, "Message $it", "10:00") })
        compose.onNodeWithText("D\u00e9bloquer la conversation").performClick()
        // The checkout submits the plan the chat chose; the provider answers pending.
        issa.store.submitPayment("Orange Money", "+226 70 00 00 32")
        compose.onNodeWithText("Paiement en cours de v\u00e9rification").assertExists()
        compose.onNodeWithText("En attente").performClick()
        compose.onNodeWithText("Voir mes paiements").assertExists()
    }

    /**
     * proposeExclusive opens the exclusive-period sheet for Awa at once; sending two months closes
     * it and leaves Awa's id, pending and 2 in Issa's store.
     */
    @Test
    fun anExclusivePeriodProposedFromTheProfileWaitsForTheirAnswer() {
        val (awa, issa) = openAsIssa(local = listOf(awaLine), proposeExclusive = true)
        compose.onNodeWithText("Masquer nos profils \u00e0 deux").assertExists()
        compose.onNodeWithText("2 mois").performClick()
        compose.onNodeWithText("Envoyer la demande").performScrollTo().performClick()
        compose.onNodeWithText("Masquer nos profils \u00e0 deux").assertDoesNotExist()
        assertEquals(listOf(awa.id, "pending", "2"), listOf(issa.store.exclusiveProfileId, issa.store.exclusiveStatus, "${issa.store.exclusiveDurationMonths}"))
    }

    /**
     * Only the second message asks for money, and exactly one Prudence warning must show.
     */
    @Test
    fun aMessageAskingForMoneyShowsTheScamWarning() {
        openAsIssa(local = listOf(awaLine, ChatMessage(2, false, "Envoie-moi 5000 FCFA par Orange Money", "10:02")))
        compose.onAllNodesWithText("Prudence", substring = true).assertCountEquals(1)
    }

    /**
     * matched puts Awa's id in the matched set, which brings up the match banner.
     */
    @Test
    fun theMatchBannerShowsForAMatch() {
        openAsIssa(local = listOf(awaLine), matched = true)
        compose.onNodeWithText("Vous vous \u00eates plu", substring = true).assertExists()
    }
}
