package com.brarito.bonfoyer

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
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
import org.junit.Assert.assertTrue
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
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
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

    private class Member(val auth: ServerAuth, val store: NativeStore, val social: ServerSocial) {
        val id get() = auth.currentUserId!!
    }

    private fun member(phone: String, name: String, gender: String): Member = runBlocking {
        val auth = registeredMember(context, phone, name, gender)
        val store = NativeStore(context, auth.currentUserId)
        store.loggedIn = true
        val social = ServerSocial(context, auth, store, scope).also { socials += it }
        store.setServerSocial(social)
        Member(auth, store, social)
    }

    /** Awa writes to Issa; Issa (signed in) opens the conversation on the chat screen. */
    private fun openAsIssa(): Pair<Member, Member> {
        ChatDirectory.clear()
        val awa = member("+22670000031", "Awa", "Femme")
        val issa = member("+22670000032", "Issa", "Homme")
        var opened: String? = null
        awa.social.chat.open(issa.id, "Bonjour Issa", onOpened = { opened = it })
        compose.waitUntil(10_000) { opened != null }
        awa.social.close(false)
        issa.social.chat.refreshNow()
        compose.waitUntil(10_000) { ChatDirectory.conversations.any { it.id == opened } && AppData.profiles.any { it.id == awa.id } }
        val conversation = ChatDirectory.conversations.first { it.id == opened }
        compose.setContent {
            ConversationPanel(
                conversation, mutableStateMapOf<String, List<ChatMessage>>(), issa.store, emptySet(),
                ChatDirectory.conversations, mutableStateOf(null), mutableStateOf(null),
                mutableStateOf(emptyList<MorePage>()), mutableStateOf(null), mutableStateOf(null), "",
                rememberCoroutineScope(), "", mutableStateOf(conversation.id), emptySet(), "",
                LocalView.current, mutableStateOf(false), "", LocalContext.current, "", mutableStateOf(null),
                mutableStateOf(false), ConcurrentHashMap(), mutableStateOf(null), rememberMatchContext(issa.store),
                false, { it }, mutableStateOf<Profile?>(null), SnackbarHostState(), mutableStateMapOf(),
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
}
