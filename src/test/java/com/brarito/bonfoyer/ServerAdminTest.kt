/*
 * Checks ServerAdmin's RPCs against a ServerStandIn where one number is made admin before anyone
 * registers. The tests cover access checks and the store's isAdmin flag, suspending a member,
 * closing and reopening a country, and publishing a release. Each test registers the admin and an
 * ordinary member through member(), which pairs a ServerAuth with its NativeStore and a
 * ServerAdmin on an unconfined scope. RPCs are called by name with JSON parameters and read back
 * through the member's own auth calls or further admin RPCs, with refusals caught by failure().
 */
package com.brarito.bonfoyer

import com.brarito.bonfoyer.stubs.ServerStandIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** ServerAdmin over HTTP against the server stand-in, with an admin made through the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ServerAdminTest {
    private lateinit var server: ServerStandIn
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        server = ServerStandIn.start(0)
        System.setProperty("bonfoyer.server.url", server.url())
        // Runs in setup, before member() registers that number in any test.
        ServerStandIn.makeAdmin(ADMIN)
    }

    @After
    fun stopServer() {
        System.clearProperty("bonfoyer.server.url")
        server.stop()
    }

    /**
     * Keeps the three objects member() builds, so a test can reach the store flag and the admin
     * calls of the same member.
     */
    private class Member(val auth: ServerAuth, val store: NativeStore, val admin: ServerAdmin)

    /** Signs `identifier` in and registers it, with its store and ServerAdmin as accept() builds them. */
    private suspend fun member(identifier: String, name: String): Member {
        val auth = registeredMember(context, identifier, name, "Femme", "1995-04-12")
        val store = NativeStore(context, auth.currentUserId)
        /**
         * Dispatchers.Unconfined runs launched work on the calling thread until its first
         * suspension, so that work starts inside the test's runBlocking.
         */
        return Member(auth, store, ServerAdmin(context, auth, store, CoroutineScope(Dispatchers.Unconfined)))
    }

    /**
     * Returns the exception block throws, cast to type. A block that does not throw ends in
     * AssertionError, which is an Error and so escapes the catch; an exception of another class
     * makes type.cast throw ClassCastException.
     */
    private suspend fun <T : Exception> failure(type: Class<T>, block: suspend () -> Unit): T =
        try {
            block(); throw AssertionError("no failure")
        } catch (e: Exception) {
            type.cast(e)
        }

    @Test
    fun anAdminPassesCheckAccessAndOthersAreRefused() = runBlocking {
        val admin = member(ADMIN, "Awa")
        val other = member(MEMBER, "Ali")
        // Neither call throws, even for the ordinary member; the outcome shows up only in each
        // store's isAdmin.
        admin.admin.checkAccess()
        other.admin.checkAccess()
        assertTrue(admin.store.isAdmin)
        assertFalse(other.store.isAdmin)
        // Two members exist on the fresh server: the admin and the member registered just above.
        assertEquals(2, admin.admin.obj("bf_admin_stats").getInt("members"))
        // Every admin RPC is refused to a member the stand-in does not know as an admin.
        assertEquals("FORBIDDEN", failure(AdminFailure::class.java) { other.admin.obj("bf_admin_stats") }.code)
        admin.admin.close()
        assertFalse(admin.store.isAdmin)
    }

    @Test
    fun aSuspendedMembersNextAccountReadFailsAsSuspended() = runBlocking {
        val admin = member(ADMIN, "Awa").admin
        val memberAuth = member(MEMBER, "Ali").auth
        val target = memberAuth.currentUserId!!
        // Suspends with a day count of 3, which is read back from the history below.
        suspendMemberCall(admin, target, "suspended", "Faux profil", 3)
        // The refusal surfaces as an AuthFailure on the suspended member's own next account()
        // call.
        val refused = failure(AuthFailure::class.java) { memberAuth.account() }
        assertEquals("suspended", refused.reason)
        val detail = admin.obj("bf_admin_member", JSONObject().put("p_target", target))
        assertEquals("suspended", detail.getString("status"))
        // History index 0 is the suspension just made, the only admin action taken on this member.
        assertEquals(3, detail.getJSONArray("history").getJSONObject(0).getJSONObject("detail").getInt("days"))
    }

    @Test
    fun closingACountryClosesItForItsMembers() = runBlocking {
        val admin = member(ADMIN, "Awa").admin
        val memberAuth = member(MEMBER, "Ali").auth
        // The !! throws if the server returns no status at all.
        assertTrue(memberAuth.countryStatus()!!.getBoolean("app_open"))
        admin.setCountry("BF", app = false, pay = false, days = 0)
        val closed = memberAuth.countryStatus()!!
        assertFalse(closed.getBoolean("app_open"))
        assertFalse(closed.getBoolean("payments_open"))
        // Closing the country leaves both members counted in it.
        assertEquals(2, admin.obj("bf_admin_countries").getJSONObject("BF").getInt("members"))
        // Reopening is checked through payments_open, which was false after the close.
        admin.setAllCountries(true)
        assertTrue(memberAuth.countryStatus()!!.getBoolean("payments_open"))
    }

    @Test
    fun aPublishedReleaseIsTheLatestRelease() = runBlocking {
        val admin = member(ADMIN, "Awa").admin
        // Before anything is published, the public RPC answers with the bare JSON literal null;
        // trim() drops any surrounding whitespace.
        assertEquals("null", publicRpcCall("bf_latest_release", JSONObject()).second.trim())
        // Published with mandatory true and a mandatory_after time, and both are read back below.
        admin.call(
            "bf_admin_publish_release",
            JSONObject().put("p_version_code", 42L).put("p_version_name", "1.4.2")
                .put("p_apk_url", "https://downloads.example/bonfoyer-1.4.2.apk").put("p_sha256", "ab".repeat(32))
                .put("p_size_bytes", 12_345_678L).put("p_message", "Corrections").put("p_mandatory", true)
                .put("p_mandatory_after", "2030-01-01T00:00:00Z"),
        )
        // publicRpcCall returns the HTTP status and the raw body as a pair.
        val (status, body) = publicRpcCall("bf_latest_release", JSONObject())
        assertEquals(200, status)
        val latest = JSONObject(body)
        assertEquals(42L, latest.getLong("version_code"))
        assertEquals("1.4.2", latest.getString("version_name"))
        assertTrue(latest.getBoolean("mandatory"))
        assertEquals("2030-01-01T00:00:00Z", latest.getString("mandatory_after"))
    }

    /**
     * ADMIN is made admin in setup; MEMBER never is.
     */
    private companion object {
        const val ADMIN = "+22670000001"
        const val MEMBER = "+22670000002"
    }
}
