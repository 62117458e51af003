/*
 * The verification step of the profile: the member is given a gesture, takes a selfie making it
 * with the camera, and the selfie goes to the stand-in's review queue (ServerProfile.upload with
 * selfie = true, which sends the gesture too). The card then shows the review status
 * (VerificationProfileSectionContent); a rejected selfie can be taken again.
 */
package com.brarito.bonfoyer

import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import kotlin.random.Random

@Composable
fun VerificationProfileScreen(
    store: NativeStore,
    onBack: () -> Unit,
    onOpenSection: () -> Unit,
    showMessage: (String) -> Unit,
) {
    val context = LocalContext.current
    val attempted = remember { mutableStateOf(false) }
    val pendingSelfieUri = remember { mutableStateOf<Uri?>(null) }
    val slot = remember { ProfileSaveSlot() }
    val gestures = listOf(
        tr("Fais le signe V avec deux doigts, près de ton visage.", "Make a V sign with two fingers, near your face."),
        tr("Lève la main ouverte à côté de ton visage.", "Raise your open hand next to your face."),
        tr("Pose un doigt sur ton menton.", "Put a finger on your chin."),
        tr("Fais un pouce levé près de ta joue.", "Give a thumbs-up near your cheek."),
    )
    // The gesture is drawn once and kept, so the selfie and the review ask for the same one.
    LaunchedEffect(Unit) {
        if (store.verificationGesture.toIntOrNull() !in gestures.indices) {
            store.chooseVerificationGesture(Random.nextInt(gestures.size).toString())
        }
    }
    val gesture = gestures[store.verificationGesture.toIntOrNull()?.takeIf { it in gestures.indices } ?: 0]
    val sentMessage = when (store.verificationStatus) {
        "approved" -> tr("Profil vérifié", "Profile verified")
        "rejected" -> tr("Selfie refusé", "Selfie rejected")
        else -> tr("Selfie envoyé · en attente de validation", "Selfie sent · awaiting review")
    }
    val uploadedMessage = tr("Selfie envoyé. L’équipe va le vérifier.", "Selfie sent. The team will review it.")
    val noCameraMessage = tr("Aucun appareil photo disponible.", "No camera available.")
    val camera = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        val uri = pendingSelfieUri.value
        if (taken && uri != null) {
            store.serverProfile?.upload(listOf(uri.toString()), selfie = true) { showMessage(uploadedMessage) }
        }
    }
    val takeSelfie: () -> Unit = {
        runCatching { createProfilePhotoUri(context) }.onSuccess { uri ->
            pendingSelfieUri.value = uri
            if (runCatching { camera.launch(uri) }.exceptionOrNull() != null) {
                Toast.makeText(context, noCameraMessage, Toast.LENGTH_SHORT).show()
            }
        }
    }
    ProfileSectionLayoutContent(
        tr("Vérification", "Verification"), onBack, LocalProfileEditMode.current, slot, false, 5,
    ) {
        VerificationProfileSectionContent(
            store.verificationSelfiePresent, store, takeSelfie, onOpenSection, onBack, attempted, gesture, sentMessage,
        )
    }
}
