package com.brarito.bonfoyer

import android.app.KeyguardManager
import androidx.compose.ui.semantics.SemanticsNode
import androidx.lifecycle.Lifecycle
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import com.brarito.bonfoyer.stubs.ServerStandIn
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The signed-in app's shell: tabs, More pages with back, and the UI language. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AppShellTest {
    private lateinit var server: ServerStandIn
    private var userId: String? = null

    // A member with a saved session, so the app opens signed in.
    private val serverRule = TestRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                freshProcess()
                server = ServerStandIn.start(0)
                System.setProperty("bonfoyer.server.url", server.url())
                runBlocking {
                    ServerAuth(RuntimeEnvironment.getApplication()).apply {
                        sendCode(PHONE, "sms", creating = true)
                        verify(ServerStandIn.lastCode(PHONE))
                        complete(RegistrationDraft("Awa", PHONE, "Ouagadougou", "Femme", "1995-04-12", "BF", "BF"))
                        userId = currentUserId
                    }
                }
                try { base.evaluate() } finally { System.clearProperty("bonfoyer.server.url"); server.stop() }
            }
        }
    }
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(serverRule).around(compose)

    private fun count(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().size
    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(30_000, condition)
    // For state that the app's background loads publish: the main looper runs between the checks.
    private fun settle(condition: () -> Boolean) {
        repeat(60) { if (condition()) return; Thread.sleep(500); compose.waitForIdle() }
        throw AssertionError("still not so after 30 s")
    }
    private fun back() = compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }

    private fun openApp() {
        waitFor { count("Passer") > 0 }
        compose.onNodeWithText("Passer").performClick()
    }

    /** The top bar's last button, the member's own space. */
    private fun openMySpace() {
        val button: SemanticsNode = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { it.boundsInRoot.bottom < 200f }.maxBy { it.boundsInRoot.right }
        compose.onNode(SemanticsMatcher("my space") { it.id == button.id }).performClick()
        waitFor { count("Réglages") > 0 }
    }

    @Test
    fun tabsMorePagesAndBack() {
        openApp()
        // The top bar title follows the tab: the tab's label shows twice.
        compose.onNodeWithText("Découvrir").performClick()
        waitFor { count("Découvrir") == 2 }
        compose.onNode(SemanticsMatcher("pager") { it.config.contains(androidx.compose.ui.semantics.SemanticsProperties.HorizontalScrollAxisRange) })
            .performTouchInput { swipeLeft() }
        waitFor { count("Compatibilité") == 2 }

        openMySpace()
        compose.onNodeWithText("Favoris").performScrollTo().performClick()
        waitFor { count("Aucun favori pour le moment") > 0 }
        back()
        waitFor { count("Aucun favori pour le moment") == 0 && count("Favoris") > 0 }
        back()
        waitFor { count("Réglages") == 0 }
    }

    @Test
    fun englishFromTheSettingsChangesTheTexts() {
        openApp()
        openMySpace()
        compose.onNodeWithText("Réglages").performScrollTo().performClick()
        waitFor { count("Français") > 0 }
        compose.onAllNodesWithText("Français")[0].performClick()
        compose.onNodeWithText("English").performClick()
        // The page and the tabs under it are in English at once.
        waitFor { count("Home") > 0 }
    }

    @Test
    fun signOutReturnsToTheWelcomeScreen() {
        openApp()
        // The device's push token reaches the server with the sign-in and leaves it with the sign-out.
        waitFor { server.pushTokens(userId).isNotEmpty() }
        openMySpace()
        compose.onNodeWithText("Se déconnecter").performScrollTo().performClick()
        compose.onAllNodesWithText("Se déconnecter")[1].performClick()
        waitFor { count("Créer mon compte") > 0 }
        waitFor { server.pushTokens(userId).isEmpty() }
    }

    @Test
    fun greetingANewMatchOpensTheConversationWithTheGreeting() {
        openApp()
        val social = ServerSessionHolder.account.value!!.serverSocial!!
        val issa = runBlocking {
            val auth = registeredMember(RuntimeEnvironment.getApplication(), "+22670100002", "Issa", "Homme")
            NativeStore(RuntimeEnvironment.getApplication(), auth.currentUserId).serverUserId!!.also {
                auth.socialRpc("bf_set_like", JSONObject().put("p_target", social.store.serverUserId).put("p_liked", true))
                social.auth.socialRpc("bf_set_like", JSONObject().put("p_target", it).put("p_liked", true))
            }
        }
        social.refresh(initial = true, userInitiated = true)
        settle { issa in MemberDirectory.matchIds }
        compose.onNodeWithText("Coups de cœur").performScrollTo().performClick()
        waitFor { count("R. rapide") > 0 }
        compose.onNodeWithText("R. rapide").performClick()
        waitFor { count("C'est un match !") > 0 }
        compose.onAllNodesWithText("Bonjour Issa", substring = true)[0].performClick()
        // The conversation opens on the stand-in with the chosen greeting as its first message.
        settle { ChatDirectory.forProfile(issa)?.let { ChatDirectory.messages[it.id].orEmpty().any { m -> m.mine && !m.pending } } == true }
    }

    @Test
    fun aRequestWithAnIntroFromDiscoverOpensTheConversationOnTheServer() {
        openApp()
        val issa = runBlocking { registeredMember(RuntimeEnvironment.getApplication(), "+22670100003", "Issa", "Homme").currentUserId!! }
        ServerSessionHolder.account.value!!.serverSocial!!.refresh(initial = true, userInitiated = true)
        compose.onNodeWithText("Découvrir").performClick()
        settle { compose.onAllNodesWithContentDescription("Écrire").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithContentDescription("Écrire")[0].performClick()
        waitFor { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextInput("Bonjour Issa, je m'appelle Awa")
        compose.onNodeWithContentDescription("Envoyer").performClick()
        // The respect commitment comes before the first text.
        compose.onNodeWithText("J\u2019accepte").performClick()
        // The server holds the request with its intro, and the chat shows the real conversation.
        settle { ChatDirectory.forProfile(issa)?.let { ChatDirectory.messages[it.id].orEmpty().any { m -> m.text == "Bonjour Issa, je m'appelle Awa" } } == true }
    }

    @Test
    fun withTheLockOnAReturnAfterTheGracePeriodShowsTheLock() {
        openApp()
        val activity = compose.activity
        shadowOf(activity.getSystemService(KeyguardManager::class.java)).apply { setIsDeviceSecure(true); setIsKeyguardSecure(true) }
        AppLock.setEnabled(activity, true)
        fun leaveAndReturn() = compose.activityRule.scenario.moveToState(Lifecycle.State.CREATED).moveToState(Lifecycle.State.RESUMED)
        // The notification prompt, asked once after the guide, is the app's own launch: its return does not lock.
        compose.waitForIdle()
        leaveAndReturn()
        AppLock.setGrace(activity, 60_000L)
        leaveAndReturn()
        compose.waitForIdle()
        assertEquals(0, count("Bon Foyer est verrouillé"))
        AppLock.setGrace(activity, 0L)
        leaveAndReturn()
        waitFor { count("Bon Foyer est verrouillé") > 0 }
        AppLock.unlocked()
    }

    private companion object {
        const val PHONE = "+22670123456"
    }
}
