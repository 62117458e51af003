/*
 * Wraps the photo management panel in a full-screen modal layer, where a tap on the backdrop calls
 * close and the panel is centred on top. The panel is a rounded Surface that hosts
 * PhotosProfileScreenContent and forwards every constructor value to it unchanged. Shared state
 * such as actionSlot, photoOpen and replaceMode belongs to the caller and is only passed through
 * here. The same close callback dismisses from both the backdrop and the content.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

/**
 * Holds the captured arguments so the composable body can be invoked as a function. The two
 * MutableState fields and actionSlot are shared with the caller, so writes made inside the content
 * are visible outside it.
 */
internal class PhotosProfileActionLambda(
    private val close: () -> Unit,
    private val lastIndex: Int,
    private val index: Int,
    private val photos: List<String>,
    private val actionSlot: MutableIntState,
    private val photoOpen: MutableState<Boolean>,
    private val photoBusy: Boolean,
    private val store: NativeStore,
    private val showMessage: (String) -> Unit,
    private val mainPhotoMessage: String,
    private val replaceMode: MutableState<Boolean>,
    private val launchGallery: () -> Unit,
    private val photoRemovedMessage: String,
    private val mainPhotoRequiredMessage: String,
) {
    @Composable
    operator fun invoke() {
        // Remembering the interaction source keeps it stable across recompositions. With
        // indication = null, a tap on the backdrop shows no ripple and only calls close.
        val outerInteractionSource = remember { MutableInteractionSource() }
        Box(
            Modifier
                .fillMaxSize()
                .clickable(interactionSource = outerInteractionSource, indication = null, onClick = close),
            contentAlignment = Alignment.Center,
        ) {
            // The panel uses its own interaction source so that pressing it never drives the
            // backdrop's interaction state.
            val innerInteractionSource = remember { MutableInteractionSource() }
            // The panel swallows taps so they don't reach the dismissing backdrop.
            Surface(
                Modifier
                    .padding(horizontal = 22.dp, vertical = 24.dp)
                    .fillMaxWidth()
                    .testTag("photo-panel")
                    .clickable(interactionSource = innerInteractionSource, indication = null) {},
                shape = RoundedCornerShape(28.dp),
                color = MaterialTheme.colorScheme.surface,
            ) {
                // close is also handed to the content, so actions inside the panel can dismiss the
                // whole layer.
                PhotosProfileScreenContent(
                    lastIndex = lastIndex,
                    index = index,
                    photos = photos,
                    actionSlot = actionSlot,
                    photoOpen = photoOpen,
                    photoBusy = photoBusy,
                    store = store,
                    showMessage = showMessage,
                    mainPhotoMessage = mainPhotoMessage,
                    replaceMode = replaceMode,
                    launchGallery = launchGallery,
                    photoRemovedMessage = photoRemovedMessage,
                    mainPhotoRequiredMessage = mainPhotoRequiredMessage,
                    close = close,
                )
            }
        }
    }
}
