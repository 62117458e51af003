package com.brarito.bonfoyer

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.brarito.bonfoyer.stubs.ServerStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Deleting the account from AccountSettingsScreen with the stand-in's re-auth code. */
@RunWith(RobolectricTestRunner::class)
class AccountDeleteTest {
    @get:Rule
    val compose = createComposeRule()

    private lateinit var server: ServerStandIn
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        server = ServerStandIn.start(0)
        System.setProperty("bonfoyer.server.url", server.url())
    }

    @After
    fun stopServer() {
        // pushLiveAuth is a shared global that the test sets, so it is cleared here to keep the
        // signed-in auth out of later tests.
        pushLiveAuth = null
        System.clearProperty("bonfoyer.server.url")
        server.stop()
    }

    @Test
    fun deletesTheAccountWithTheReauthCode() {
        val phone = "+22670123456"
        val auth = runBlocking { registeredMember(context, phone, "Awa", "Femme", "1995-04-12") }
        val userId = auth.currentUserId!!
        val store = NativeStore(context, userId)
        store.userPhone = phone
        store.lastName = "Ouédraogo"
        pushLiveAuth = auth

        compose.setContent { AccountSettingsScreen(store) {} }
        compose.onNodeWithText("Supprimer le compte").performScrollTo().performClick()
        compose.onNodeWithText("Continuer").performClick()
        // The code step opens and the first code goes out; the resend countdown starts on success.
        compose.waitUntil(10_000) {
            // The resend label with its countdown only appears once the first code was sent, so
            // the code read on the next line is the one just issued.
            compose.onAllNodes(hasText("Renvoyer le code (", substring = true)).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNode(hasSetTextAction()).performTextInput(ServerStandIn.lastCode(phone))
        compose.onNodeWithText("Supprimer").performClick()
        // Deleting signs out asynchronously, so the test waits for hasSession to drop before it
        // checks stored state.
        compose.waitUntil(10_000) { !auth.hasSession }
        compose.waitForIdle()

        assertFalse(auth.hasSession)
        // A fresh vault reads from storage, so null means the saved session record was removed and
        // not only the in-memory session.
        assertNull(SessionVault(context).read())
        // The local account data is wiped along with the server account.
        assertEquals("", context.getSharedPreferences("bf_account_$userId", 0).getString("user_phone", ""))
        // The server no longer knows the account: signing in again is refused.
        val again = ServerAuth(context)
        val reason = runBlocking {
            try {
                // If sendCode returns normally, the block yields null and the assertion below
                // fails; only an AuthFailure supplies a reason.
                again.sendCode(phone, "sms", creating = false); null
            } catch (failure: AuthFailure) {
                failure.reason
            }
        }
        assertEquals("account", reason)
    }
}
