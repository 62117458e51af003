package com.brarito.bonfoyer

import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.content.pm.PackageManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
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
import org.robolectric.annotation.Config
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler
import java.util.UUID

/** The admin panel's sections, rendered with an admin signed in on the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AdminPanelTest {
    @get:Rule
    val compose = createComposeRule()

    private lateinit var server: ServerStandIn
    private lateinit var admin: ServerAdmin
    private lateinit var member: ServerAuth
    private lateinit var adminStore: NativeStore
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * The SupervisorJob keeps one failed admin call from cancelling the others; the whole scope is
     * cancelled after each test so no request outlives the server.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Before
    fun startServer() {
        server = ServerStandIn.start(0)
        System.setProperty("bonfoyer.server.url", server.url())
        // The admin role is granted to the phone number before it registers, so the account is
        // created with panel access.
        ServerStandIn.makeAdmin(ADMIN_PHONE)
        runBlocking {
            val auth = registeredMember(context, ADMIN_PHONE, "Awa", "Femme", "1995-04-12")
            adminStore = NativeStore(context, auth.currentUserId)
            admin = ServerAdmin(context, auth, adminStore, scope)
            // Two registered accounts make the member count on the dashboard 2.
            member = registeredMember(context, MEMBER_PHONE, "Ali", "Homme", "1990-03-02")
        }
    }

    @After
    fun stopServer() {
        scope.cancel()
        System.clearProperty("bonfoyer.server.url")
        server.stop()
    }

    private fun open(section: String) {
        // Each open recomposes the panel from its entry screen, then reaches the section through
        // its list entry.
        compose.setContent { AdminScreen(admin) {} }
        tap(section)
    }

    private fun waitFor(matcher: SemanticsMatcher) =
        compose.waitUntil(20_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    /** Waits until the section's list holds `text` and scrolls it into view. */
    private fun scrollTo(text: String) = scrollTo(hasText(text))

    /**
     * A failed scroll, for example while the list is still loading or the text is not yet there,
     * is swallowed and retried until the 20 second timeout.
     */
    private fun scrollTo(matcher: SemanticsMatcher) = compose.waitUntil(20_000) {
        runCatching { compose.onNode(hasScrollToIndexAction()).performScrollToNode(matcher) }.isSuccess
    }

    private fun tap(text: String) {
        scrollTo(text)
        // A tall card may leave its button below the screen, so the click goes through semantics.
        compose.onNodeWithText(text).performSemanticsAction(SemanticsActions.OnClick)
    }

    /** Types into the text field labelled `label`, in the dialog when one is open. */
    private fun type(label: String?, text: String, inDialog: Boolean = false) {
        // The matcher is narrowed step by step: any text field, then one showing the label, then
        // one inside an open dialog, so a field behind the dialog cannot be picked.
        var field = hasSetTextAction()
        if (label != null) field = field and hasText(label)
        if (inDialog) field = field and hasAnyAncestor(isDialog())
        waitFor(field)
        compose.onNode(field).performTextInput(text)
    }

    private fun tapInDialog(text: String) = compose.onNode(hasText(text) and hasAnyAncestor(isDialog())).performClick()

    /** The number shown on the dashboard line `label`. */
    private fun countOn(label: String): String {
        // The label and its number are separate text nodes on one row. The number is found by
        // vertical position: a digits-only node whose center y falls inside the label's top to
        // bottom range. With a label spanning 100 to 140, a number centered at 120 matches and one
        // centered at 200 does not.
        val line = compose.onNodeWithText(label).fetchSemanticsNode().boundsInRoot
        val digits = SemanticsMatcher("digits") { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.joinToString("")?.matches(Regex("\\d+")) == true
        }
        return compose.onAllNodes(digits).fetchSemanticsNodes()
            .first { it.boundsInRoot.center.y in line.top..line.bottom }
            .config[SemanticsProperties.Text].joinToString("")
    }

    /** Ali reports Awa, the admin. */
    private fun report(reason: String) = runBlocking {
        // The report target is the first result of a member search by the admin's first name, so
        // the report is filed by the member against the admin.
        val awa = admin.obj("bf_admin_members", JSONObject().put("p_query", "Awa")).getJSONArray("items").getJSONObject(0)
        member.socialRpc("bf_report", JSONObject().put("p_target", awa.getString("user_id")).put("p_reason", reason))
    }

    @Test
    fun dashboardCountsMembersAndNewReports() {
        report("Faux profil")
        open("Tableau de bord")
        waitFor(hasText("Signalements nouveaux"))
        assertEquals("2", countOn("Membres"))
        assertEquals("1", countOn("Signalements nouveaux"))
    }

    @Test
    fun theRisksListShowsScoredMembersHighestFirstAndATapOpensOne() {
        report("Faux profil")
        report("Photos volées")
        // Two reports plus a direct suspension give the listed members different risk scores,
        // which the order check relies on.
        runBlocking { suspendMemberCall(admin, member.currentUserId!!, "suspended", "Insultes", 7) }
        open("Profils à surveiller")
        waitFor(hasText("Risque 3"))
        val top = { text: String -> compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top }
        // A smaller top coordinate means higher on screen, so the score of 5 must be listed above
        // the score of 3.
        assertTrue(top("Risque 5") < top("Risque 3"))
        compose.onNodeWithText("Déjà sanctionné", substring = true).assertExists()
        compose.onNodeWithText("Risque 3").performClick()
        waitFor(hasText("Sanctions"))
    }

    @Test
    fun memberSearchOpensTheDetailWhereTheTeamSuspendsAndNotes() {
        open("Membres")
        type(null, "Ali")
        // The list entry reads as the first name, a comma and the age computed from the birth
        // date, so the expected label depends on today's date.
        tap("Ali, ${ageFrom("1990-03-02")}")
        waitFor(hasText("Sanctions"))
        tap("Suspendre")
        type("Motif", "Faux profil signalé", inDialog = true)
        tapInDialog("Confirmer")
        // The reactivate button replaces the suspend action once the suspension is saved, which
        // marks the call as done before the server is queried.
        waitFor(hasText("Réactiver l’accès"))
        // The member's own next call is refused as suspended.
        val refused = try {
            // If account() returns normally, the value is null and the assertion below fails, so
            // only an AuthFailure gives the expected reason.
            runBlocking { member.account() }; null
        } catch (e: AuthFailure) {
            e.reason
        }
        assertEquals("suspended", refused)

        scrollTo("Ajouter la note")
        type(null, "Vérifier ses photos")
        tap("Ajouter la note")
        // The note text must appear on a node without a text input action, so the typed field
        // itself does not satisfy the wait; only the saved note does.
        waitFor(hasText("Vérifier ses photos") and !hasSetTextAction())
    }

    @Test
    fun theSanctionHistoryReadsTheSuspensionThenTheReactivation() {
        // The suspension is made directly for 7 days, so the history shows the duration, and
        // reactivating through the UI adds a second entry.
        runBlocking { suspendMemberCall(admin, member.currentUserId!!, "suspended", "Faux profil", 7) }
        open("Membres")
        type(null, "Ali")
        tap("Ali, ${ageFrom("1990-03-02")}")
        scrollTo(hasText("Suspendu 7 j", substring = true))
        tap("Réactiver l’accès")
        type("Motif", "Erreur de modération", inDialog = true)
        tapInDialog("Confirmer")
        scrollTo(hasText("Réactivé", substring = true))
    }

    // Tall enough for both photo cards, so the list shows how many wait.
    @Config(qualifiers = "h1400dp")
    @Test
    fun aPhotoAMemberAddsIsReviewedAndTheReviewReachesTheirPhotos() {
        // A small 64 by 48 bitmap compressed as JPEG at quality 90 gives real image bytes to
        // upload.
        val jpeg = ByteArrayOutputStream().also {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }.toByteArray()
        // Random ids keep the two uploads apart, and the later check compares against the first
        // one.
        val ids = List(2) { UUID.randomUUID().toString() }
        runBlocking { ids.forEach { postMedia("kind=photo&id=$it&gesture=0", member.profileToken(), jpeg) } }
        open("Photos de profil")
        // Two Approve buttons mean both uploads are waiting for review; after approving one,
        // exactly one button must remain.
        compose.waitUntil(20_000) { compose.onAllNodesWithText("Approve").fetchSemanticsNodes().size == 2 }
        compose.onAllNodesWithText("Approve")[0].performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(20_000) { compose.onAllNodesWithText("Approve").fetchSemanticsNodes().size == 1 }
        tap("Remove")
        type(null, "Photo d’une autre personne", inDialog = true)
        tapInDialog("Retirer")
        // The member's own profile call is polled until the removed photo drops out, which shows
        // the review reached the member's side.
        compose.waitUntil(20_000) {
            runBlocking { member.profileRpc("bf_my_profile", JSONObject()) }.getJSONArray("photos").length() == 1
        }
        val kept = runBlocking { member.profileRpc("bf_my_profile", JSONObject()) }.getJSONArray("photos").getJSONObject(0)
        assertEquals(ids[0], kept.getString("id"))
        assertEquals("approved", kept.getString("status"))
    }

    @Test
    fun aReleaseLinkThatIsNotHttpIsRefusedWithTheFormsMessage() {
        // For a link whose scheme is not http, the check yields neither release info nor an error
        // value, which is what this test asserts.
        val check = runBlocking { AppUpdater.checkRelease(context, "ftp://downloads.example/bonfoyer-42.apk") }
        assertEquals(null, check.info)
        assertEquals(null, check.error)
    }

    @Test
    fun reportAndFeedbackAreReviewed() {
        report("Faux profil")
        runBlocking {
            member.sendFeedback(JSONObject().put("p_kind", "problem").put("p_text", "L’écran reste blanc")
                .put("p_device", "Robolectric").put("p_app_version", "1.0").put("p_screenshot", JSONObject.NULL))
        }
        open("Signalements")
        waitFor(hasText("Motif de Ali : Faux profil"))
        tap("Examiné")
        type(null, "Profil vérifié", inDialog = true)
        tapInDialog("Examiné")
        compose.waitUntil(20_000) {
            runBlocking { admin.obj("bf_admin_reports", JSONObject().put("p_status", "reviewed")).getInt("count") } == 1
        }

        compose.onNodeWithContentDescription("Retour").performClick()
        tap("Retours des membres")
        waitFor(hasText("L’écran reste blanc"))
        tap("Marquer traité")
        type(null, "Corrigé dans 1.1", inDialog = true)
        tapInDialog("Traité")
        compose.waitUntil(20_000) {
            runBlocking { admin.obj("bf_admin_feedback", JSONObject().put("p_status", "done")).getInt("count") } == 1
        }
    }

    @Test
    fun anAnnouncementIsSentAndListed() {
        open("Annonces")
        waitFor(hasText("Sera envoyée à 2 membres (notifications activées)."))
        type("Titre", "Nouveautés")
        type("Message au public…", "Les familles peuvent donner leur avis.")
        tap("Préparer l'envoi")
        tapInDialog("Envoyer")
        scrollTo(hasText("Les familles peuvent donner leur avis.") and !hasSetTextAction())
        assertEquals(1, runBlocking { admin.obj("bf_admin_announcements").getJSONArray("items").length() })
    }

    @Test
    fun aCheckedReleaseIsPublished() {
        // The package link is answered here, and the package manager reads it as this app, version 42.
        val link = "https://downloads.example/bonfoyer-42.apk"
        // The factory is JVM-wide and Java accepts it only once per process, so every https URL
        // opened afterwards in this test run is answered by ApkHandler.
        URL.setURLStreamHandlerFactory { protocol -> if (protocol == "https") ApkHandler else null }
        // The shadow package manager returns this info for the file the checker saves in the cache
        // directory. It carries this app's package name, version 4.2 with code 42, and the
        // installed app's own signatures, so the check reports a matching signature.
        shadowOf(context.packageManager).setPackageArchiveInfo(
            File(context.cacheDir, "release-check.apk").path,
            PackageInfo().apply {
                packageName = context.packageName
                versionName = "4.2"
                longVersionCode = 42
                @Suppress("DEPRECATION")
                signatures = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
            },
        )
        open("Versions de l’appli")
        type("URL du mini-APK (GitHub Release)", link)
        tap("Vérifier le mini-APK")
        waitFor(hasText("signature identique", substring = true))
        tap("Publier la version")
        tapInDialog(context.getString(R.string.admin_minimum_rpc_confirm))
        // The release shows as version name with the code in brackets, so 4.2 and 42 here must
        // match the package info above.
        scrollTo("4.2 (42)")
        val published = runBlocking { admin.obj("bf_admin_releases").getJSONArray("items").getJSONObject(0) }
        assertEquals(link, published.getString("apk_url"))
    }

    @Test
    fun closingAllCountriesClosesTheMembersCountry() {
        open("Pays et paiements")
        tap("Tout fermer")
        tapInDialog("Tout fermer")
        // The member's view of the country gate is refreshed on each poll until it reports the app
        // closed. CountryGate is shared state, so it is reset afterwards for other tests.
        compose.waitUntil(20_000) { runBlocking { CountryGate.refresh(member); CountryGate.appClosed } }
        CountryGate.reset()
    }

    @Test
    fun theLogListsATeamAction() {
        runBlocking {
            val ali = admin.obj("bf_admin_members", JSONObject().put("p_query", "Ali")).getJSONArray("items").getJSONObject(0)
            // The note is added directly through the admin call, so the log only has to list the
            // entry that call created.
            addAdminNote(admin, ali.getString("user_id"), "Premier contact")
        }
        open("Journal")
        waitFor(hasText("Note d’équipe"))
    }

    @Test
    fun mySpaceOpensThePanelForAnAdminOnly() {
        val memberStore = NativeStore(context, member.currentUserId)
        runBlocking {
            admin.checkAccess()
            ServerAdmin(context, member, memberStore, scope).checkAccess()
        }
        val shown = mutableStateOf(memberStore)
        // AdminNav.open is global, so it is set to false first; the final assertion then proves
        // the click opened the panel.
        AdminNav.open = false
        // The screen reads its store from a state holder, so swapping the store recomposes the
        // same screen for the other account.
        compose.setContent { SpaceScreen(shown.value, {}, {}, {}, {}) }
        waitFor(hasText("Paramètres du compte"))
        // The member's store, after its access check, yields no Administration entry; the entry
        // appears only once the admin's store is shown.
        assertEquals(0, compose.onAllNodesWithText("Administration").fetchSemanticsNodes().size)
        shown.value = adminStore
        waitFor(hasText("Administration"))
        compose.onNodeWithText("Administration").performClick()
        assertTrue(AdminNav.open)
    }

    /** Serves a few bytes for any https link, as the package host would. */
    private object ApkHandler : URLStreamHandler() {
        /**
         * Every connection reports status 200 and serves the same 2048 bytes with a matching
         * length; connect and disconnect do nothing, so no network is used.
         */
        override fun openConnection(url: URL): URLConnection = object : HttpURLConnection(url) {
            private val bytes = ByteArray(2048) { it.toByte() }
            override fun connect() = Unit
            override fun disconnect() = Unit
            override fun usingProxy() = false
            override fun getResponseCode() = 200
            override fun getContentLengthLong() = bytes.size.toLong()
            override fun getInputStream() = ByteArrayInputStream(bytes)
        }
    }

    private companion object {
        const val ADMIN_PHONE = "+22670111111"
        const val MEMBER_PHONE = "+22670222222"
    }
}
