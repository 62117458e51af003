/*
 * Exercises the signed-in app through MainActivity, rendered on Robolectric with native graphics
 * at a fixed screen size. A RuleChain runs serverRule outside the compose rule. serverRule starts
 * a ServerStandIn and points the app at it through a system property, then registers a member so
 * the activity launches already signed in. The server is stopped after the test. Helpers count
 * nodes by text, poll until a condition holds, find untitled top-bar buttons by their position,
 * and check the screen's pixels. The tests then cover tabs, More pages and back navigation,
 * archived chats, Discover filters, language, sign-out, matches, requests and the app lock.
 */
package com.brarito.bonfoyer

import android.app.KeyguardManager
import android.graphics.Bitmap
import android.graphics.Canvas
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
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.brarito.bonfoyer.stubs.ServerStandIn
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
    /**
     * Set by serverRule before each test; userId keeps the member's id from registration so the
     * push tokens can be looked up later.
     */
    private lateinit var server: ServerStandIn
    private var userId: String? = null

    // A member with a saved session, so the app opens signed in.
    private val serverRule = TestRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                freshProcess()
                server = ServerStandIn.start(0)
                System.setProperty("bonfoyer.server.url", server.url())
                // Signs the member up through ServerAuth: request a code for PHONE, verify it with
                // the last code the server issued, then complete the profile.
                runBlocking {
                    ServerAuth(RuntimeEnvironment.getApplication()).apply {
                        sendCode(PHONE, "sms", creating = true)
                        verify(ServerStandIn.lastCode(PHONE))
                        complete(RegistrationDraft("Awa", PHONE, "Ouagadougou", "Femme", "1995-04-12", "BF", "BF"))
                        userId = currentUserId
                    }
                }
                // The property is cleared and the server stopped even when the test fails, so
                // nothing carries over into the next test.
                try { base.evaluate() } finally { System.clearProperty("bonfoyer.server.url"); server.stop() }
            }
        }
    }
    /**
     * RuleChain makes serverRule the outer rule, so the server exists and the session is saved
     * before MainActivity launches, and teardown happens only after the activity closes.
     */
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(serverRule).around(compose)

    /**
     * Fetching nodes instead of asserting returns zero when nothing matches, so waits can test for
     * absence as well as presence.
     */
    private fun count(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().size
    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(30_000, condition)
    // For state that the app's background loads publish: the main looper runs between the checks.
    private fun settle(condition: () -> Boolean) {
        // Up to 60 checks 500 ms apart, so 30 s in all; the sleep lets background loads progress
        // and waitForIdle lets the main looper deliver their results.
        repeat(60) { if (condition()) return; Thread.sleep(500); compose.waitForIdle() }
        throw AssertionError("still not so after 30 s")
    }
    /**
     * Goes through the activity's back dispatcher on the UI thread, as a system back press would.
     */
    private fun back() = compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }

    private fun openApp() {
        // Waits for the skip button, then taps it to leave the first screen.
        waitFor { count("Passer") > 0 }
        compose.onNodeWithText("Passer").performClick()
    }

    /** The top bar's last button, the member's own space. */
    private fun openMySpace() {
        // Takes the clickable nodes whose bottom is above 200 px and picks the rightmost one; it
        // has no text, so it is matched again by its semantics id.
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
        // The label shows twice, once in the bottom tab and once as the top bar title.
        waitFor { count("Découvrir") == 2 }
        // The pager is the node with a horizontal scroll range; swiping left moves to the next
        // page, whose title then shows twice.
        compose.onNode(SemanticsMatcher("pager") { it.config.contains(androidx.compose.ui.semantics.SemanticsProperties.HorizontalScrollAxisRange) })
            .performTouchInput { swipeLeft() }
        waitFor { count("Compatibilité") == 2 }

        openMySpace()
        compose.onNodeWithText("Favoris").performScrollTo().performClick()
        waitFor { count("Aucun favori pour le moment") > 0 }
        // The first back closes Favoris and leaves Mon espace, whose Favoris entry is still
        // visible; the second back closes Mon espace.
        back()
        waitFor { count("Aucun favori pour le moment") == 0 && count("Favoris") > 0 }
        back()
        waitFor { count("Réglages") == 0 }
    }

    /** The top bar's back arrow, at its start. */
    private fun backArrow() {
        // 62 dp in pixels is used as the top bar's height; nodes with empty bounds are left out
        // before the leftmost clickable node is taken.
        val bar = with(compose.density) { 62.dp.toPx() }
        val button = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { !it.boundsInRoot.isEmpty && it.boundsInRoot.bottom < bar }.minBy { it.boundsInRoot.left }
        compose.onNode(SemanticsMatcher("back arrow") { it.id == button.id }).performClick()
    }

    /** [title] in the top bar (the tab's title gone from it), over the page's own background. */
    private fun shownAlone(title: String) {
        val bar = with(compose.density) { 62.dp.toPx() }
        // Passes once any node with the title lies inside the bar; a single Accueil then means
        // only the tab label remains, not the title.
        waitFor { compose.onAllNodesWithText(title).fetchSemanticsNodes().any { it.boundsInRoot.bottom < bar } }
        assertEquals(1, count("Accueil"))
    }

    /** True when the screen below [top] is one colour: nothing of the tab under the page shows through. */
    private fun plainBelow(top: Dp): Boolean {
        // Draws the whole window into an ARGB bitmap, copies every pixel from y down to the
        // bottom, and returns true only when a single distinct colour is left.
        val view = compose.activity.window.decorView.rootView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        val y = with(compose.density) { top.roundToPx() }
        val pixels = IntArray(view.width * (view.height - y))
        bitmap.getPixels(pixels, 0, view.width, 0, y, view.width, view.height - y)
        return pixels.distinct().size == 1
    }

    @Test
    fun morePagesShowAloneWithTheirTitleAndABackArrow() {
        openApp()
        openMySpace()
        shownAlone("Mon espace")
        // Home, under the page, has a Favoris shortcut too.
        compose.onAllNodesWithText("Favoris").onLast().performScrollTo().performClick()
        shownAlone("Favoris")
        // 150 dp sits below the top bar, so any content from the tab underneath would add more
        // colours.
        assertTrue(plainBelow(150.dp))
        backArrow()
        shownAlone("Mon espace")
        compose.onNodeWithText("Réglages").performScrollTo().performClick()
        shownAlone("Réglages")
        backArrow()
        shownAlone("Mon espace")
        backArrow()
        // Once the pages close, the tab's title is back.
        waitFor { count("Accueil") == 2 }
    }

    @Test
    fun archivedConversationsFromMessagesShowAloneAndReturn() {
        openApp()
        // The double bang makes the test fail at once if the session holds no account or social
        // part.
        val social = ServerSessionHolder.account.value!!.serverSocial!!
        runBlocking {
            // Issa opens a conversation to Awa with an intro, and Awa accepts it using the
            // conversation id from the response.
            val issa = registeredMember(RuntimeEnvironment.getApplication(), "+22670100004", "Issa", "Homme")
            val opened = JSONObject(issa.socialRpc("bf_open_conversation", JSONObject().put("p_target", social.store.serverUserId).put("p_intro", "Bonjour Awa")))
            social.auth.socialRpc("bf_answer_request", JSONObject().put("p_conversation", opened.getJSONObject("conversation").getString("id")).put("p_accept", true))
        }
        // Refreshing now avoids waiting for the chat list's own refresh cycle.
        social.chat.refreshNow()
        compose.onNodeWithText("Messages").performClick()
        settle { count("Issa") > 0 }
        // A long press on the conversation shows the Archiver action; the archive entry then shows
        // the count in its label.
        compose.onNodeWithText("Issa").performTouchInput { longClick() }
        compose.onNodeWithText("Archiver").performClick()
        waitFor { count("Archivées (1)") > 0 }
        compose.onNodeWithText("Archivées (1)").performClick()
        shownAlone("Conversations archivées")
        assertTrue(plainBelow(150.dp))
        backArrow()
        // Messages shows twice again once the archive page is closed.
        waitFor { count("Messages") == 2 }
    }

    @Test
    fun discoverFiltersResetTheRangeAndCloseWithTheirBackArrow() {
        openApp()
        compose.onNodeWithText("Découvrir").performClick()
        waitFor { count("Découvrir") == 2 }
        // The first-run tip of Discover steps aside while the filters are open.
        waitFor { count("Glisse vers le haut") > 0 }
        compose.onNodeWithContentDescription("Filtres").performClick()
        // The age sliders are the nodes with a SetProgress action; the collection is re-fetched on
        // every check, so the indices follow the current tree.
        val ages = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
        // Waits both for the sliders to exist and for the Discover tip to leave.
        waitFor { ages.fetchSemanticsNodes().size >= 2 && count("Glisse vers le haut") == 0 }
        ages[1].performSemanticsAction(SemanticsActions.SetProgress) { it(40f) }
        waitFor { ages.fetchSemanticsNodes()[1].config[SemanticsProperties.ProgressBarRangeInfo].current == 40f }
        compose.onNodeWithText("Réinitialiser").performClick()
        // Reset returns the second slider from 40 to 99.
        waitFor { ages.fetchSemanticsNodes()[1].config[SemanticsProperties.ProgressBarRangeInfo].current == 99f }
        compose.onNodeWithContentDescription("Retour").performClick()
        // Both conditions must hold: the filter panel is gone and the Discover title is back.
        waitFor { count("Réinitialiser") == 0 && count("Découvrir") == 2 }
    }

    @Test
    fun englishFromTheSettingsChangesTheTexts() {
        openApp()
        openMySpace()
        compose.onNodeWithText("Réglages").performScrollTo().performClick()
        waitFor { count("Français") > 0 }
        // The first Français node opens the language choice, from which English is picked.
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
        // The second node is the confirming button shown after the first tap.
        compose.onAllNodesWithText("Se déconnecter")[1].performClick()
        waitFor { count("Créer mon compte") > 0 }
        waitFor { server.pushTokens(userId).isEmpty() }
    }

    @Test
    fun greetingANewMatchOpensTheConversationWithTheGreeting() {
        openApp()
        val social = ServerSessionHolder.account.value!!.serverSocial!!
        // Issa and Awa like each other, which makes a match; the block returns Issa's server id
        // for the later checks.
        val issa = runBlocking {
            val auth = registeredMember(RuntimeEnvironment.getApplication(), "+22670100002", "Issa", "Homme")
            NativeStore(RuntimeEnvironment.getApplication(), auth.currentUserId).serverUserId!!.also {
                auth.socialRpc("bf_set_like", JSONObject().put("p_target", social.store.serverUserId).put("p_liked", true))
                social.auth.socialRpc("bf_set_like", JSONObject().put("p_target", it).put("p_liked", true))
            }
        }
        // A user-initiated refresh pulls the new match, and settle waits until the directory lists
        // it.
        social.refresh(initial = true, userInitiated = true)
        settle { issa in MemberDirectory.matchIds }
        compose.onNodeWithText("Coups de cœur").performScrollTo().performClick()
        waitFor { count("R. rapide") > 0 }
        compose.onNodeWithText("R. rapide").performClick()
        waitFor { count("C'est un match !") > 0 }
        // The first greeting that starts with Bonjour Issa is tapped.
        compose.onAllNodesWithText("Bonjour Issa", substring = true)[0].performClick()
        // The conversation opens on the stand-in with the chosen greeting as its first message.
        settle { ChatDirectory.forProfile(issa)?.let { ChatDirectory.messages[it.id].orEmpty().any { m -> m.mine && !m.pending } } == true }
    }

    @Test
    fun aRequestWithAnIntroFromDiscoverOpensTheConversationOnTheServer() {
        openApp()
        val issa = runBlocking { registeredMember(RuntimeEnvironment.getApplication(), "+22670100003", "Issa", "Homme").currentUserId!! }
        // The refresh makes the new member reachable from Discover.
        ServerSessionHolder.account.value!!.serverSocial!!.refresh(initial = true, userInitiated = true)
        compose.onNodeWithText("Découvrir").performClick()
        settle { compose.onAllNodesWithContentDescription("Écrire").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithContentDescription("Écrire")[0].performClick()
        waitFor { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        // The intro goes into the only text field on screen, and Envoyer sends it.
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
        // The shadowed keyguard reports the device as secure so that the lock can be turned on.
        shadowOf(activity.getSystemService(KeyguardManager::class.java)).apply { setIsDeviceSecure(true); setIsKeyguardSecure(true) }
        AppLock.setEnabled(activity, true)
        // Moving the activity to CREATED and back to RESUMED stands for leaving the app and
        // returning to it.
        fun leaveAndReturn() = compose.activityRule.scenario.moveToState(Lifecycle.State.CREATED).moveToState(Lifecycle.State.RESUMED)
        // The notification prompt, asked once after the guide, is the app's own launch: its return does not lock.
        compose.waitForIdle()
        leaveAndReturn()
        // With a 60 s grace period, an immediate return must not show the lock.
        AppLock.setGrace(activity, 60_000L)
        leaveAndReturn()
        compose.waitForIdle()
        assertEquals(0, count("Bon Foyer est verrouillé"))
        // With no grace period, the next return shows the lock.
        AppLock.setGrace(activity, 0L)
        leaveAndReturn()
        waitFor { count("Bon Foyer est verrouillé") > 0 }
        AppLock.unlocked()
    }

    private companion object {
        /**
         * The same number is used for the code request and for the registration draft.
         */
        const val PHONE = "+22670123456"
    }
}
