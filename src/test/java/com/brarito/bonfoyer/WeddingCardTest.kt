package com.brarito.bonfoyer

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The solo wedding-outfit photo card, for a member with a profile photo on the stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WeddingCardTest {
    @get:Rule
    val compose = createComposeRule()

    @get:Rule
    val standIn = StandInServer()
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Read from the rule, whose after() cancels it, so work started on it ends with each test.
     */
    private val scope get() = standIn.scope

    /** A signed-in member whose main photo went up to the stand-in and came back. */
    private fun memberWithPhoto(phone: String): NativeStore = runBlocking {
        val auth = registeredMember(context, phone)
        val store = NativeStore(context, auth.currentUserId).also { it.loggedIn = true }
        store.setServerProfile(ServerProfile(context, auth, store, scope))
        val file = File(context.cacheDir, "$phone.jpg")
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
            .compress(Bitmap.CompressFormat.JPEG, 90, file.outputStream())
        val uri = Uri.fromFile(file)
        // Opening this Uri through the context's ContentResolver now yields the JPEG's bytes.
        shadowOf(context.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
        store.addUserPhotos(listOf(uri.toString()))
        store
    }

    private fun makePhoto() {
        compose.onNodeWithText("Créer un aperçu").performClick()
        // Polls for up to 15 s for the caption that shows a finished preview.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Toi en Faso Dan Fani ✨").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aWeddingPhotoIsMadeFromMyPhoto() {
        val store = memberWithPhoto("+22670400001")
        compose.waitUntil(15_000) { store.userPhotoUri.isNotBlank() }
        compose.setContent { SoloWeddingCard(store) {} }
        compose.onNodeWithText("Essayer ›").performClick()
        compose.onNodeWithText("1 photo restante").assertExists()
        makePhoto()
        // The free photo is made: the outfit is recorded and the count drops from 1, as shown
        // before makePhoto, to 0.
        assertEquals("faso_dan_fani", store.soloWeddingOutfit)
        assertEquals(0, store.weddingPhotosLeft())
    }

    @Test
    fun theFreePhotoIsUsedUpThenThePackIsOffered() {
        val store = memberWithPhoto("+22670400002")
        compose.waitUntil(15_000) { store.userPhotoUri.isNotBlank() }
        var paid = false
        compose.setContent { SoloWeddingCard(store) { paid = true } }
        compose.onNodeWithText("Essayer ›").performClick()
        makePhoto()
        // Without Premium the one free photo is spent: another photo goes to the pack.
        assertFalse(store.isPremium())
        compose.onNodeWithText("Pack de 3 photos").assertExists()
        compose.onNodeWithText("Autre photo").performClick()
        compose.onNodeWithText("Ta photo offerte est utilisée. Prends un pack de 3 photos.").assertExists()
        compose.onNodeWithText("3 photos · 500 F").performClick()
        // Lets the click settle before reading paid, which the card's callback sets.
        compose.waitForIdle()
        assertTrue(paid)
    }
}
