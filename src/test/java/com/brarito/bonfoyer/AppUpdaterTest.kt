package com.brarito.bonfoyer

import android.os.Looper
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
import org.robolectric.Shadows.shadowOf

/**
 * AppUpdater.check against the server stand-in, with releases published by an admin. The package
 * URL points at a closed local port, so the download fails and only what check reads is tested.
 */
@RunWith(RobolectricTestRunner::class)
class AppUpdaterTest {
    private lateinit var server: ServerStandIn
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        server = ServerStandIn.start(0)
        System.setProperty("bonfoyer.server.url", server.url())
        ServerStandIn.makeAdmin(ADMIN)
    }

    @After
    fun stopServer() {
        System.clearProperty("bonfoyer.server.url")
        server.stop()
    }

    /** Signs the admin in once; later publishes reuse its session (sign-ins are rate limited). */
    private val admin: ServerAdmin by lazy {
        runBlocking {
            val auth = registeredMember(context, ADMIN, "Awa", "Femme", "1995-04-12")
            ServerAdmin(context, auth, NativeStore(context, auth.currentUserId), CoroutineScope(Dispatchers.Unconfined))
        }
    }

    private fun publish(code: Long, name: String, mandatoryAfter: String) = runBlocking {
        admin.call(
            "bf_admin_publish_release",
            JSONObject().put("p_version_code", code).put("p_version_name", name)
                .put("p_apk_url", "https://127.0.0.1:1/bonfoyer-$name.apk").put("p_sha256", "ab".repeat(32))
                .put("p_size_bytes", 1234L).put("p_message", "Corrections").put("p_mandatory", true)
                .put("p_mandatory_after", mandatoryAfter),
        )
    }

    /** Runs check and the main looper until the updater leaves its working states. */
    private fun checkNow() {
        AppUpdater.check(context, manual = false)
        val busy = setOf(AppUpdater.State.CHECKING, AppUpdater.State.DOWNLOADING, AppUpdater.State.INSTALLING)
        val until = System.currentTimeMillis() + 20_000
        while (AppUpdater.state in busy && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun checkFindsANewerRelease() {
        val newer = AppUpdater.currentCode(context) + 1_000
        publish(newer, "9.1.0", "2999-01-01T00:00:00Z")
        checkNow()
        assertEquals(newer, AppUpdater.latestCode)
        assertEquals("9.1.0", AppUpdater.latestName)
        assertEquals("Corrections", AppUpdater.message)
        // The package cannot be fetched here, so the download ends in ERROR with its reason.
        assertEquals(AppUpdater.State.ERROR, AppUpdater.state)
        assertTrue(AppUpdater.lastError.isNotBlank())
    }

    @Test
    fun aMandatoryReleaseBlocksOnlyPastItsDeadline() {
        val newer = AppUpdater.currentCode(context) + 2_000
        publish(newer, "9.2.0", "2999-01-01T00:00:00Z")
        checkNow()
        assertTrue(AppUpdater.mandatory)
        assertFalse(AppUpdater.blocking(context))
        publish(newer + 1, "9.2.1", "2020-01-01T00:00:00Z")
        checkNow()
        assertEquals(newer + 1, AppUpdater.latestCode)
        assertTrue(AppUpdater.blocking(context))
    }

    private companion object {
        const val ADMIN = "+22670000001"
    }
}
