/*
 * Builds the full-screen photo adjust dialog body, where pinch and drag gestures set a zoom and
 * pan on the profile photo preview, and Save stores them as crop settings. All state lives in
 * mutable holders passed in by the caller. The gesture handler, the graphics layer and the save
 * path therefore read and write the same scale, offset, crop size and change flag. Saving first
 * uploads a changed preview photo and only then sends crop_scale, crop_x and crop_y. When that
 * save calls back, the toast text is shown and the dialog is dismissed. The remove button only
 * raises the confirm flag; the removal itself happens in the separate confirm content.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.ContentScale
import androidx.compose.material.icons.outlined.TouchApp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.json.JSONObject

/**
 * Returns a composable lambda instead of composing directly, so the caller chooses where the
 * content goes; every argument is captured by that lambda and read when it runs.
 */
internal fun PhotoAdjustDialogContent(
    onDismiss: () -> Unit,
    store: NativeStore,
    photoSavedToast: String,
    cropSizePx: MutableFloatState,
    previewPhotoUri: MutableState<String?>,
    hasChanges: MutableState<Boolean>,
    scale: MutableFloatState,
    offset: MutableState<Offset>,
    removePhotoConfirm: MutableState<Boolean>,
): @Composable () -> Unit = {
    Column(
        modifier = Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding(),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().height(60.dp).padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TextButton(onClick = onDismiss, modifier = Modifier.pressScale()) {
                Text(tr("Annuler", "Cancel"))
            }
            Text(
                text = tr("Ajuster la photo", "Adjust photo"),
                modifier = Modifier.weight(1f),
                fontSize = 19.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
            )
            // The fixed 72 dp spacer on the right offsets the Cancel button, so the weighted title
            // sits near the middle of the bar.
            Spacer(Modifier.width(72.dp))
        }
        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = 18.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = tr("Ce cadrage s'applique à ta photo ronde (miniature).", "This crop applies to your round photo (thumbnail)."),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
            )
            // The square box's measured width becomes the crop size in pixels, which is later used
            // to turn the pixel offset into box-relative values.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(28.dp))
                    .background(Color.Black, RectangleShape)
                    .onSizeChanged { size -> updateCropSize(cropSizePx, size) },
                contentAlignment = Alignment.Center,
            ) {
                // The scale and translation apply only to the photo, so the white guide circle
                // drawn over it stays fixed while the photo moves underneath.
                AsyncImage(
                    previewPhotoUri.value,
                    publicFirstName(store.userName),
                    Modifier
                        .fillMaxSize()
                        .pointerInput(Unit) {
                            // Zoom factors multiply, so pinches of 1.2 and then 1.5 give a scale
                            // of 1.8; pan adds pixel deltas to the offset; centroid and rotation
                            // are ignored; any gesture enables Save.
                            detectTransformGestures { _, pan, zoom, _ ->
                                scale.floatValue *= zoom
                                offset.value += pan
                                hasChanges.value = true
                            }
                        }
                        .graphicsLayer { applyGraphicsLayer(scale, offset, this) },
                    ContentScale.Crop,
                )
                // Circular guide showing the round thumbnail area
                Box(
                    Modifier
                        .fillMaxSize(0.82f)
                        .aspectRatio(1f)
                        .border(2.dp, Color.White.copy(alpha = 0.92f), CircleShape),
                )
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(7.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    androidx.compose.material.icons.Icons.Outlined.TouchApp,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                Text(
                    text = tr("Pince pour zoomer • déplace pour cadrer", "Pinch to zoom • drag to frame"),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.sp,
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // Reset also sets the change flag, so Save becomes enabled and the default crop
                // (scale 1, zero offset) can be stored.
                TextButton(
                    onClick = { resetCropState(scale, offset, hasChanges) },
                    modifier = Modifier.pressScale(),
                ) {
                    Text(tr("Réinitialiser", "Reset"))
                }
                // The larger of the local photo count and the server count decides: with 1 local
                // URI and a server count of 3, the button shows; with at most one photo it is
                // hidden.
                if (maxOf(store.userPhotoUris.size, store.serverProfile?.photoCount ?: 0) > 1) {
                    TextButton(
                        onClick = { showRemoveConfirm(removePhotoConfirm) },
                        modifier = Modifier.pressScale(),
                    ) {
                        Text(tr("Retirer la photo", "Remove photo"))
                    }
                }
            }
            // A missing server profile counts as not busy.
            val busy = store.serverProfile?.busy == true
            // Save needs at least one change and no operation in progress; while busy, the label
            // is replaced by a spinner.
            Button(
                onClick = {
                    savePhotoAdjustment(store, photoSavedToast, onDismiss, cropSizePx, previewPhotoUri, scale, offset)
                },
                modifier = Modifier.fillMaxWidth().heightIn(min = 54.dp).pressScale(),
                enabled = hasChanges.value && !busy,
                shape = CircleShape,
            ) {
                if (busy) {
                    CircularProgressIndicator()
                } else {
                    Text(tr("Enregistrer", "Save"))
                }
            }
        }
    }
}

private fun resetCropState(
    scale: MutableFloatState,
    offset: MutableState<Offset>,
    hasChanges: MutableState<Boolean>,
) {
    scale.floatValue = 1f
    offset.value = Offset.Zero
    hasChanges.value = true
}

private fun savePhotoAdjustment(
    store: NativeStore,
    photoSavedToast: String,
    onDismiss: () -> Unit,
    cropSizePx: MutableFloatState,
    previewPhotoUri: MutableState<String?>,
    scale: MutableFloatState,
    offset: MutableState<Offset>,
) {
    // Wrapping the crop save in a lambda lets it run either at once or as the upload's completion
    // callback.
    val saveFunc: () -> Unit = {
        uploadCropSettings(store, cropSizePx, offset, scale, photoSavedToast, onDismiss)
    }

    val currentPhotoUriValue = previewPhotoUri.value

    // A new photo is uploaded first; the crop is saved once the upload is done.
    if (currentPhotoUriValue != store.userPhotoUri) {
        val safeUri = currentPhotoUriValue ?: ""

        // The safe call means that with no server profile, neither the upload nor the crop save
        // runs, and the dialog stays open.
        store.serverProfile?.upload(listOf(safeUri), done = saveFunc)
    } else {
        saveFunc()
    }
}

/**
 * Because the state is read inside the graphicsLayer block, gesture updates redo only the layer
 * properties rather than recomposing the photo.
 */
private fun applyGraphicsLayer(scale: MutableFloatState, offset: MutableState<Offset>, layer: GraphicsLayerScope) {
    layer.scaleX = scale.floatValue
    layer.scaleY = scale.floatValue
    layer.translationX = offset.value.x
    layer.translationY = offset.value.y
}

private fun updateCropSize(cropSizePx: MutableFloatState, size: IntSize) {
    // The width is kept at 1 or more, so the later division of the offset never divides by zero,
    // even when the box has measured 0 px.
    cropSizePx.floatValue = size.width.toFloat().coerceAtLeast(1f)
}

private fun showSavedToast(photoSavedToast: String, onDismiss: () -> Unit) {
    // The toast is shown before dismissal, so the feedback appears as the dialog closes.
    AppFeedback.show(photoSavedToast)
    onDismiss()
}

private fun showRemoveConfirm(removePhotoConfirm: MutableState<Boolean>) {
    removePhotoConfirm.value = true
}

private fun uploadCropSettings(
    store: NativeStore,
    cropSizePx: MutableFloatState,
    offset: MutableState<Offset>,
    scale: MutableFloatState,
    photoSavedToast: String,
    onDismiss: () -> Unit,
) {
    val profile = store.serverProfile
    // The offset is stored relative to the crop box size.
    if (profile != null)
        // With an offset of (120, -60) and a 600 px box, crop_x is 0.2 and crop_y is -0.1;
        // crop_scale is stored as is, and the save callback shows the toast and closes the dialog.
        // With no server profile, nothing is saved and the dialog stays open.
        profile.save(
            JSONObject()
                .put("crop_scale", scale.floatValue)
                .put("crop_x", offset.value.x / cropSizePx.floatValue)
                .put("crop_y", offset.value.y / cropSizePx.floatValue),
        ) { showSavedToast(photoSavedToast, onDismiss) }
}
