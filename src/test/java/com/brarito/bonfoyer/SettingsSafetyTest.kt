/*
 * Compose UI tests under Robolectric for the settings, safety and account-settings screens. The
 * first two tests use only a local NativeStore: one checks that the theme and language survive a
 * new store instance, the other that the safety rows and the privacy panel appear. The last two go
 * through withServer, which starts a ServerStandIn, points the bonfoyer.server.url property at it
 * and gives the test an IO scope. In those tests a registered member sends a report or saves an
 * edited last name, and the result is checked on the server as well as on screen.
 */
package com.brarito.bonfoyer

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.brarito.bonfoyer.data.AppData
import com.brarito.bonfoyer.data.ThemeMode
import com.brarito.bonfoyer.stubs.ServerStandIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingsSafetyTest {
    @get:Rule
    val compose = createComposeRule()
    private val context get() = RuntimeEnvironment.getApplication()

    /** Runs [test] with the stand-in server up and a scope for the member's server objects. */
    private fun withServer(test: (ServerStandIn, CoroutineScope) -> Unit) {
        val server = ServerStandIn.start(0)
        System.setProperty("bonfoyer.server.url", server.url())
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        // The finally block runs even when an assertion fails, so the scope, the URL property and
        // the server never carry over into the next test.
        try { test(server, scope) } finally { scope.cancel(); System.clearProperty("bonfoyer.server.url"); server.stop() }
    }

    @Test
    fun settingsStoreTheThemeAndTheLanguage() {
        val store = NativeStore(context, "u1")
        compose.setContent { SettingsScreen(store, onOpenGuide = {}) }
        compose.onNodeWithText("Sombre").performClick()
        compose.onNodeWithText("Langue").performClick()
        compose.onNodeWithText(LANG_EN).performClick()
        compose.waitForIdle()
        // After a restart the account's store reads the theme back, and the gate hands it the
        // language the app starts with.
        assertEquals(ThemeMode.DARK, NativeStore(context, "u1").themeMode)
        assertEquals(LANG_EN, NativeStore(context).language)
    }

    @Test
    fun safetyShowsItsRowsAndThePrivacyPanel() {
        val store = NativeStore(context)
        compose.setContent { SafetyScreen(store) }
        compose.onNodeWithText("Signaler un comportement").assertExists()
        compose.onNodeWithText("Personnes bloquées").assertExists()
        compose.onNodeWithText("Confidentialité").performClick()
        compose.onNodeWithText("Statut en ligne visible").assertExists()
    }

    @Test
    fun safetyReportsAPersonToTheServer() = withServer { server, scope ->
        val issa = runBlocking { registeredMember(context, "+22670000021", "Issa", "Homme") }
        val awa = runBlocking { registeredMember(context, "+22670000022", "Awa", "Femme") }
        val store = NativeStore(context, awa.currentUserId).apply { loggedIn = true }
        // Linking the social to the store with setServerSocial lets SafetyScreen reach the server
        // through the store.
        val social = ServerSocial(context, awa, store, scope).also { store.setServerSocial(it) }
        social.refresh(initial = true)
        // Waits until AppData holds Issa's profile, so that "Issa" can be picked in the report
        // flow.
        compose.waitUntil(30_000) { AppData.profiles.any { it.id == issa.currentUserId } }
        compose.setContent { SafetyScreen(store) }
        compose.onNodeWithText("Signaler un comportement").performClick()
        compose.onNodeWithText("Issa").performClick()
        compose.onNodeWithText("Faux profil").performClick()
        compose.onNodeWithText("Envoyer le signalement").performClick()
        // The server records reports, and the test waits until one targets Issa's id.
        compose.waitUntil(10_000) { server.reports().any { it.optString("target") == issa.currentUserId } }
        social.close(true)
    }

    @Test
    fun theEditedLastNameComesBackFromTheServer() = withServer { _, scope ->
        val awa = runBlocking { registeredMember(context, "+22670000023", "Awa", "Femme") }
        val store = NativeStore(context, awa.currentUserId).apply { loggedIn = true }
        // The profile is refreshed before it is attached, so the screen starts from the server's
        // copy of Awa's profile.
        store.setServerProfile(ServerProfile(context, awa, store, scope).also { runBlocking { it.refresh() } })
        compose.setContent { AccountSettingsScreen(store) {} }
        compose.onNodeWithText("Nom").performClick()
        // The name is typed in lower case, while the checks below expect "Ouédraogo" with a
        // capital letter, both in the store and in the server's profile.
        compose.onNode(hasSetTextAction()).performTextInput("ouédraogo")
        compose.onNodeWithText("Enregistrer").performClick()
        // The server keeps it, and its answer is what the screen shows.
        compose.waitUntil(10_000) { store.lastName == "Ouédraogo" }
        compose.onNodeWithText("Ouédraogo").assertExists()
        val profile = runBlocking { awa.profileRpc("bf_my_profile", JSONObject()) }
        assertEquals("Ouédraogo", profile.getJSONObject("profile").getString("last_name"))
    }
}
