/*
 * Shows the outfit's photo preview fullscreen on black, with pinch-to-zoom, drag-to-pan and a
 * close button. Zoom and pan live in remembered state: the gesture handler writes it and the
 * graphics layer reads it, so gestures move the image without relaying it out. Closing sets the
 * shared fullscreen flag back to false, the same flag the photo card sets to true.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp

@Composable
internal fun WeddingPhotoZoom(
    outfit: WeddingOutfit,
    photos: List<Any?>,
    fullscreen: MutableState<Boolean>,
) {
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        // Both values are remembered here, so every time this enters composition it starts at 1x
        // scale and zero offset.
        val scale = remember { mutableFloatStateOf(1f) }
        val pan = remember { mutableStateOf(Offset.Zero) }
        WeddingPhotoPreview(
            outfit,
            photos,
            Modifier
                .fillMaxWidth()
                .aspectRatio(1f / 1f)
                .align(Alignment.Center)
                .graphicsLayer {
                    scaleX = scale.floatValue
                    scaleY = scale.floatValue
                    translationX = pan.value.x
                    translationY = pan.value.y
                }
                .pointerInput(Unit) { detectZoomAndPan(scale, pan) },
        )
        // The close button is declared after the preview, so it draws above the zoomed image, and
        // statusBarsPadding keeps it below the status bar.
        IconButton(
            onClick = { fullscreen.value = false },
            modifier =
                Modifier
                    .statusBarsPadding()
                    .padding(14.dp)
                    .align(Alignment.TopEnd)
                    .background(Color.Black.copy(alpha = 0.5f), CircleShape),
        ) { Text("×") }
    }
}
