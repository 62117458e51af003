/*
 * Runs ServerAuth's sign-in lifecycle and its error mapping over HTTP against a ServerStandIn
 * started for each test. The first test keeps the server's order: send a code, verify it with the
 * code read back through ServerStandIn.lastCode, complete registration from a RegistrationDraft,
 * resume from a SessionVault session whose access token has expired, and log out. The second maps
 * each server refusal onto AuthFailure's reason, code and detail, and ends with the server
 * stopped. A ServerAuth built from the same context picks up the saved session, which the tests
 * rely on when they create a second instance.
 */
package com.brarito.bonfoyer

import com.brarito.bonfoyer.stubs.ServerStandIn
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDate

/** ServerAuth over HTTP against the server stand-in on this machine. */
@RunWith(RobolectricTestRunner::class)
class ServerAuthTest {
    private lateinit var server: ServerStandIn
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        server = ServerStandIn.start(0)
        System.setProperty("bonfoyer.server.url", server.url())
    }

    @After
    fun stopServer() {
        System.clearProperty("bonfoyer.server.url")
        server.stop()
    }

    /**
     * The birth date can be overridden, so the same draft serves the underage case.
     */
    private fun draft(identifier: String, birthDate: String = "1995-04-12") =
        RegistrationDraft("Awa", identifier, "Ouagadougou", "Femme", birthDate, "BF", "BF")

    /**
     * Catches only AuthFailure. The AssertionError raised when block succeeds is an Error and
     * passes through, as does any other exception.
     */
    private suspend fun failure(block: suspend () -> Unit): AuthFailure =
        try {
            block(); throw AssertionError("no failure")
        } catch (failure: AuthFailure) {
            failure
        }

    @Test
    fun signsInRegistersRefreshesAndLogsOut() = runBlocking {
        val auth = ServerAuth(context)
        // The identifier is typed with spaces; pendingIdentifier holds it with them removed, so
        // "+226 70 12 34 56" becomes "+22670123456".
        auth.sendCode("+226 70 12 34 56", "sms", creating = true)
        assertEquals("+22670123456", auth.pendingIdentifier)
        auth.verify(ServerStandIn.lastCode("+22670123456"))
        assertTrue(auth.hasSession)
        // Verified but not yet registered: there is a session, yet account() returns null.
        assertNull(auth.account())
        assertEquals("+22670123456", auth.verifiedIdentifier)

        // complete fills currentUserId, which matches the user_id the server returns.
        val created = auth.complete(draft(auth.verifiedIdentifier))
        assertEquals(auth.currentUserId, created.getString("user_id"))
        val account = auth.account()!!
        assertEquals(created.getString("member_id"), account.getString("member_id"))
        assertEquals("Awa", account.getString("first_name"))
        assertTrue(auth.countryStatus()!!.getBoolean("payments_open"))

        // A restart after the access token ran out refreshes it before the next call.
        val old = auth.session!!
        // expiresAt 0 stores the session as already expired, so the next ServerAuth has to refresh
        // before its first call succeeds.
        SessionVault(context).save(old.copy(expiresAt = 0))
        val resumed = ServerAuth(context)
        assertEquals(created.getString("member_id"), resumed.account()!!.getString("member_id"))
        // The refresh produced a new access token and wrote it back to the vault.
        assertNotEquals(old.access, resumed.session!!.access)
        assertEquals(resumed.session, SessionVault(context).read())

        resumed.logout()
        assertFalse(resumed.hasSession)
        // logout also empties the vault, so a later ServerAuth starts signed out.
        assertNull(SessionVault(context).read())
    }

    @Test
    fun mapsServerRefusalsToTheReasonsServerAuthChecks() = runBlocking {
        val auth = ServerAuth(context)
        // Signing in where no account exists is refused as "account".
        assertEquals("account", failure { auth.sendCode("ama@mail.example", "sms", creating = false) }.reason)
        // The email is typed in mixed case, and the code is looked up under its lowercase form.
        auth.sendCode("Ama@Mail.example", "sms", creating = true)
        val code = ServerStandIn.lastCode("ama@mail.example")
        assertEquals(8, code.length)
        // A second code within the minute: the server throttles.
        assertEquals("rate_limit", failure { auth.sendReauthCode("ama@mail.example") }.reason)
        // A wrong code.
        val wrong = code.map { if (it == '9') '0' else it + 1 }.joinToString("")
        assertEquals("code", failure { auth.verify(wrong) }.reason)
        // A refused verify leaves no session.
        assertFalse(auth.hasSession)
        auth.verify(code)

        // An RPC refusal carries the server's bare code.
        val underage = failure { auth.complete(draft("ama@mail.example", LocalDate.now().minusYears(17).toString())) }
        assertEquals("request" to "UNDERAGE", underage.reason to underage.detail)
        // An RPC the server lacks reads as missing (PostgREST PGRST202).
        val missing = failure { requestCall("/rest/v1/rpc/bf_no_such_rpc", JSONObject(), auth.session!!.access, "POST") }
        assertEquals("PGRST202", missing.code)
        assertTrue(missing.detail.contains("Could not find"))

        // The session ends elsewhere: the next member call drops it here.
        val other = ServerAuth(context)
        auth.logout()
        val gone = failure { other.countryStatus() }
        assertEquals("session" to "session_not_found", gone.reason to gone.code)
        assertFalse(other.hasSession)
        // sessionLost reads 1 after this single loss.
        assertEquals(1, other.sessionLost)

        // No server at all.
        server.stop()
        // With the server stopped, the reason is network, not session or request.
        assertEquals("network", failure { auth.sendCode("+22670123456", "sms", creating = true) }.reason)
    }
}
