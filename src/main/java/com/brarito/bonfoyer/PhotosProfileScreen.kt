/*
 * The photos step of the profile (joined from PhotosProfileSectionContent and the
 * ProfileScreensKt$PhotosProfileScreen pieces): three tips, the main photo with a badge and
 * caption, a five-slot grid, a hint, an error line and the previous/next buttons. Published photos
 * from store.userPhotoUris come before the server's pending photos. A tap on a published photo
 * opens the photo panel (make main, replace, delete), an empty slot opens the gallery/camera
 * chooser, a tap on the main photo opens the crop dialog. A camera shot goes through the photo
 * coach first; picked photos go to serverProfile.upload through deliverPickedPhotos.
 */
package com.brarito.bonfoyer

import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Crop
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kotlinx.coroutines.launch

@Composable
fun PhotosProfileScreen(
    store: NativeStore,
    onBack: () -> Unit,
    onOpenSection: () -> Unit,
    showMessage: (String) -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val photoOpen = remember { mutableStateOf(false) }
    val pendingCameraUri = remember { mutableStateOf<Uri?>(null) }
    val actionSlot = remember { mutableIntStateOf(-1) }
    val attempted = remember { mutableStateOf(false) }
    val cameraWasEmpty = remember { mutableStateOf(false) }
    val replaceMode = remember { mutableStateOf(false) }
    val photoJustImported = remember { mutableStateOf(false) }
    val checkingPhoto = remember { mutableStateOf(false) }
    val coachReport = remember { mutableStateOf<PhotoReport?>(null) }
    val slot = remember { ProfileSaveSlot() }

    val photoLimitMessage = tr("Tu as atteint le nombre maximum de photos.", "You have reached the maximum number of photos.")
    val photoAddedMessage = tr("Photo ajoutée.", "Photo added.")
    val mainPhotoMessage = tr("Photo principale mise à jour.", "Main photo updated.")
    val photoRemovedMessage = tr("Photo retirée.", "Photo removed.")
    val mainPhotoRequiredMessage = tr("Garde au moins une photo principale.", "Keep at least one main photo.")
    val noCameraMessage = tr("Aucun appareil photo disponible.", "No camera available.")

    val deliver: (List<Uri>) -> Unit = { uris ->
        scope.launch {
            deliverPickedPhotos(store, uris, showMessage, photoLimitMessage, context, photoAddedMessage, photoJustImported, photoOpen, replaceMode)
        }
    }
    val gallery = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        if (uris.isEmpty()) replaceMode.value = false else deliver(uris)
    }
    // A new camera shot is checked by the photo coach on the device before it is sent.
    val camera = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        val uri = pendingCameraUri.value
        if (taken && uri != null) {
            checkingPhoto.value = true
            scope.launch {
                val report = analyzePhoto(context, uri)
                checkingPhoto.value = false
                // Without a report (undecodable image, detector failure) the photo goes on as is.
                if (report == null) deliver(listOf(uri)) else coachReport.value = report
            }
        }
    }
    val launchGallery: () -> Unit = { gallery.launch("image/*") }
    // If creating the file Uri throws, nothing happens; a throwing launch shows noCameraMessage.
    val takePhoto: () -> Unit = {
        runCatching { createProfilePhotoUri(context) }.onSuccess { uri ->
            cameraWasEmpty.value = store.userPhotoUris.isEmpty()
            pendingCameraUri.value = uri
            if (runCatching { camera.launch(uri) }.exceptionOrNull() != null) {
                Toast.makeText(context, noCameraMessage, Toast.LENGTH_SHORT).show()
            }
        }
    }
    val remainingSlots = (5 - maxOf(store.userPhotoUris.size, store.serverProfile?.photoCount ?: 0) -
        (store.serverProfile?.pendingPhotos?.size ?: 0)).coerceAtLeast(0)

    Box(Modifier.fillMaxSize()) {
        ProfileSectionLayoutContent(
            tr("Mes photos", "My photos"), onBack, LocalProfileEditMode.current, slot, false, 4,
        ) {
            PhotosProfileSection(
                store, photoOpen, launchGallery, takePhoto, actionSlot, remainingSlots, showMessage,
                photoLimitMessage, onBack, onOpenSection, attempted,
            )
            if (checkingPhoto.value) photoCheckProgress()
        }
        // The photo panel for a published photo chosen in the grid.
        val photos = store.userPhotoUris
        val index = actionSlot.intValue
        if (index in photos.indices) {
            Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.45f))) {
                PhotosProfileActionLambda(
                    close = { actionSlot.intValue = -1 },
                    lastIndex = photos.lastIndex,
                    index = index,
                    photos = photos,
                    actionSlot = actionSlot,
                    photoOpen = photoOpen,
                    photoBusy = store.serverProfile?.busy == true,
                    store = store,
                    showMessage = showMessage,
                    mainPhotoMessage = mainPhotoMessage,
                    replaceMode = replaceMode,
                    launchGallery = launchGallery,
                    photoRemovedMessage = photoRemovedMessage,
                    mainPhotoRequiredMessage = mainPhotoRequiredMessage,
                )()
            }
        }
    }

    if (photoOpen.value && store.userPhotoUri.isNotBlank()) {
        PhotoAdjustDialog(store) { photoOpen.value = false }
    }

    coachReport.value?.let { report ->
        val uri = pendingCameraUri.value
        PhotoCoachDialog(
            report = report,
            originalUri = uri.toString(),
            onKeep = { kept -> coachReport.value = null; deliver(listOf(Uri.parse(kept))) },
            onRetake = { coachReport.value = null; takePhoto() },
            // Closing the coach without a choice keeps the photo: its tips never block.
            onSkip = { coachReport.value = null; uri?.let { deliver(listOf(it)) } },
        )
    }
}

/** The body of the photos step: tips, main photo, grid, hint, error line and navigation. */
@Composable
private fun PhotosProfileSection(
    store: NativeStore,
    photoOpen: MutableState<Boolean>,
    launchGallery: () -> Unit,
    takePhoto: () -> Unit,
    actionSlot: MutableIntState,
    remainingSlots: Int,
    showMessage: (String) -> Unit,
    photoLimitMessage: String,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
    attempted: MutableState<Boolean>,
) {
    // The same 6 dp is used for the tip column spacing and for the bullet's padding.
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        for (tip in listOf(
            tr("Visage bien visible, de face", "Face clearly visible, from the front"),
            tr("Bonne lumière, sans filtre", "Good light, no filter"),
            tr("Tenue respectueuse", "Respectful outfit"),
        )) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                Box(
                    Modifier.padding(start = 6.dp, end = 4.dp).size(7.dp).clip(CircleShape)
                        .background(MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f)),
                )
                Text(tip, fontSize = 14.sp)
            }
        }
    }

    // The main photo block appears exactly when going on is allowed.
    if (store.userPhotoUri.isNotBlank()) {
        Box(
            Modifier.fillMaxWidth().height(300.dp).clip(RoundedCornerShape(18.dp))
                .testTag("main-photo").clickable { photoOpen.value = true },
        ) {
            ProfilePhoto(store, Modifier.fillMaxSize())
            Surface(
                Modifier.align(Alignment.BottomEnd).padding(14.dp).size(48.dp),
                shape = CircleShape, color = MaterialTheme.colorScheme.primary, shadowElevation = 5.dp,
            ) {
                Box(contentAlignment = Alignment.Center) {
                    Icon(Icons.Rounded.Crop, tr("Ajuster la photo", "Adjust photo"), tint = MaterialTheme.colorScheme.onPrimary)
                }
            }
        }
        Text(
            tr("Photo principale · touche-la pour la recadrer ou l’ajuster.", "Main photo · tap it to crop or adjust it."),
            color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp,
        )
    }

    // The chooser flag starts false; an empty grid slot sets it when photo slots remain.
    val showSourceDialog = remember { mutableStateOf(false) }
    if (showSourceDialog.value) {
        AlertDialog(
            onDismissRequest = { showSourceDialog.value = false },
            confirmButton = {},
            dismissButton = { PhotosProfileAddChooserLambda(showSourceDialog)() },
            title = { Text(tr("Ajouter une photo", "Add a photo")) },
            text = { PhotosProfileChooserLambda(launchGallery, takePhoto, showSourceDialog)() },
        )
    }

    // Published photos first, then the ones still pending review, at most five: with 3 published
    // and 4 pending, slots 0-2 are published and slots 3-4 pending.
    val pendingPhotos = store.serverProfile?.pendingPhotos ?: emptyList()
    val photos = (store.userPhotoUris + pendingPhotos).take(5)
    // Published slots select the photo, a pending slot does nothing, an empty slot opens the
    // chooser or shows the limit message.
    val onSlotClick: (Int) -> Unit = { slot ->
        if (slot < store.userPhotoUris.size) {
            actionSlot.intValue = slot
        } else if (slot >= photos.size) {
            if (remainingSlots == 0) showMessage(photoLimitMessage) else showSourceDialog.value = true
        }
    }
    // One large slot on the left, two rows of two on the right.
    Row(Modifier.fillMaxWidth().height(208.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        PhotoGridSlot(
            0, photos.getOrNull(0), store.userPhotoUris.isEmpty() && photos.isNotEmpty(),
            Modifier.weight(1.25f).fillMaxHeight(), onSlotClick,
        )
        Column(Modifier.weight(2f).fillMaxHeight(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            for (row in 0 until 2) {
                Row(Modifier.weight(1f).fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    for (column in 0 until 2) {
                        val slot = row * 2 + 1 + column
                        PhotoGridSlot(
                            slot, photos.getOrNull(slot), slot >= store.userPhotoUris.size && slot < photos.size,
                            Modifier.weight(1f).fillMaxHeight(), onSlotClick,
                        )
                    }
                }
            }
        }
    }

    if (store.userPhotoUris.isNotEmpty()) {
        Text(
            tr("Touche une photo pour la gérer.", "Tap a photo to manage it.", "المس صورة لإدارتها."),
            color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp,
        )
    }
    // Hidden on first view: only after a move on was attempted without a main photo.
    ProfileStepError(
        attempted.value && store.userPhotoUri.isBlank(),
        tr("Ajoute une photo publique pour continuer.", "Add a public photo to continue."),
    )
    ProfileNavigationButtons(onPrevious, onNext, store.userPhotoUri.isNotBlank(), { attempted.value = true }, false)
}

/**
 * One grid slot: the photo (dimmed with a "pending" label while it waits for review), or an add
 * tile when empty. Slot 0 carries the "Main" label.
 */
@Composable
private fun PhotoGridSlot(slot: Int, photo: String?, pending: Boolean, modifier: Modifier, onClick: (Int) -> Unit) {
    Box(
        modifier.clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerHigh)
            .border(1.dp, MaterialTheme.colorScheme.outlineVariant, RoundedCornerShape(16.dp))
            .testTag("photo-slot-$slot")
            .clickable { onClick(slot) },
        contentAlignment = Alignment.Center,
    ) {
        if (photo == null) {
            Icon(Icons.Rounded.Add, tr("Ajouter une photo", "Add a photo"), tint = MaterialTheme.colorScheme.primary)
        } else {
            AsyncImage(photo, null, Modifier.fillMaxSize(), ContentScale.Crop)
            if (pending) {
                Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.4f)), contentAlignment = Alignment.Center) {
                    Text(tr("Envoi…", "Uploading…"), color = Color.White, fontSize = 12.sp)
                }
            } else if (slot == 0) {
                Text(
                    tr("Principale", "Main", "الرئيسية"),
                    Modifier.align(Alignment.BottomStart).padding(start = 3.dp, bottom = 1.dp)
                        .background(Color.Black.copy(alpha = 0.35f), RoundedCornerShape(6.dp)).padding(horizontal = 6.dp),
                    color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.SemiBold, maxLines = 1,
                )
            }
        }
    }
}

/**
 * The crop dialog over the main photo: PhotoAdjustDialogContent full screen, and the confirm
 * that removes the main photo (PhotoAdjustDialogRemoveContent).
 */
@Composable
private fun PhotoAdjustDialog(store: NativeStore, onDismiss: () -> Unit) {
    val cropSizePx = remember { mutableFloatStateOf(1f) }
    val previewPhotoUri = remember { mutableStateOf<String?>(store.userPhotoUri) }
    val hasChanges = remember { mutableStateOf(false) }
    val scale = remember { mutableFloatStateOf(1f) }
    val offset = remember { mutableStateOf(Offset.Zero) }
    val removePhotoConfirm = remember { mutableStateOf(false) }
    val photoSavedToast = tr("Photo enregistrée ✓", "Photo saved ✓")
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
            PhotoAdjustDialogContent(
                onDismiss, store, photoSavedToast, cropSizePx, previewPhotoUri, hasChanges, scale, offset, removePhotoConfirm,
            )()
        }
    }
    if (removePhotoConfirm.value) {
        AlertDialog(
            onDismissRequest = { removePhotoConfirm.value = false },
            confirmButton = PhotoAdjustDialogRemoveContent(store, onDismiss, removePhotoConfirm),
            dismissButton = { TextButton(onClick = { removePhotoConfirm.value = false }) { ProfileCancelLabel(this) } },
            title = { RemovePhotoTitle() },
            text = { RemovePhotoText() },
        )
    }
}
