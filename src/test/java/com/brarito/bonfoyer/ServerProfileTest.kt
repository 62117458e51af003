/*
 * Checks ServerProfile and NativeStore's server-backed setters against the server run by the
 * StandInServer rule, with native Robolectric graphics so real JPEG files can be written. Every
 * test starts from member(), which signs one member up over HTTP, wires a logged-in store and a
 * ServerProfile together and waits for a first refresh with photos. Edits and photo actions report
 * completion through callbacks, which await() turns into a blocking wait. Results are then read
 * back both from the server through bf_my_profile and from the store. The last test calls the
 * server directly to confirm the refusal codes the client branches on, and that a refused save
 * reaches AppFeedback.
 */
package com.brarito.bonfoyer

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import com.brarito.bonfoyer.stubs.ServerStandIn
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.LocalDate
import java.util.UUID

/** ServerProfile and the store's server-backed setters over HTTP against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ServerProfileTest {
    /**
     * Provides the scope that member() hands to ServerProfile.
     */
    @get:Rule
    val standIn = StandInServer()
    private val context get() = RuntimeEnvironment.getApplication()
    private val scope get() = standIn.scope

    /** A registered member, their store and their ServerProfile, loaded once. */
    private class Member(val auth: ServerAuth, val store: NativeStore, val profile: ServerProfile)

    /**
     * Every test signs up the same number. The refresh runs with awaitPhotos true before
     * returning, so tests start with loadedOnce already true.
     */
    private fun member(): Member = runBlocking {
        val auth = ServerAuth(context)
        auth.sendCode("+22670123456", "sms", creating = true)
        auth.verify(ServerStandIn.lastCode("+22670123456"))
        auth.complete(RegistrationDraft("Awa", auth.verifiedIdentifier, "Ouagadougou", "Femme", "1995-04-12", "BF", "BF"))
        val store = NativeStore(context, auth.currentUserId)
        store.loggedIn = true
        val profile = ServerProfile(context, auth, store, scope)
        store.setServerProfile(profile)
        profile.refresh(awaitPhotos = true)
        Member(auth, store, profile)
    }

    /** Runs an action that takes a completion callback and waits for it. */
    private fun await(action: (() -> Unit) -> Unit) = runBlocking {
        val done = CompletableDeferred<Unit>()
        action { done.complete(Unit) }
        // Fails with a timeout after 15,000 ms if the callback is never called.
        withTimeout(15_000) { done.await() }
    }

    private fun myProfile(auth: ServerAuth): JSONObject = runBlocking { auth.profileRpc("bf_my_profile", JSONObject()) }

    private fun jpeg(color: Int): String {
        // A 64×48 bitmap in one solid colour; the two colours used below give two different files.
        val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        val file = File(context.cacheDir, UUID.randomUUID().toString() + ".jpg")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Robolectric's content resolver serves a picked image only when told where it is.
        val uri = Uri.fromFile(file)
        shadowOf(context.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
        return uri.toString()
    }

    /**
     * Catches only the two failure types the tests inspect; a block that succeeds raises
     * AssertionError, which is not caught.
     */
    private suspend fun failure(block: suspend () -> Unit): Exception =
        try {
            block(); throw AssertionError("no failure")
        } catch (failure: AuthFailure) {
            failure
        } catch (failure: ServerProfile.MediaRefused) {
            failure
        }

    @Test
    fun savedEditsComeBackFromTheServerAndIntoTheStore() {
        val m = member()
        assertTrue(m.profile.loadedOnce)
        assertTrue(m.profile.serverHasField("last_name"))
        // Two fields go in one patch, then the last name through the store. Each is awaited in
        // turn, so the second save starts only after the first is done.
        await { done -> m.profile.save(JSONObject().put("profession", "Infirmière").put("bio", "Calme et croyante.")) { done() } }
        await { done -> m.store.updateLastName("ouédraogo") { done() } }

        val saved = myProfile(m.auth).getJSONObject("profile")
        assertEquals("Infirmière", saved.getString("profession"))
        assertEquals("Calme et croyante.", saved.getString("bio"))
        // Sent in lowercase and stored with a capital first letter: ouédraogo becomes Ouédraogo.
        assertEquals("Ouédraogo", saved.getString("last_name"))
        // After the two saves in this test the revision is 3.
        assertEquals(3L, saved.getLong("revision"))
        assertEquals("Infirmière", m.store.userProfession)
        assertEquals("Calme et croyante.", m.store.userBio)
        assertEquals("Ouédraogo", m.store.lastName)
        // The first name from registration is left alone by both patches.
        assertEquals("Awa", m.store.userName)
    }

    @Test
    fun uploadedPhotosAreListedReorderedAndRemoved() {
        val m = member()
        await { done -> m.profile.upload(listOf(jpeg(Color.RED), jpeg(Color.BLUE))) { done() } }
        val ids = m.profile.photoIds()
        assertEquals(2, ids.size)
        val listed = myProfile(m.auth).getJSONArray("photos")
        // The ids from photoIds() are in the same order as the server's listing.
        assertEquals(ids, List(listed.length()) { listed.getJSONObject(it).getString("id") })
        // Both files came down again, so the store shows them.
        assertEquals(2, m.store.userPhotoUris.size)
        assertTrue(m.store.userPhotoUris.all { File(Uri.parse(it).path!!).length() > 0 })

        // makeMain(1) moves the second photo to the front; with two photos that reverses the list.
        await { done -> m.profile.makeMain(1) { done() } }
        assertEquals(ids.reversed(), m.profile.photoIds())
        assertEquals(ids[1], myProfile(m.auth).getJSONArray("photos").getJSONObject(0).getString("id"))

        // After the swap, index 1 holds the first uploaded photo, so removing it leaves only
        // ids[1].
        await { done -> m.profile.remove(1) { done() } }
        assertEquals(listOf(ids[1]), m.profile.photoIds())
        assertEquals(1, myProfile(m.auth).getJSONArray("photos").length())
        assertEquals(1, m.store.userPhotoUris.size)
    }

    @Test
    fun refusesWhatTheClientBranchesOn() = runBlocking {
        val m = member()
        // The current revision, passed with every raw save below.
        val revision = myProfile(m.auth).getJSONObject("profile").getLong("revision")
        // Calls bf_save_profile directly without going through ServerProfile, so each refusal
        // comes back as an AuthFailure.
        suspend fun save(patch: JSONObject) = m.auth.profileRpc(
            "bf_save_profile", JSONObject().put("p_revision", revision).put("p_patch", patch))
        fun detail(error: Exception) = (error as AuthFailure).reason to error.detail

        val young = LocalDate.now().minusYears(17).toString()
        assertEquals("request" to "UNDERAGE", detail(failure { save(JSONObject().put("birth_date", young)) }))
        assertEquals("request" to "INVALID_BIRTH_DATE", detail(failure { save(JSONObject().put("birth_date", "12/04/1995")) }))
        assertEquals("request" to "TOO_LONG", detail(failure { save(JSONObject().put("bio", "a".repeat(1001))) }))
        assertEquals("request" to "INVALID_LOCATION_FILTER", detail(failure { save(JSONObject().put("location_filter", "MOON")) }))

        // The member sees the matching message when ServerProfile's save is refused.
        m.profile.save(JSONObject().put("birth_date", young))
        // first() waits for the next message, for up to 15 s.
        assertEquals("Tu dois avoir au moins 18 ans.", withTimeout(15_000) { AppFeedback.messages.first() })

        // Media: five photos at most, JPEG only; a selfie waits for review.
        val token = m.auth.profileToken()
        val image = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 0xFF.toByte(), 0xE0.toByte(), 1, 2, 3)
        // Five uploads, each under a fresh id, reach the limit; the sixth is refused with
        // PHOTO_LIMIT and HTTP status 409.
        repeat(5) { postMedia("kind=photo&id=${UUID.randomUUID()}&gesture=0", token, image) }
        val limit = failure { postMedia("kind=photo&id=${UUID.randomUUID()}&gesture=0", token, image) } as ServerProfile.MediaRefused
        assertEquals("PHOTO_LIMIT" to 409, limit.code to limit.status)
        // The bytes of the text png are refused as INVALID_IMAGE, while the seven-byte image array
        // is accepted.
        val invalid = failure { postMedia("kind=selfie&id=${UUID.randomUUID()}&gesture=2", token, "png".toByteArray()) } as ServerProfile.MediaRefused
        assertEquals("INVALID_IMAGE", invalid.code)
        val selfie = UUID.randomUUID().toString()
        // The accepted selfie is left pending review under the id it was sent with.
        postMedia("kind=selfie&id=$selfie&gesture=2", token, image)
        val verification = myProfile(m.auth).getJSONObject("verification")
        assertEquals("pending" to selfie, verification.getString("status") to verification.getString("media_id"))
    }
}
