package com.brarito.bonfoyer

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.brarito.bonfoyer.stubs.ServerStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CopyOnWriteArrayList

/** Sending a problem report from MemberFeedbackSheet to the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MemberFeedbackTest {
    @get:Rule
    val compose = createComposeRule()

    @get:Rule
    val standIn = StandInServer()
    private val context get() = RuntimeEnvironment.getApplication()
    private val scope get() = standIn.scope

    @Test
    fun sendsAProblemReportAndCloses() {
        // The report goes out as a signed-in member, so the sign-up flow runs first: send the
        // code, verify it, complete the profile.
        val auth = ServerAuth(context)
        runBlocking {
            auth.sendCode("+22670123456", "sms", creating = true)
            auth.verify(ServerStandIn.lastCode("+22670123456"))
            auth.complete(RegistrationDraft("Awa", auth.verifiedIdentifier, "Ouagadougou", "Femme", "1995-04-12", "BF", "BF"))
        }
        val store = NativeStore(context, auth.currentUserId)
        // The sheet sends through the store's ServerProfile, so one is set before composing.
        store.setServerProfile(ServerProfile(context, auth, store, scope))
        // A copy-on-write list, since waitUntil reads it while the sheet's callback adds to it.
        val messages = CopyOnWriteArrayList<String>()
        var dismissed = false

        compose.setContent {
            MemberFeedbackSheet(store, "1.0", onDismiss = { dismissed = true }, showMessage = { messages += it })
        }
        // Fewer than five characters keep Send disabled; a real description enables it.
        compose.onNode(hasSetTextAction()).performTextInput("L’écran des messages reste blanc")
        compose.onNodeWithText("Envoyer").performClick()
        // Sending is asynchronous: the test waits up to 15 seconds for a message.
        compose.waitUntil(15_000) { messages.isNotEmpty() }

        // The only message is the confirmation, and the sheet was dismissed along with it.
        assertEquals(listOf("Merci, c’est envoyé."), messages.toList())
        assertTrue(dismissed)
    }
}
