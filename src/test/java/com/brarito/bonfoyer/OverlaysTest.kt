/*
 * Checks the app's overlays under Robolectric against the server that the StandInServer rule
 * provides. Each test first builds server state through blocking helpers (members, likes, selfies)
 * and the stores and server objects that wrap it. It then renders one composable with the compose
 * rule and drives it by its visible texts. Finally it checks either the state objects handed to
 * the composable or the server itself, polled with waitUntil. Server-backed helpers all run on the
 * rule's scope.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.brarito.bonfoyer.data.ChatMessage
import com.brarito.bonfoyer.data.MorePage
import com.brarito.bonfoyer.data.Profile
import com.brarito.bonfoyer.stubs.ServerStandIn
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's overlays: notifications, the advisor bubble, the guide and the admin panel. */
@RunWith(RobolectricTestRunner::class)
class OverlaysTest {
    /**
     * Renders each test's content and provides waitUntil, which polls a condition for up to the
     * given milliseconds.
     */
    @get:Rule
    val compose = createComposeRule()

    /**
     * Its scope is handed to every ServerSocial and ServerAdmin built here, so their background
     * work runs on it.
     */
    @get:Rule
    val standIn = StandInServer()
    private val context get() = RuntimeEnvironment.getApplication()
    private val scope get() = standIn.scope

    /**
     * Blocks until registration returns, so a test can read currentUserId before it builds stores
     * on that id.
     */
    private fun member(phone: String, name: String, gender: String): ServerAuth =
        runBlocking { registeredMember(context, phone, name, gender) }

    @Test
    fun aLikeOnTheServerShowsInTheNotificationsAndOpensTheLikes() {
        val awa = member("+22670000001", "Awa", "Femme")
        val issa = member("+22670000002", "Issa", "Homme")
        // The first member's store is marked logged in before its ServerSocial sends the like; the
        // empty callback ignores the result.
        val awaStore = NativeStore(context, awa.currentUserId).also { it.loggedIn = true }
        ServerSocial(context, awa, awaStore, scope).setLike(issa.currentUserId!!, true, false) {}
        // The receiving member's store is given its ServerSocial, so the panel reads that member's
        // social data.
        val store = NativeStore(context, issa.currentUserId).also { it.loggedIn = true }
        val social = ServerSocial(context, issa, store, scope)
        store.setServerSocial(social)
        // The like may not be visible at once, so each poll refreshes again and checks the
        // directory, giving up after 15 seconds.
        compose.waitUntil(15_000) {
            social.refresh(true)
            MemberDirectory.likesReceived.isNotEmpty()
        }
        val morePage = mutableStateOf<MorePage?>(null)
        val open = mutableStateOf(true)
        // Most arguments are empty; only the open flag and the morePage state are checked after
        // the click.
        compose.setContent {
            NotificationsPanel(
                store, emptyList(), emptySet(), open, morePage,
                HiddenSocial.likesShown(likedProfilesFor(store.userGender).size), null, null, null,
                mutableStateOf(false), mutableStateOf(emptyList()), mutableStateOf(null), {}, {}, emptySet(),
                mutableStateMapOf<String, List<ChatMessage>>(), mutableStateOf<Profile?>(null),
            )
        }
        // Tapping the new-likes row must route to the likes page and close the panel; both changes
        // land in the states passed above.
        compose.onNodeWithText("Nouveaux J’aime").performClick()
        assertEquals(MorePage.LIKES, morePage.value)
        assertTrue(!open.value)
    }

    @Test
    fun theBubbleOpensTheAdvisor() {
        val store = NativeStore(context)
        compose.setContent {
            var open by mutableStateOf(false)
            // English is provided so the bubble's description and the panel's heading are found by
            // their English texts.
            CompositionLocalProvider(LocalAppLanguage provides LANG_EN) {
                if (open) AdvisorPanel(store) { open = false } else AdvisorBubble { open = true }
            }
        }
        // The bubble swaps itself for the panel through the local open flag; the heading shows the
        // panel is up.
        compose.onNodeWithContentDescription("Bon Foyer assistant").performClick()
        compose.onNodeWithText("Messages and requests").assertExists()
    }

    @Test
    fun theGuideWalksItsStepsAndCloses() {
        var closed = false
        // The close lambda is the only way the test sees the guide end.
        compose.setContent { GuideOverlay { closed = true } }
        compose.onNodeWithText("Commence ici").assertExists()
        // One "Suivant" moves from the first step to the second, checked by its title; "Passer"
        // then closes from the middle of the walk.
        compose.onNodeWithText("Suivant").performClick()
        compose.onNodeWithText("Découvrir").assertExists()
        compose.onNodeWithText("Passer").performClick()
        assertTrue(closed)
    }

    @Test
    fun anAdminApprovesAMembersSelfieOnTheServer() {
        // The number is marked as admin before anyone registers with it, so the account created
        // below carries that role.
        ServerStandIn.makeAdmin("+22670000009")
        val member = member("+22670000003", "Ali", "Homme")
        // The member sends a verification selfie, as the app's media upload does.
        runBlocking {
            // A small 64 by 48 bitmap compressed to JPEG at quality 90 gives real image bytes for
            // the upload.
            val bitmap = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888)
            val jpeg = java.io.ByteArrayOutputStream().also { bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
            // Each upload gets a fresh random id, with the member's profile token as its
            // credential.
            postMedia("kind=selfie&id=${java.util.UUID.randomUUID()}&gesture=2", member.profileToken(), jpeg)
        }
        val adminAuth = member("+22670000009", "Awa", "Femme")
        val store = NativeStore(context, adminAuth.currentUserId)
        val admin = ServerAdmin(context, adminAuth, store, scope)
        compose.setContent { AdminScreen(admin) {} }
        // The queue loads after the screen is shown, so the test waits for the section title
        // before tapping it, and again for the approve button.
        compose.waitUntil(15_000) { compose.onAllNodes(androidx.compose.ui.test.hasText("Selfies à vérifier")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Selfies à vérifier").performClick()
        compose.waitUntil(15_000) { compose.onAllNodes(androidx.compose.ui.test.hasText("Approuver")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Approuver").performClick()
        // Approval is checked on the server: the member's own profile is read until its
        // verification status becomes approved.
        compose.waitUntil(15_000) {
            runBlocking { member.profileRpc("bf_my_profile", JSONObject()) }
                .getJSONObject("verification").getString("status") == "approved"
        }
    }
}
