package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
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
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The Home and Compatibility tabs of a member signed in on the server stand-in, with one other member. */
@RunWith(RobolectricTestRunner::class)
class HomeCompatibilityTest {
    /**
     * Drives the composables through their semantics tree; the rule needs no activity of the app.
     */
    @get:Rule
    val compose = createComposeRule()

    private lateinit var server: ServerStandIn
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * ServerSocial does its work in this scope, so cancelling it in stopServer ends any loading
     * still running.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Holds Awa's ServerSocial so that stopServer can close it; it stays null if a test fails
     * before it is built.
     */
    private var social: ServerSocial? = null

    @Before
    fun startServer() {
        server = ServerStandIn.start(0)
        System.setProperty("bonfoyer.server.url", server.url())
    }

    @After
    fun stopServer() {
        // The social client is closed before the scope is cancelled and the server stopped, so it
        // does not keep working against a server that is gone.
        social?.close(true)
        scope.cancel()
        System.clearProperty("bonfoyer.server.url")
        server.stop()
    }

    private fun register(phone: String, name: String, gender: String, birthDate: String): ServerAuth = runBlocking {
        ServerAuth(context).also { auth ->
            auth.sendCode(phone, "sms", creating = true)
            auth.verify(ServerStandIn.lastCode(phone))
            auth.complete(RegistrationDraft(name, auth.verifiedIdentifier, "Ouagadougou", gender, birthDate, "BF", "BF"))
        }
    }

    /** Issa (with a life plan and religion) on the stand-in, and Awa signed in with her social data loaded. */
    private fun awaWithIssa(): NativeStore {
        val issa = register("+22670000102", "Issa", "Homme", "1994-06-01")
        runBlocking {
            // Saving a profile takes the current revision, so it is read from bf_my_profile first;
            // an outdated revision is not used.
            val revision = issa.profileRpc("bf_my_profile", JSONObject()).getJSONObject("profile").getLong("revision")
            issa.profileRpc("bf_save_profile", JSONObject().put("p_revision", revision)
                .put("p_patch", JSONObject().put("life_project", "Mariage dans les 1 à 2 ans").put("religion", "musulman")))
        }
        val awa = register("+22670000101", "Awa", "Femme", "1995-04-12")
        // Awa's city, plan, religion and wanted ages are set to agree with Issa, which is what
        // gives the full score in the Compatibility test.
        val store = NativeStore(context, awa.currentUserId).apply {
            loggedIn = true
            userCity = "Ouagadougou"
            lifeProject = "Mariage dans les 1 à 2 ans"
            userReligion = "musulman"
            preferredAge = "25-40"
        }
        // The store is linked to its social client before the first refresh, so the results of
        // that refresh have somewhere to go.
        social = ServerSocial(context, awa, store, scope).also { store.setServerSocial(it); it.refresh(initial = true) }
        // Loading is asynchronous: the test waits up to 20 seconds for the first load to end and
        // for Issa to appear among the suggestions.
        compose.waitUntil(20_000) { social!!.firstLoadDone && MemberDirectory.homeSuggestions.isNotEmpty() }
        return store
    }

    @Test
    fun homeShowsTodaysProfilesAndACardOpensItsProfile() {
        val store = awaWithIssa()
        var opened: Profile? = null
        // Only the suggestions, the first name and the select callback carry test data; every
        // other count and list is zero or empty.
        compose.setContent {
            HomeScreen(
                store = store, feedProfiles = MemberDirectory.homeSuggestions, homeProfilesVersion = 0,
                homeListState = rememberLazyListState(), userFirstName = "Awa", likersCount = 0, visibleLikers = emptyList(),
                matchesCount = 0, activeConversationCount = 0, visitsCount = 0, hasNewVisits = false, likesCount = 0,
                totalLikersCount = 0, newMatchesCount = 0, savedIds = emptySet(), likedIds = emptySet(),
                contactableProfileIds = emptySet(), onLike = {}, completion = 40, onNavigateMain = {}, onOpenMorePage = {},
                onHideDailyProfiles = {}, onCompleteProfile = {}, onDismissMatches = {}, onProfileSelect = { opened = it },
                onToggleFavorite = {}, isPremium = false, onGoPremium = {}, onSelectPlan = {}, onChooseWeddingPlan = {},
                onAddPhotos = {}, matchEntries = emptyList(), likedProfilesCount = 0, pendingReplies = emptyList(),
                onOpenMatch = {}, onOpenConversation = {}, onOpenMatches = {}, newLikesCount = 0, newVisitsCount = 0,
                onEditProfileSection = {}, homeNewMembers = emptyList(), onDiscoverNewMembers = {},
            )
        }
        // The greeting uses the userFirstName passed in.
        compose.onNodeWithText("Bonjour Awa").assertExists()
        compose.onNodeWithText("Profils du jour").assertExists()
        // The card sits below the fold of the small test screen: its click action is run directly.
        compose.onNodeWithText("Issa, 32 ans", substring = true).performSemanticsAction(SemanticsActions.OnClick)
        // Selecting the card passes the profile itself to onProfileSelect.
        assertEquals("Issa", opened?.name)
    }

    @Test
    fun compatibilityListsTheSuggestedMemberWithItsScore() {
        val store = awaWithIssa()
        // Issa is the only other member, so the suggestions hold exactly one profile.
        val issa = MemberDirectory.homeSuggestions.single()
        compose.setContent {
            CompatibilityScreen(
                profiles = rememberRecommendations(store, MemberDirectory.homeSuggestions), listState = rememberLazyListState(),
                likedIds = emptySet(), localLifeProject = store.lifeProject, onProfileSelect = {}, onLike = {},
                localLocation = store.userCity, onHideProfile = {}, onUnhideProfile = {}, matchContext = rememberMatchContext(store),
                onCompleteLifeSection = {}, lifeSectionComplete = false, matchedIds = emptySet(), onOpenConversation = {},
                chrome = DiscoverChromeState(),
            )
        }
        // City, plan, religion and Awa's wanted ages all agree: the score is the full 95.
        assertEquals(95, issa.compatibility)
        compose.onNodeWithText("Issa, 32 ans").assertExists()
        // The score is written with a non-breaking space before the percent sign, so a plain space
        // would not match.
        compose.onNodeWithText("95\u00A0%").assertExists()
        compose.onNodeWithText("Même projet : mariage sous un à deux ans", substring = true).assertExists()
    }
}
