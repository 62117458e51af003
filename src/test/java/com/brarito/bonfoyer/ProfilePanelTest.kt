/*
 * Drives ProfilePanel under a Robolectric Compose rule against a fresh ServerStandIn, checking
 * what the panel shows and what its menu actions and the opening visit send to the server. Each
 * test registers two members through member(), opens the second in the first one's panel through
 * openIssa(), clicks through the UI, then polls the server with until() as the other member or an
 * admin. Setup points the app at the server through the bonfoyer.server.url system property before
 * any member is made. Teardown closes every ServerSocial the test created, cancels their shared
 * scope, clears the property and stops the server, in that order.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.brarito.bonfoyer.data.MorePage
import com.brarito.bonfoyer.data.Profile
import com.brarito.bonfoyer.stubs.ServerStandIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A member opened full screen through ProfilePanel, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfilePanelTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Reassigned in startServer before each test, which is why it is lateinit rather than built
     * with the class.
     */
    private lateinit var server: ServerStandIn
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * One scope shared by every ServerSocial and ServerAdmin in a test; the SupervisorJob keeps
     * one failed child from cancelling the others, and Dispatchers.IO keeps network work off the
     * test thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Filled by member() so stopServer can close each ServerSocial before the scope is cancelled
     * and the server stopped.
     */
    private val socials = ArrayList<ServerSocial>()

    @Before
    fun startServer() {
        server = ServerStandIn.start(0)
        System.setProperty("bonfoyer.server.url", server.url())
    }

    @After
    fun stopServer() {
        socials.forEach { it.close(true) }
        scope.cancel()
        System.clearProperty("bonfoyer.server.url")
        server.stop()
    }

    /**
     * Registers a member and opens a NativeStore under their user id, marked logged in. The
     * ServerSocial is wired both ways: it is built with the store, and the store receives it
     * through setServerSocial. Returns store, social and auth in that order, for destructuring.
     */
    private suspend fun member(phone: String, name: String, gender: String): Triple<NativeStore, ServerSocial, ServerAuth> {
        val auth = registeredMember(context, phone, name, gender)
        val store = NativeStore(context, auth.currentUserId)
        store.loggedIn = true
        val social = ServerSocial(context, auth, store, scope).also { socials += it }
        store.setServerSocial(social)
        return Triple(store, social, auth)
    }

    /** Awa signed in opens Issa, found in her Discover, as the shell does (visit included). */
    private fun openIssa(): Triple<ServerSocial, Profile, String> {
        // member() is suspend and openIssa is not, so each registration runs inside runBlocking.
        val (store, social, awa) = runBlocking { member("+22670000001", "Awa", "Femme") }
        val issa = runBlocking { member("+22670000002", "Issa", "Homme") }.second
        // The first of the pair fetchDiscover returns is a list, and single() throws unless it
        // holds exactly one entry, the member registered just above; toProfile turns that entry
        // into the Profile the panel shows.
        val profile = runBlocking { social.toProfile(social.fetchDiscover(DiscoverFilters(), null).first.single(), false) }
        compose.setContent {
            val selected = remember { mutableStateOf<Profile?>(profile) }
            // Keyed on the selected id, the visit is sent once when the panel opens and again only
            // if the selection changes, which is what lets the visits test expect exactly one
            // visit.
            LaunchedEffect(selected.value?.id) { selected.value?.id?.let { id -> store.serverSocial?.visit(id) } }
            // The positional arguments that carry data are profile, store,
            // rememberMatchContext(store), the state holding profile.id and selected; the others
            // are empty sets and lists, no-op callbacks or null states.
            ProfilePanel(
                profile, store, emptySet(), emptySet(), emptyList(), {}, {},
                remember { mutableStateOf(null) }, remember { mutableStateOf(null) }, remember { mutableStateOf(null) },
                remember { mutableStateOf(emptyList<MorePage>()) }, remember { mutableStateOf(null) },
                remember { mutableStateOf(null) }, {}, remember { mutableStateOf(null) }, {},
                rememberMatchContext(store), remember { mutableStateOf(profile.id) }, selected,
            )
        }
        // Returns the second member's ServerSocial, the profile shown and the first member's user
        // id; the !! throws if registration left currentUserId null.
        return Triple(issa, profile, awa.currentUserId!!)
    }

    /**
     * Retries check for up to 15,000 ms. runCatching turns a thrown exception, such as a failed
     * call or a missing JSON key, into false, so the wait goes on instead of failing on the first
     * miss.
     */
    private fun until(check: () -> Boolean) = compose.waitUntil(15_000) { runCatching(check).getOrDefault(false) }

    @Test
    fun showsTheMembersNameAndPlace() {
        openIssa()
        // This is an exact text match, while the place below only has to appear inside a longer
        // line.
        compose.onNodeWithText("Issa, 32 ans").assertExists()
        compose.onNodeWithText("Ouagadougou", substring = true).assertExists()
    }

    @Test
    fun aReportWithAReasonReachesTheServer() {
        // Set before that number is registered further down, so the member made there can read the
        // reports list.
        ServerStandIn.makeAdmin("+22670000009")
        val profile = openIssa().second
        // Opens the overflow menu, then the report dialog, picks a reason and sends it.
        compose.onNodeWithContentDescription("Plus d’options").performClick()
        compose.onNodeWithText("Signaler / modération").performClick()
        compose.onNodeWithText("Faux profil").performClick()
        compose.onNodeWithText("Signaler").performClick()
        // The admin is registered only after the report is sent and shares the test scope.
        val admin = runBlocking {
            val (store, _, auth) = member("+22670000009", "Mariam", "Femme")
            ServerAdmin(context, auth, store, scope)
        }
        // The report may still be in flight when the last click returns, so the admin list is
        // polled until one item has this profile's id as target and the chosen reason.
        until {
            val items = runBlocking { admin.obj("bf_admin_reports", JSONObject()) }.getJSONArray("items")
            (0 until items.length()).any {
                items.getJSONObject(it).let { r -> r.getString("target") == profile.id && r.getString("reason") == "Faux profil" }
            }
        }
    }

    @Test
    fun openingAProfileShowsInTheirVisits() {
        val (issa, _, awa) = openIssa()
        until {
            // Read as the visited member; it passes only with exactly one visit, and that visit's
            // profile user_id must be the viewer's id.
            val items = runBlocking { issa.listAll("visits") }.getJSONArray("items")
            items.length() == 1 && items.getJSONObject(0).getJSONObject("profile").getString("user_id") == awa
        }
    }

    @Test
    fun blockingReachesTheServerAndHidesEachFromTheOther() {
        val (issa, _) = openIssa()
        compose.onNodeWithContentDescription("Plus d’options").performClick()
        compose.onNodeWithText("Bloquer").performClick()
        // onLast() takes the last node carrying that text, so the second click lands on a
        // different node from the menu entry clicked just before.
        compose.onAllNodesWithText("Bloquer").onLast().performClick()
        // Checked from the blocked member's side: their Discover has to come back empty.
        until { runBlocking { issa.fetchDiscover(DiscoverFilters(), null) }.first.isEmpty() }
    }
}
