package com.brarito.bonfoyer

import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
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
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.security.MessageDigest

/**
 * AppUpdater against the server stand-in, with releases published by an admin: check alone (the
 * package URL points at a closed local port, so the download fails), then the app started on a
 * release whose package file the stand-in hosts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AppUpdaterTest {
    private lateinit var server: ServerStandIn
    private val context get() = RuntimeEnvironment.getApplication()

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun startServer() {
        freshProcess()
        server = ServerStandIn.start(0)
        System.setProperty("bonfoyer.server.url", server.url())
        ServerStandIn.makeAdmin(ADMIN)
    }

    @After
    fun stopServer() {
        System.clearProperty("bonfoyer.server.url")
        server.stop()
        freshProcess()
    }

    /** Signs the admin in once; later publishes reuse its session (sign-ins are rate limited). */
    private val admin: ServerAdmin by lazy {
        runBlocking {
            val auth = registeredMember(context, ADMIN, "Awa", "Femme", "1995-04-12")
            ServerAdmin(context, auth, NativeStore(context, auth.currentUserId), CoroutineScope(Dispatchers.Unconfined))
        }
    }

    /** Publishes a release; with `file`, the stand-in hosts it as the package, with its size and SHA-256. */
    private fun publish(code: Long, name: String, mandatoryAfter: String?, file: ByteArray? = null) = runBlocking {
        admin.call(
            "bf_admin_publish_release",
            JSONObject().put("p_version_code", code).put("p_version_name", name)
                .put("p_apk_url", file?.let { server.hostRelease("bonfoyer-$name.apk", it) } ?: "https://127.0.0.1:1/bonfoyer-$name.apk")
                .put("p_sha256", file?.let { MessageDigest.getInstance("SHA-256").digest(it).joinToString("") { b -> "%02x".format(b) } } ?: "ab".repeat(32))
                .put("p_size_bytes", file?.size?.toLong() ?: 1234L).put("p_message", "Corrections")
                .put("p_mandatory", mandatoryAfter != null).put("p_mandatory_after", mandatoryAfter ?: JSONObject.NULL),
        )
    }

    private fun waitFor(text: String) =
        compose.waitUntil(30_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** Waits, running the main looper, until `condition` holds. */
    private fun until(condition: () -> Boolean) =
        compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    /** Starts the app as a new process would; the admin's saved session opens it signed in. */
    private fun startApp() = ActivityScenario.launch(MainActivity::class.java)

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

    @Test
    fun theUpdateCardShowsANewerReleaseAndHandsItToTheInstaller() {
        publish(AppUpdater.currentCode(context) + 3_000, "9.3.0", null, ByteArray(5_000) { it.toByte() })
        startApp()
        waitFor("Passer")
        compose.onNodeWithText("Passer").performClick()
        // My space, the top bar's last button, shows the update card.
        val mySpace: SemanticsNode = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { it.boundsInRoot.bottom < 200f }.maxBy { it.boundsInRoot.right }
        compose.onNode(SemanticsMatcher("my space") { it.id == mySpace.id }).performClick()
        waitFor("Version 9.3.0 · Corrections")
        until { AppUpdater.state == AppUpdater.State.READY }
        val installer = context.packageManager.packageInstaller
        val finished = mutableListOf<Pair<Int, Boolean>>()
        installer.registerSessionCallback(object : PackageInstaller.SessionCallback() {
            override fun onCreated(id: Int) {}
            override fun onBadgingChanged(id: Int) {}
            override fun onActiveChanged(id: Int, active: Boolean) {}
            override fun onProgressChanged(id: Int, progress: Float) {}
            override fun onFinished(id: Int, success: Boolean) { finished += id to success }
        }, Handler(Looper.getMainLooper()))
        compose.onNodeWithText("Mettre à jour").performClick()
        // The file is written to a session for this app and committed.
        until { finished.isNotEmpty() }
        assertEquals(context.packageName, installer.getSessionInfo(finished.single().first)?.appPackageName)
        // Robolectric's installer answers first with a bare intent, read as a failure; wait for it to pass.
        until { AppUpdater.state != AppUpdater.State.INSTALLING }
        // The installer's answer comes back through UpdateStatusReceiver.
        context.sendBroadcast(Intent(context, UpdateStatusReceiver::class.java).putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS))
        until { AppUpdater.state == AppUpdater.State.UP_TO_DATE }
    }

    @Test
    fun aMandatoryReleasePastItsDeadlineShowsTheMandatoryScreen() {
        publish(AppUpdater.currentCode(context) + 4_000, "9.4.0", "2020-01-01T00:00:00Z")
        startApp()
        waitFor("Une mise à jour est nécessaire")
        assertEquals(0, compose.onAllNodesWithText("Passer").fetchSemanticsNodes().size)
    }

    private companion object {
        const val ADMIN = "+22670000001"
    }
}
