/*
 * Displays a remote image that the user can zoom and pan with gestures. Scale and offset sit in
 * state holders passed in from outside, so the caller owns them. The gesture handlers receive
 * those holders with the box's pixel size, and the graphics layer reads them when it draws. The
 * image is drawn with Fit and then scaled and translated.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

internal class ZoomablePhotoContent(
    private val url: String,
    private val description: String,
    private val scale: MutableFloatState,
    private val offset: MutableState<Offset>,
) {
    @Composable
    operator fun invoke(boxScope: BoxWithConstraintsScope) {
        val widthPx = boxScope.constraints.maxWidth.toFloat()
        val heightPx = boxScope.constraints.maxHeight.toFloat()

        AsyncImage(
            model = url,
            contentDescription = description,
            contentScale = ContentScale.Fit,
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(Unit) { zoomablePhotoDoubleTapZoom(widthPx, heightPx, scale, offset) }
                .pointerInput(Unit) { awaitEachGesture { zoomablePhotoGestureLoop(widthPx, heightPx, scale, offset) } }
                .graphicsLayer { applyGraphicsLayer(scale, offset) },
        )
    }

    private fun GraphicsLayerScope.applyGraphicsLayer(
        scale: MutableFloatState,
        offset: MutableState<Offset>,
    ) {
        scaleX = scale.floatValue
        scaleY = scale.floatValue
        translationX = offset.value.x
        translationY = offset.value.y
    }
}

// Limits the pan so the zoomed image cannot be moved past its own edges.
internal fun clamp(
    widthPx: Float,
    heightPx: Float,
    rawOffset: Offset,
    nextScale: Float,
): Offset {
    // The allowed pan is half the extra size that zooming adds. For example, a width of 1000
    // at scale 2 gives maxX 500, and at scale 1 it gives 0, which pins the offset to centre.
    val maxX = widthPx * (nextScale - 1f) / 2f
    val maxY = heightPx * (nextScale - 1f) / 2f
    return Offset(rawOffset.x.coerceIn(-maxX, maxX), rawOffset.y.coerceIn(-maxY, maxY))
}
