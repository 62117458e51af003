package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import com.brarito.bonfoyer.stubs.ServerStandIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** DiscoverScreen signed in on the server stand-in with three other members. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1100dp-h1800dp")
class DiscoverScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private lateinit var server: ServerStandIn
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Scope for the ServerSocial; SupervisorJob keeps one failure from cancelling the rest, and
     * stop cancels it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private lateinit var social: ServerSocial
    private lateinit var store: NativeStore
    /**
     * Compose state, so setting filterRequest or searchOpen from a test recomposes DiscoverScreen;
     * filterCount is a plain field written by onFilterCountChange.
     */
    private var filterRequest by mutableIntStateOf(0)
    private var searchOpen by mutableStateOf(false)
    private var filterCount = 0

    private fun account(phone: String, name: String, city: String, gender: String, birth: String): ServerAuth = runBlocking {
        ServerAuth(context).apply {
            sendCode(phone, "sms", creating = true)
            verify(ServerStandIn.lastCode(pendingIdentifier))
            complete(RegistrationDraft(name, verifiedIdentifier, city, gender, birth, "BF", "BF"))
        }
    }

    @Before
    fun start() {
        server = ServerStandIn.start(0)
        System.setProperty("bonfoyer.server.url", server.url())
        // Empties suggestions from an earlier test, so only this test's refresh can reach the
        // count of three.
        MemberDirectory.clear()
        account("+22671000001", "Issa", "Ouagadougou", "Homme", "1994-06-01")
        account("+22671000002", "Moussa", "Ouagadougou", "Homme", "1960-03-01")
        account("+22671000003", "Karim", "Bobo-Dioulasso", "Homme", "1990-01-15")
        val me = account("+22671000004", "Awa", "Ouagadougou", "Femme", "1995-04-12")
        store = NativeStore(context, me.currentUserId).apply { loggedIn = true }
        social = ServerSocial(context, me, store, scope)
        store.setServerSocial(social)
        social.refresh(initial = true)
        // Under load the first pass can come back empty; a second pass is what a pull to refresh does.
        compose.waitUntil(40_000) {
            // A new refresh starts only when fewer than three suggestions are in and none is
            // loading, so passes do not pile up.
            if (MemberDirectory.suggestions.size < 3 && !social.loading) social.refresh(userInitiated = true)
            MemberDirectory.suggestions.size == 3
        }
        compose.setContent {
            // The card list is the suggestions minus store.hiddenProfiles, so a hide in the store
            // is what removes a card here.
            DiscoverScreen(
                profiles = MemberDirectory.suggestions.filterNot { it.id in store.hiddenProfiles },
                savedIds = store.favorites, likedIds = store.likedProfiles, contactableProfileIds = emptySet(),
                onLike = { store.toggleLike(it.id) }, listState = rememberLazyGridState(),
                chrome = remember { DiscoverChromeState() }, startOnEnsemble = false,
                searchOpen = searchOpen, onSearchOpenChange = { searchOpen = it }, onRefresh = {},
                onProfileSelect = {}, onToggleFavorite = { store.toggleFavorite(it.id) },
                userGender = store.userGender, userCity = store.userCity, communityCountry = store.communityCountry,
                isPremium = false, gateOpen = false, onGoPremium = {},
                onHideProfile = { store.hideProfile(it.id) }, onUnhideProfile = { store.unhideProfile(it.id) },
                onHideForever = { store.hideProfile(it.id, true) }, onBlockProfile = {},
                matchContext = rememberMatchContext(store), onSendMessage = {}, requestsRemaining = null,
                filterRequest = filterRequest, onFilterCountChange = { filterCount = it },
                onBoost = {}, showBoostHint = false, store = store,
                newMembersMode = false, onExitNewMembers = {}, onFiltersOpenChange = {},
            )
        }
        shown("Issa, 32"); shown("Moussa, 66"); shown("Karim, 36")
    }

    @After
    fun stop() {
        social.close(true)
        scope.cancel()
        System.clearProperty("bonfoyer.server.url")
        server.stop()
    }

    /**
     * With yes = false, waits until no node shows the text.
     */
    private fun shown(text: String, yes: Boolean = true) =
        compose.waitUntil(30_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() == yes }

    /**
     * Takes the first suggestion whose name starts with the prefix; throws if there is none.
     */
    private fun idOf(name: String) = MemberDirectory.suggestions.first { it.name.startsWith(name) }.id

    /**
     * Typing bobo keeps Karim, whose city is Bobo-Dioulasso, and drops Issa and Moussa, who live
     * in Ouagadougou.
     */
    @Test
    fun browseListsMembersAndSearchFindsOneByCity() {
        searchOpen = true
        compose.onNode(hasSetTextAction()).performTextInput("bobo")
        shown("Issa, 32", false)
        shown("Karim, 36")
        assertEquals(0, compose.onAllNodes(hasText("Moussa, 66")).fetchSemanticsNodes().size)
    }

    /**
     * filterRequest = 1 opens the filters; with the upper age at 40 two profiles remain, Moussa's
     * card goes and one active filter is reported.
     */
    @Test
    fun ageFilterNarrowsTheList() {
        filterRequest = 1
        // The end thumb of the age slider down to 40.
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))[1]
            .performSemanticsAction(SemanticsActions.SetProgress) { it(40f) }
        compose.onNodeWithText("Voir 2 profils").performClick()
        shown("Moussa, 66", false)
        shown("Issa, 32"); shown("Karim, 36")
        assertEquals(1, filterCount)
    }

    /**
     * The first options button is taken as the first suggestion's; after Masquer the test waits
     * until a default discover fetch no longer returns that member, then Annuler restores the
     * card.
     */
    @Test
    fun hideRemovesTheCardAndUndoBringsItBack() {
        compose.onAllNodes(hasContentDescription("Plus d’options"))[0].performClick()
        val first = MemberDirectory.suggestions.first()
        compose.onNodeWithText("Masquer").performClick()
        shown("${first.name}, ${first.age}", false)
        compose.waitUntil(15_000) { runBlocking { social.fetchDiscover(DiscoverFilters(), null).first.none { it.getString("user_id") == first.id } } }
        compose.onNodeWithText("Annuler").performClick()
        shown("${first.name}, ${first.age}")
    }

    /**
     * Like buttons follow suggestion order, so Issa's position picks his button; the server's sent
     * likes must then list him.
     */
    @Test
    fun likeReachesTheServer() {
        val issa = idOf("Issa")
        val index = MemberDirectory.suggestions.indexOfFirst { it.id == issa }
        compose.onAllNodes(hasContentDescription("J’aime"))[index].performClick()
        compose.waitUntil(15_000) {
            runBlocking { social.listAll("likes_sent").getJSONArray("items").toString().contains(issa) }
        }
        compose.onNodeWithContentDescription("Retirer le j’aime").assertExists()
    }
}
