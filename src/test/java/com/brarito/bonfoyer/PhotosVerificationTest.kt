/*
 * Tests the photo slots and the verification selfie against a ServerStandIn that is started before
 * each test and stopped after it. The app finds it through the bonfoyer.server.url system
 * property. System pickers are replaced by an ActivityResultRegistry that answers each launch from
 * a queue, so a test queues the answer before it taps the button that launches the picker. Images
 * are small grey JPEGs written to the cache and served through Robolectric's content resolver.
 * Results are checked on the server with bf_my_profile and bf_admin_queue, and in the member's
 * NativeStore.
 */
package com.brarito.bonfoyer

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.FileProvider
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
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.UUID

/** The photos and verification steps of my profile, for a member signed in on the stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotosVerificationTest {
    /**
     * Renders the screens and polls conditions with waitUntil.
     */
    @get:Rule
    val compose = createComposeRule()

    /**
     * Set in startServer, before each test, and stopped in stopServer.
     */
    private lateinit var server: ServerStandIn
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * SupervisorJob keeps one failing job from cancelling the others; the scope is cancelled after
     * each test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** What the system pickers hand back, in launch order: each gets the launch input. */
    private val pickerAnswers = ArrayDeque<(Any?) -> Any?>()
    /**
     * Provided to the screens by show(). Each launch removes the first queued answer, feeds it the
     * launch input and dispatches the output under the launch's request code. An empty queue makes
     * removeFirst throw.
     */
    private val pickers = object : ActivityResultRegistryOwner {
        override val activityResultRegistry = object : ActivityResultRegistry() {
            override fun <I, O> onLaunch(requestCode: Int, contract: ActivityResultContract<I, O>, input: I, options: ActivityOptionsCompat?) {
                dispatchResult(requestCode, pickerAnswers.removeFirst()(input))
            }
        }
    }

    @Before
    fun startServer() {
        // The URL is published only after the server has started, so the app reads this test's
        // address.
        server = ServerStandIn.start(0)
        System.setProperty("bonfoyer.server.url", server.url())
        // FileProvider keeps each authority's roots for the process, and every test here has its
        // own app (and cache directory): drop the last test's roots.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    @After
    fun stopServer() {
        // Background jobs are cancelled and the URL property cleared before the server stops, so
        // nothing from this test is left for the next one.
        scope.cancel()
        System.clearProperty("bonfoyer.server.url")
        server.stop()
    }

    /**
     * Registers, marks the store logged in, attaches its ServerProfile and refreshes with photos
     * awaited, so the screen starts from the server's current profile.
     */
    private fun member(phone: String): Pair<ServerAuth, NativeStore> = runBlocking {
        val auth = registeredMember(context, phone)
        val store = NativeStore(context, auth.currentUserId).also { it.loggedIn = true }
        val profile = ServerProfile(context, auth, store, scope)
        store.setServerProfile(profile)
        profile.refresh(awaitPhotos = true)
        auth to store
    }

    /**
     * Every screen here is wrapped with the picker registry, so its launchers use the queued
     * answers.
     */
    private fun show(content: @Composable () -> Unit) =
        compose.setContent { CompositionLocalProvider(LocalActivityResultRegistryOwner provides pickers, content = content) }

    /** A plain JPEG (no face in it) at [file], served by the content resolver under [uri]. */
    private fun jpeg(file: File, uri: Uri = Uri.fromFile(file)): Uri {
        // Creates the profile_photos folder in the camera case.
        file.parentFile?.mkdirs()
        val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The supplier opens a new stream each time, so the app can read the Uri more than once.
        shadowOf(context.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
        return uri
    }

    /**
     * A random name gives each gallery pick its own file.
     */
    private fun galleryPhoto() = jpeg(File(context.cacheDir, UUID.randomUUID().toString() + ".jpg"))

    /** The camera writes its shot into the file behind the app's FileProvider Uri. */
    private val cameraShot: (Any?) -> Any? = { input ->
        val uri = input as Uri
        jpeg(File(context.cacheDir, "profile_photos/" + uri.lastPathSegment), uri)
        true
    }

    /**
     * Matches on part of the text and gives up after 15 seconds.
     */
    private fun waitFor(text: String) = compose.waitUntil(15_000) {
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * The server's photo ids in its own order, which is what the main-photo check compares.
     */
    private fun photoIds(auth: ServerAuth): List<String> = runBlocking {
        val photos = auth.profileRpc("bf_my_profile", JSONObject()).getJSONArray("photos")
        List(photos.length()) { photos.getJSONObject(it).getString("id") }
    }

    /**
     * The answer is queued before the tap, because the gallery choice launches the picker at once;
     * it hands back a list holding one new photo.
     */
    private fun addFromGallery(slot: Int) {
        pickerAnswers += { listOf(galleryPhoto()) }
        compose.onNodeWithTag("photo-slot-$slot").performScrollTo().performClick()
        compose.onNodeWithText("Choisir dans la galerie").performClick()
    }

    @Test
    fun aPickedPhotoShowsBecomesMainAndIsRemoved() {
        val (auth, store) = member("+22670300001")
        show { PhotosProfileScreen(store, {}, {}, {}) }

        // The first photo becomes the main photo and opens its crop dialog; cancelling the crop
        // still leaves the main-photo node.
        addFromGallery(0)
        // The first photo shows as the main photo and opens its crop dialog.
        waitFor("Ajuster la photo")
        compose.onNodeWithText("Annuler").performClick()
        compose.onNodeWithTag("main-photo").assertExists()
        addFromGallery(1)
        // Both the server and the store must reach two photos before their order is read.
        compose.waitUntil(15_000) { photoIds(auth).size == 2 && store.userPhotoUris.size == 2 }
        val ids = photoIds(auth)

        // Making slot 1 the main photo swaps the server order: ids [a, b] become [b, a].
        compose.onNodeWithTag("photo-slot-1").performScrollTo().performClick()
        compose.onNodeWithText("Définir comme photo principale").performClick()
        compose.waitUntil(15_000) { photoIds(auth) == ids.reversed() }

        // The photo panel must close before slot 1 is tapped again.
        compose.waitUntil(15_000) { compose.onAllNodesWithTag("photo-panel").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithTag("photo-slot-1").performScrollTo().performClick()
        compose.onNodeWithText("Supprimer cette photo").performScrollTo().performClick()
        // After the swap slot 1 holds ids[0], so deleting it leaves only ids[1] on the server and
        // one Uri in the store.
        compose.waitUntil(15_000) { photoIds(auth) == listOf(ids[1]) && store.userPhotoUris.size == 1 }
    }

    @Test
    fun theCoachFlagsACameraPhotoWithoutAFace() {
        val (_, store) = member("+22670300002")
        show { PhotosProfileScreen(store, {}, {}, {}) }
        // The camera answer writes a plain grey JPEG behind the app's Uri, so the coach finds no
        // face.
        pickerAnswers += cameraShot
        compose.onNodeWithTag("photo-slot-0").performClick()
        compose.onNodeWithText("Prendre une photo").performClick()
        waitFor("Visage introuvable")
    }

    @Test
    fun aSelfieWaitsInTheAdminQueue() {
        // The number gets the admin role before it registers, so the ServerAdmin below can read
        // the queue.
        ServerStandIn.makeAdmin(ADMIN)
        val admin = runBlocking { registeredMember(context, ADMIN, "Admin") }
        val (auth, store) = member("+22670300003")
        show { VerificationProfileScreen(store, {}, {}, {}) }
        pickerAnswers += cameraShot
        // The selfie button launches the camera, which the queued cameraShot answers.
        compose.onNodeWithText("Prendre le selfie de vérification").performClick()
        waitFor("Selfie envoyé · en attente de validation")

        // Reads the pending queue as the admin, then checks only that its JSON text contains the
        // member's id.
        val queue = runBlocking {
            ServerAdmin(context, admin, NativeStore(context, admin.currentUserId), scope)
                .obj("bf_admin_queue", JSONObject().put("p_status", "pending"))
        }
        // The whole queue text is the failure message.
        assertTrue(queue.toString(), queue.toString().contains(auth.currentUserId!!))
        // The member's store also records the pending status.
        assertEquals("pending", store.verificationStatus)
    }

    private companion object {
        /**
         * Used both to grant the admin role and to register that account.
         */
        const val ADMIN = "+22670300099"
    }
}
