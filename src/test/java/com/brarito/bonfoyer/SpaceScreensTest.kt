/*
 * Compose UI tests under Robolectric for MoreScreen's pages: My space, likes, matches, visitors,
 * favourites and contacts, hidden profiles and family opinions, plus ProfilePanel's request for a
 * relative's opinion. Members are registered on a fresh ServerStandIn, and each store is wired to
 * its ServerSocial. awaAndIssa lets Issa act on the server first, then loads Awa's lists into
 * MemberDirectory. show renders MoreScreen with callbacks that write into the opened and messages
 * lists. Tests assert on those lists, on the server's own RPC answers and on Robolectric's record
 * of started activities.
 */
package com.brarito.bonfoyer

import android.content.Intent
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList

/** My space and the people pages, shown by MoreScreen for a member signed in on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class SpaceScreensTest {
    @get:Rule
    val compose = createComposeRule()

    private lateinit var server: ServerStandIn
    private val context get() = RuntimeEnvironment.getApplication()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val socials = ArrayList<ServerSocial>()
    /**
     * Thread-safe lists, because the callbacks passed to MoreScreen may add to them from threads
     * other than the test thread.
     */
    private val opened = CopyOnWriteArrayList<Any>()
    private val messages = CopyOnWriteArrayList<String>()

    @Before
    fun startServer() {
        server = ServerStandIn.start(0)
        System.setProperty("bonfoyer.server.url", server.url())
    }

    @After
    fun stopServer() {
        socials.forEach { it.close(true) }
        // Clears the pushLiveAuth global that askingFamilySharesTheServerLinkOnWhatsApp sets, so
        // it does not leak into later tests.
        pushLiveAuth = null
        scope.cancel()
        System.clearProperty("bonfoyer.server.url")
        server.stop()
    }

    private fun member(phone: String, name: String, gender: String): ServerSocial = runBlocking {
        val auth = registeredMember(context, phone, name, gender)
        val store = NativeStore(context, auth.currentUserId).also { it.loggedIn = true }
        // setServerSocial lets the screens, which see only the store, reach the server; socials
        // lets teardown close the object.
        ServerSocial(context, auth, store, scope).also { store.setServerSocial(it); socials += it }
    }

    private val ServerSocial.id get() = store.serverUserId!!

    /** Awa is signed in; Issa acts on the stand-in, then Awa's lists are loaded. */
    private fun awaAndIssa(issaActs: suspend (awa: ServerSocial, issa: ServerSocial) -> Unit = { _, _ -> }): Pair<ServerSocial, ServerSocial> {
        val issa = member("+22670100002", "Issa", "Homme")
        val awa = member("+22670100001", "Awa", "Femme")
        runBlocking { issaActs(awa, issa) }
        awa.refresh(initial = true, userInitiated = true)
        // Waits until the refresh has put Issa into MemberDirectory, which the pages read.
        compose.waitUntil(15_000) { MemberDirectory.all.any { it.id == issa.id } }
        return awa to issa
    }

    private suspend fun ServerSocial.like(other: ServerSocial) =
        auth.socialRpc("bf_set_like", JSONObject().put("p_target", other.id).put("p_liked", true))

    /**
     * Held as Compose state, so setting page.value after setContent redraws MoreScreen on the new
     * page without calling show again.
     */
    private val page = mutableStateOf(MorePage.SPACE)

    private fun show(store: NativeStore, shown: MorePage, matches: List<MatchEntry> = emptyList()) {
        page.value = shown
        // The callbacks record what the screen asked for: a profile's id, a page, "section:" plus
        // a section name, "chat:" or "match:" plus an id, and any message shown to the user.
        compose.setContent { MoreScreen(
            page.value, store, { opened += it.id }, {}, { messages += it }, {}, { opened += it }, { opened += "section:$it" }, {}, {}, {}, null, {}, 0, {},
            { opened += "chat:" + it.id }, {}, matches, { opened += "match:" + it.id }, {},
        ) }
    }

    private fun waitForText(text: String) = compose.waitUntil(15_000) {
        // Matches substrings because names appear inside longer texts, such as a name next to an
        // age.
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun mySpaceShowsItsEntries() {
        val awa = member("+22670100011", "Awa", "Femme")
        show(awa.store, MorePage.SPACE)
        for (entry in listOf("Qui t’aime", "Visites", "Contacts", "Profils masqués", "Avis des proches", "Mon abonnement", "Paiements", "Paramètres du compte")) {
            compose.onNodeWithText(entry).assertExists()
        }
        compose.onNodeWithText("Favoris").performClick()
        // Opening Favourites only asks the host for the FAVORITES page; MoreScreen does not switch
        // pages by itself.
        assertEquals(listOf<Any>(MorePage.FAVORITES), opened.toList())
        // Logging out asks for confirmation first; the entry sits low on the page, so it is
        // scrolled into view before the click.
        compose.onNodeWithText("Se déconnecter").performScrollTo().performClick()
        compose.onNodeWithText("Se déconnecter ?").assertExists()
    }

    @Test
    fun theProfileCardSendsAMemberWithoutPhotoToThePhotosSection() {
        val awa = member("+22670100012", "Awa", "Femme")
        show(awa.store, MorePage.SPACE)
        compose.onNodeWithText("Profil complété").assertExists()
        compose.onNodeWithText("Ajoute ta photo pour être plus visible").performClick()
        assertEquals(listOf<Any>("section:photos"), opened.toList())
    }

    @Test
    fun mySpaceOpensTheSafetyPage() {
        val awa = member("+22670100013", "Awa", "Femme")
        show(awa.store, MorePage.SPACE)
        compose.onNodeWithText("Sécurité et aide").performScrollTo().performClick()
        assertEquals(listOf<Any>(MorePage.SAFETY), opened.toList())
    }

    @Test
    fun anIdeaSentFromMySpaceReachesTheStandIn() {
        // Awa's number is made an admin before she registers, so that adminRpc can later read the
        // feedback list.
        ServerStandIn.makeAdmin("+22670100014")
        val awa = member("+22670100014", "Awa", "Femme")
        awa.store.setServerProfile(ServerProfile(context, awa.auth, awa.store, scope))
        show(awa.store, MorePage.SPACE)
        compose.onNodeWithText("Signaler un problème ou une idée").performScrollTo().performClick()
        compose.onNodeWithText("Une idée").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("Un rappel avant la fin de l’abonnement")
        compose.onNodeWithText("Envoyer").performClick()
        // The dialog's title disappearing marks the feedback as sent and the dialog as closed.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Aide-nous à améliorer Bon Foyer").fetchSemanticsNodes().isEmpty() }
        val sent = JSONObject(runBlocking { awa.auth.adminRpc("bf_admin_feedback", JSONObject()) }).getJSONArray("items").getJSONObject(0)
        assertEquals("idea", sent.getString("kind"))
        assertEquals("Un rappel avant la fin de l’abonnement", sent.getString("message"))
    }

    @Test
    fun sharingBonFoyerFromMySpaceSendsTheInviteToWhatsApp() {
        val awa = member("+22670100015", "Awa", "Femme")
        show(awa.store, MorePage.SPACE)
        compose.onNodeWithText("Faire connaître Bon Foyer").performScrollTo().performClick()
        // Robolectric records the started share intent; the check is that it targets the WhatsApp
        // package.
        val shared = shadowOf(context).nextStartedActivity
        assertEquals("com.whatsapp", shared.`package`)
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Je te recommande Bon Foyer"))
    }

    @Test
    fun withNoAppToShareMySpaceSaysSo() {
        val awa = member("+22670100017", "Awa", "Femme")
        // With checkActivities on, Robolectric refuses to start an activity that nothing can
        // handle, so the share fails and the screen must report it.
        shadowOf(context).checkActivities(true)
        show(awa.store, MorePage.SPACE)
        compose.onNodeWithText("Faire connaître Bon Foyer").performScrollTo().performClick()
        assertEquals(listOf(errorMessage("Aucune application de partage trouvée")), messages.toList())
    }

    @Test
    fun theProfileCardOpensMyProfile() {
        val awa = member("+22670100016", "Awa", "Femme")
        show(awa.store, MorePage.SPACE)
        compose.onNodeWithText("Mon profil").performClick()
        assertEquals(listOf<Any>(MorePage.PROFILE), opened.toList())
    }

    @Test
    fun likesAreBlurredWithOneRevealADayForAFreeMemberAndListedForPremium() {
        val (awa, issa) = awaAndIssa { awa, issa ->
            issa.like(awa)
            member("+22670100003", "Moussa", "Homme").like(awa)
        }
        // Both likes must be in MemberDirectory before the page is drawn, or today's reveal could
        // be chosen from one like only.
        compose.waitUntil(15_000) { MemberDirectory.likesReceived.size == 2 }
        show(awa.store, MorePage.LIKES)
        // Moussa, the latest like, is today's reveal; Issa stays blurred.
        waitForText("S’intéresse à toi")
        compose.onNodeWithText("Moussa", substring = true).assertExists()
        compose.onNodeWithText("Voir qui c’est").assertExists()
        compose.onNodeWithText("Issa", substring = true).assertDoesNotExist()
        // Setting premiumUntil to one day ahead (86,400,000 ms) makes Awa premium, and the page
        // then lists every liker, Issa included.
        awa.store.premiumUntil = System.currentTimeMillis() + 86_400_000L
        waitForText("Issa")
        compose.onNodeWithText("Issa", substring = true).performClick()
        assertEquals(listOf<Any>(issa.id), opened.toList())
    }

    @Test
    fun theDailyRevealSkipsALikerWhoIsAMatch() {
        val (awa, issa) = awaAndIssa { awa, issa ->
            member("+22670100003", "Moussa", "Homme").like(awa)
            member("+22670100004", "Ali", "Homme").like(awa)
            issa.like(awa)
            awa.like(issa)
        }
        // Three likes are received and Issa is also a match, so the reveal must come from Moussa
        // or Ali.
        compose.waitUntil(15_000) { MemberDirectory.likesReceived.size == 3 && issa.id in MemberDirectory.matchIds }
        show(awa.store, MorePage.LIKES)
        // Issa, the latest like, is a match and off the page: Moussa or Ali is revealed.
        waitForText("S’intéresse à toi")
        compose.waitUntil(15_000) {
            listOf("Moussa", "Ali").any { compose.onAllNodesWithText(it, substring = true).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun matchesListAMutualLikeAndGreetOpensIt() {
        val (awa, issa) = awaAndIssa { awa, issa -> issa.like(awa); awa.like(issa) }
        compose.waitUntil(15_000) { issa.id in MemberDirectory.matchIds }
        val profile = MemberDirectory.all.first { it.id == issa.id }
        show(awa.store, MorePage.MATCHES, listOf(MatchEntry(profile, 0, true, false, false, "", "", null, emptyList())))
        // The quick-reply button of the entry reports the match through the "match:" callback.
        compose.onNodeWithText("R. rapide").performClick()
        assertEquals(listOf<Any>("match:" + issa.id), opened.toList())
    }

    @Test
    fun visitorsAreListedAndClearAllReachesTheStandIn() {
        // Issa's visit is recorded on the server before Awa's lists are loaded.
        val (awa, issa) = awaAndIssa { awa, issa -> issa.auth.socialRpc("bf_visit", JSONObject().put("p_target", awa.id)) }
        compose.waitUntil(15_000) { MemberDirectory.visits.isNotEmpty() }
        // The visitors list is shown here with Awa made premium first.
        awa.store.premiumUntil = System.currentTimeMillis() + 86_400_000L
        show(awa.store, MorePage.VISITORS)
        waitForText("Issa")
        compose.onNodeWithText("Effacer tout").performClick()
        // "Effacer tout" opens a confirmation, and "Effacer" confirms the clear.
        compose.onNodeWithText("Effacer").performClick()
        // The clear is checked on the server: Awa's visits list must come back empty.
        compose.waitUntil(15_000) { runBlocking { awa.listAll("visits").getJSONArray("items").length() == 0 } }
        waitForText("Aucune visite")
    }

    @Test
    fun favouritesAndContactsListTheMember() {
        val (awa, issa) = awaAndIssa()
        awa.store.toggleFavorite(issa.id)
        // Favourites and contacts are set through the store alone. The wait below checks that the
        // favourite also reached the server.
        awa.store.contacts = setOf(issa.id)
        show(awa.store, MorePage.FAVORITES)
        waitForText("Issa")
        compose.waitUntil(15_000) { runBlocking { awa.listAll("favorites").getJSONArray("items").length() == 1 } }
        // Switching the page state shows Contacts within the same content.
        page.value = MorePage.CONTACTS
        compose.onNodeWithText("Issa", substring = true).performClick()
        assertEquals(listOf<Any>(issa.id), opened.toList())
    }

    @Test
    fun unhideRestoresTheProfileOnTheStandIn() {
        val (awa, issa) = awaAndIssa()
        awa.store.hideProfile(issa.id)
        // The hide must reach the server: Discover, which has only Issa to offer, comes back
        // empty.
        compose.waitUntil(15_000) { runBlocking { awa.fetchDiscover(DiscoverFilters(), null).first.isEmpty() } }
        show(awa.store, MorePage.HIDDEN_PROFILES)
        compose.onNodeWithText("Réafficher").performClick()
        compose.waitUntil(15_000) { runBlocking { awa.fetchDiscover(DiscoverFilters(), null).first.size == 1 } }
        compose.onNodeWithText("Aucun profil masqué").assertExists()
    }

    @Test
    fun aProfileHiddenForGoodMovesToThePermanentList() {
        val (awa, issa) = awaAndIssa()
        awa.store.hideProfile(issa.id)
        show(awa.store, MorePage.HIDDEN_PROFILES)
        compose.onNodeWithText("Masqué temporairement").assertExists()
        compose.onNodeWithText("Définitif").performClick()
        compose.onNodeWithText("Ne sera plus proposé").assertExists()
        compose.onNodeWithText("Masqué temporairement").assertDoesNotExist()
        // Moving a hidden profile to the permanent list puts its id in neverSuggestProfiles.
        assertEquals(setOf(issa.id), awa.store.neverSuggestProfiles)
    }

    @Test
    fun familyOpinionsShowTheAnswerLeftThroughTheLink() {
        val (awa, _) = awaAndIssa { awa, issa ->
            val url = JSONObject(awa.auth.socialRpc("bf_create_family_request", JSONObject().put("p_profile", issa.id))).getString("url")
            val answer = JSONObject().put("token", url.substringAfterLast('/')).put("answer", "favorable").put("comment", "Il a l’air sérieux")
            (URL(server.url() + "/family/answer").openConnection() as HttpURLConnection).run {
                // Posts the relative's answer as JSON to the server's /family/answer endpoint,
                // with the apikey header set to "anon".
                requestMethod = "POST"; doOutput = true; setRequestProperty("Content-Type", "application/json"); setRequestProperty("apikey", "anon")
                outputStream.use { it.write(answer.toString().toByteArray()) }
                assertEquals(200, responseCode)
            }
        }
        show(awa.store, MorePage.FAMILY_OPINIONS)
        waitForText("Avis du proche : pour")
        compose.onNodeWithText("« Il a l’air sérieux »").assertExists()
    }

    @Test
    fun askingFamilySharesTheServerLinkOnWhatsApp() {
        val (awa, issa) = awaAndIssa()
        // Gives the share flow Awa's auth; stopServer clears it again.
        pushLiveAuth = awa.auth
        val profile = MemberDirectory.all.first { it.id == issa.id }
        compose.setContent {
            ProfilePanel(
                profile, awa.store, emptySet(), emptySet(), emptyList(), {}, {},
                remember { mutableStateOf(null) }, remember { mutableStateOf(null) }, remember { mutableStateOf(null) },
                remember { mutableStateOf(emptyList<MorePage>()) }, remember { mutableStateOf(null) },
                remember { mutableStateOf(null) }, {}, remember { mutableStateOf(null) }, {},
                rememberMatchContext(awa.store), remember { mutableStateOf(profile.id) }, remember { mutableStateOf<Profile?>(profile) },
            )
        }
        compose.onNodeWithContentDescription("Plus d’options").performClick()
        compose.onNodeWithText("Demander l’avis des proches").performClick()
        compose.onNodeWithText("Partager").performClick()
        var shared: Intent? = null
        // The share is started after the server's answer comes back, so the main looper is idled
        // on each check until an activity has been started.
        compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); shadowOf(context).nextStartedActivity?.also { shared = it } != null }
        assertEquals("com.whatsapp", shared!!.`package`)
        // The shared text carries the server's family-opinion link.
        assertEquals(true, shared!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://bonfoyer.app/avis/"))
        // Recorded right after the share, on the thread the server's answer came back on.
        compose.waitUntil(5_000) { awa.store.familyRequests == setOf(issa.id) }
    }
}
