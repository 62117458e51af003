package com.brarito.bonfoyer

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import android.os.Looper
import androidx.lifecycle.Lifecycle
import com.brarito.bonfoyer.stubs.ServerStandIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import java.time.Duration
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The account gate's jobs from the start of MainActivity, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AccountGateTest {
    private lateinit var server: ServerStandIn
    private val context get() = RuntimeEnvironment.getApplication()

    /** What a test sets up on the server before the activity starts. */
    private var before: suspend () -> Unit = {}

    /** The suspended member's status, set by an admin on the stand-in. */
    private var setMemberStatus: suspend (String) -> Unit = {}

    /**
     * The rule chain makes this rule the outer one, so all of its setup finishes before the
     * activity starts, and its finally block stops the server only after the activity is torn
     * down.
     */
    private val serverRule = TestRule { base, description ->
        object : Statement() {
            override fun evaluate() {
                freshProcess()
                server = ServerStandIn.start(0)
                System.setProperty("bonfoyer.server.url", server.url())
                // Setup is chosen by the test method's name, so renaming a test silently drops its
                // setup and leaves before as the no-op default.
                when (description.methodName) {
                    "signsInWithTheCodeAfterAWrongOne" -> before = { register(PHONE).logout() }
                    "reopensSignedInWithTheSavedSession" -> before = { register(PHONE) }
                    "aClosedCountryShowsTheClosedScreen" -> before = {
                        ServerStandIn.makeAdmin(ADMIN)
                        val admin = register(ADMIN)
                        ServerAdmin(context, admin, NativeStore(context, admin.currentUserId), CoroutineScope(Dispatchers.Unconfined))
                            .setCountry("BF", app = false, pay = false, days = 0)
                    }
                    "aSuspendedMemberSignsOutAndBackInOnceReactivated" -> before = {
                        ServerStandIn.makeAdmin(ADMIN)
                        val admin = register(ADMIN)
                        val member = register(PHONE) // signed in last: the app reopens this session
                        val panel = ServerAdmin(context, admin, NativeStore(context, admin.currentUserId), CoroutineScope(Dispatchers.Unconfined))
                        setMemberStatus = { status ->
                            panel.call("bf_admin_suspend", JSONObject().put("p_target", member.currentUserId).put("p_status", status))
                        }
                        setMemberStatus("suspended")
                    }
                    "offlineTheCachedAccountOpensAndTheGateRetries" -> before = {
                        // The cache holds an older first name; the server is out of reach at start.
                        register(PHONE).run { cacheAccount(account()!!.put("first_name", "Ancienne")) }
                        System.setProperty("bonfoyer.server.url", "http://127.0.0.1:" + java.net.ServerSocket(0).use { it.localPort })
                    }
                    "aLostSessionReturnsToTheWelcomeScreen" -> before = { register(PHONE) }
                }
                runBlocking { before() }
                // The property is cleared in finally so a failing test still leaves no server
                // address behind for the next one.
                try { base.evaluate() } finally { System.clearProperty("bonfoyer.server.url"); server.stop() }
            }
        }
    }
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(serverRule).around(compose)

    private suspend fun register(identifier: String): ServerAuth = ServerAuth(context).apply {
        sendCode(identifier, "sms", creating = true)
        verify(ServerStandIn.lastCode(identifier))
        complete(RegistrationDraft("Awa", identifier, "Ouagadougou", "Femme", "1995-04-12", "BF", "BF"))
    }

    private fun waitForText(text: String) =
        compose.waitUntil(30_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Keeps only clickable nodes with this text, because the same words can also show as plain
     * text on the sign-in page.
     */
    private val signIn get() = compose.onNode(hasText("Se connecter") and hasClickAction())

    private fun typeCode(code: String) = compose.onNode(hasSetTextAction()).performTextInput(code)

    @Test
    fun registersANewMemberAndLandsInTheApp() {
        waitForText("Créer mon compte")
        compose.onNodeWithText("Créer mon compte").performClick()
        compose.onNode(hasText("Prénom") and hasSetTextAction()).performTextInput("Issa")
        // A 2015 birth date is under the minimum age of 18, so the Continue below must be refused
        // with the age message before an adult date is entered.
        compose.onNode(hasText("Date de naissance") and hasSetTextAction()).performTextInput("2015-03-02")
        compose.onNodeWithText("Homme").performClick()
        compose.onNodeWithText("Confirmer").performClick()
        compose.onNodeWithText("Continuer").performScrollTo().performClick()
        // Under 18 is refused with the code's message; an adult birth date goes on.
        compose.onNodeWithText("Choisis ta date de naissance (18 ans minimum).").assertExists()
        compose.onNode(hasText("Date de naissance") and hasSetTextAction()).performTextReplacement("1990-03-02")
        compose.onNodeWithText("Continuer").performScrollTo().performClick()
        compose.onNodeWithText("Ouagadougou").performScrollTo().performClick()
        compose.onNodeWithText("Continuer").performScrollTo().performClick()
        // Seven digits are one short, so the create button is refused first; eight digits pass on
        // the retry.
        compose.onNode(hasText("Téléphone") and hasSetTextAction()).performTextInput("7011223")
        // onNode fails unless exactly one node matches, so this page holds a single toggleable
        // control, and it is switched on before the account is created.
        compose.onNode(isToggleable()).performScrollTo().performClick()
        compose.onNodeWithText("Créer mon compte").performScrollTo().performClick()
        // A number a digit short is refused with its message; the whole number goes on.
        compose.onNodeWithText("Numéro incomplet : vérifie le nombre de chiffres.").assertExists()
        compose.onNode(hasText("Téléphone") and hasSetTextAction()).performTextReplacement("70112233")
        compose.onNodeWithText("Créer mon compte").performScrollTo().performClick()
        waitForText("Entre le code reçu")
        typeCode(ServerStandIn.lastCode("+22670112233"))
        waitForText("Accueil")
        // What the account store saved opens it signed in after a restart.
        assertTrue(NativeStore(context, ServerSessionHolder.account.value!!.serverUserId).loggedIn)
    }

    @Test
    fun signsInWithTheCodeAfterAWrongOne() {
        waitForText("Se connecter")
        compose.onNodeWithText("Se connecter").performClick()
        signIn.performClick()
        compose.onNodeWithText("Saisis un téléphone ou un e-mail valide.").assertExists()
        compose.onNode(hasSetTextAction()).performTextInput("70123456")
        signIn.performClick()
        waitForText("Entre le code reçu")
        val code = ServerStandIn.lastCode(PHONE)
        typeCode(if (code == "000000") "111111" else "000000")
        waitForText("Code incorrect ou expiré. Vérifie-le ou demande un nouveau code.")
        // Replacing the field text with the right code is enough to move on, with no extra tap.
        compose.onNode(hasSetTextAction()).performTextReplacement(code)
        waitForText("Accueil")
    }

    @Test
    fun reopensSignedInWithTheSavedSession() {
        waitForText("Accueil")
    }

    @Test
    fun aClosedCountryShowsTheClosedScreen() {
        // The member's country was closed by an admin; the saved session opens on the closed screen.
        waitForText("Bon Foyer n’est pas encore ouvert dans ton pays.")
    }

    @Test
    fun aSuspendedMemberSignsOutAndBackInOnceReactivated() {
        waitForText("Ton compte est suspendu")
        // The button shows a spinner while the gate is still busy loading.
        waitForText("Se déconnecter")
        compose.onNodeWithText("Se déconnecter").performClick()
        waitForText("Créer mon compte")
        // The member is reactivated only after signing out, so the next sign-in reaches the server
        // while the account is active again.
        runBlocking { setMemberStatus("active") }
        compose.onNodeWithText("Se connecter").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("70123456")
        signIn.performClick()
        waitForText("Entre le code reçu")
        typeCode(ServerStandIn.lastCode(PHONE))
        waitForText("Accueil")
    }

    @Test
    fun offlineTheCachedAccountOpensAndTheGateRetries() {
        compose.waitUntil(30_000) {
            // The gate keeps working through main-thread messages, so the Robolectric main looper
            // is drained on each poll until the cached account shows.
            shadowOf(Looper.getMainLooper()).idle() // the gate's action goes on on the main thread
            ServerSessionHolder.account.value?.userName == "Ancienne"
        }
        // The server is back: the gate's retry loads the account from it.
        System.setProperty("bonfoyer.server.url", server.url())
        compose.waitUntil(60_000) {
            // Advancing the looper clock by one second per poll lets the retry's back-off delays
            // pass without real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the retry's back-off
            ServerSessionHolder.account.value?.userName == "Awa"
        }
    }

    @Test
    fun aLostSessionReturnsToTheWelcomeScreen() {
        waitForText("Accueil")
        server.forgetSessions()
        // Back in the foreground, the gate checks the account and finds the session gone.
        compose.activityRule.scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
        waitForText("Créer mon compte")
    }

    private companion object {
        const val PHONE = "+22670123456"
        const val ADMIN = "+22670000001"
    }
}
