/*
 * Tests My profile in the More pages at a phone-sized screen, against a ServerStandIn started for
 * each test with one member registered. signedInStore() builds a logged-in store and loads its
 * server profile, as at app start. show() renders MoreScreen on a page, optionally opening one
 * section. Edits are driven through the UI and checked on the server with bf_my_profile, then read
 * back through a new store.
 */
package com.brarito.bonfoyer

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.brarito.bonfoyer.data.MorePage
import com.brarito.bonfoyer.stubs.ServerStandIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** My profile page of the More pages, for a member signed in on the stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class ProfileEditTest {
    /**
     * Renders MoreScreen and polls the server with waitUntil.
     */
    @get:Rule
    val compose = createComposeRule()

    /**
     * The server and the member's auth are set in startServer, before each test.
     */
    private lateinit var server: ServerStandIn
    private lateinit var auth: ServerAuth
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * SupervisorJob keeps one failing job from cancelling the others; cancelled after each test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Before
    fun startServer() {
        server = ServerStandIn.start(0)
        System.setProperty("bonfoyer.server.url", server.url())
        // The member is registered only after the URL property is set.
        auth = runBlocking { registeredMember(context, "+22670123456") }
    }

    @After
    fun stopServer() {
        scope.cancel()
        System.clearProperty("bonfoyer.server.url")
        server.stop()
    }

    /** A store of the member with its server profile loaded, as after a start of the app. */
    private fun signedInStore(): NativeStore {
        // Each call makes a new store and refresh, so a second call acts as a new session reading
        // the server.
        val store = NativeStore(context, auth.currentUserId).also { it.loggedIn = true }
        val profile = ServerProfile(context, auth, store, scope)
        store.setServerProfile(profile)
        runBlocking { profile.refresh(awaitPhotos = true) }
        return store
    }

    private fun show(store: NativeStore, page: MorePage, startSection: String? = null) {
        compose.setContent {
            // Kept across recompositions; the screen's callback clears it, so the section opens
            // only once.
            val start = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(startSection) }
            MoreScreen(
                page, store, {}, {}, {}, {}, {}, {}, {}, {}, {}, start.value, { start.value = null }, 0, {}, {}, {},
                emptyList(), {}, {},
            )
        }
    }

    /**
     * Matches the whole text and gives up after 15 seconds.
     */
    private fun waitFor(text: String) = compose.waitUntil(15_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    /**
     * Reads the "profile" part of the member's server profile.
     */
    private fun myProfile(): JSONObject = runBlocking { auth.profileRpc("bf_my_profile", JSONObject()) }.getJSONObject("profile")

    @Test
    fun identityIsSavedAndComesBackFromTheServer() {
        show(signedInStore(), MorePage.PROFILE, "identity")
        waitFor("Informations")
        // The profession field opens the picker.
        compose.onAllNodesWithText("Profession")[1].performScrollTo().performClick()
        waitFor("Comptable")
        compose.onNodeWithText("Comptable").performClick()
        // The last text field is the bio.
        compose.onAllNodes(hasSetTextAction()).onLast().performScrollTo().performTextInput("Patiente et croyante.")
        compose.onNodeWithText("Continuer").performScrollTo().performClick()
        // Waits for the bio to be saved, then checks the profession saved with it.
        compose.waitUntil(15_000) { myProfile().optString("bio") == "Patiente et croyante." }
        assertEquals("Comptable", myProfile().getString("profession"))
        // A new session reads it back from the stand-in.
        val again = signedInStore()
        assertEquals("Patiente et croyante.", again.userBio)
        assertEquals("Comptable", again.userProfession)
    }

    @Test
    fun preferencesAreSavedToTheServer() {
        show(signedInStore(), MorePage.PROFILE, "preferences")
        waitFor("Âge recherché")
        // The "Diaspora" choice is stored on the server as DIASPORA and read back as "Diaspora".
        compose.onNodeWithText("Diaspora").performClick()
        // The last text field holds what the member is looking for.
        compose.onAllNodes(hasSetTextAction()).onLast().performScrollTo().performTextInput("Un homme pieux.")
        compose.onNodeWithText("Continuer").performScrollTo().performClick()
        compose.waitUntil(15_000) { myProfile().optString("location_filter") == "DIASPORA" }
        assertEquals("Un homme pieux.", myProfile().getString("looking_for"))
        assertEquals("Diaspora", signedInStore().preferredLocation)
    }

    @Test
    fun leavingWithUnsavedChangesAsksFirst() {
        show(signedInStore(), MorePage.PROFILE, "identity")
        waitFor("Informations")
        // Changes the first field, then leaves: the warning must show, and "Quitter" discards the
        // change.
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("Awaa")
        compose.onNodeWithContentDescription("Retour").performClick()
        waitFor("Tes modifications ne seront pas enregistrées.")
        compose.onNodeWithText("Quitter").performClick()
        waitFor("Aperçu de mon profil")
        // The server's first name is still the one registered.
        assertEquals("Awa", runBlocking { auth.profileRpc("bf_my_profile", JSONObject()) }.getJSONObject("account").getString("first_name"))
    }

    @Test
    fun previewShowsMyPublicProfileAndLeadsBackToTheEditor() {
        // With no start section the profile page opens on its overview, where the preview entry
        // is.
        show(signedInStore(), MorePage.PROFILE)
        waitFor("Aperçu de mon profil")
        compose.onNodeWithText("Aperçu de mon profil").performScrollTo().performClick()
        waitFor("Modifier mon profil")
        compose.onNodeWithText("Modifier mon profil").performClick()
        waitFor("Informations")
    }

    @Test
    fun hideMyProfileThenShowItAgain() {
        show(signedInStore(), MorePage.SPACE)
        // Hiding for 24 hours clears profile_visible on the server and turns the button into
        // "Afficher mon profil".
        compose.onNodeWithText("Masquer mon profil").performScrollTo().performClick()
        waitFor("24 heures")
        compose.onNodeWithText("24 heures").performClick()
        compose.waitUntil(15_000) { !myProfile().getBoolean("profile_visible") }
        waitFor("Afficher mon profil")
        compose.onNodeWithText("Afficher mon profil").performScrollTo().performClick()
        // Showing the profile again sets the flag back, and the button returns to "Masquer mon
        // profil".
        compose.waitUntil(15_000) { myProfile().getBoolean("profile_visible") }
        waitFor("Masquer mon profil")
    }

}
