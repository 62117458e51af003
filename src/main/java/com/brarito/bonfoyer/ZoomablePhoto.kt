/*
 * A photo that zooms with a pinch or a double tap and pans while zoomed; onZoomChange tells the
 * viewer whether it is zoomed, so paging and drag-to-close pause meanwhile.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset

@Composable
internal fun ZoomablePhoto(url: String, description: String, onZoomChange: (Boolean) -> Unit) {
    val scale = remember(url) { mutableFloatStateOf(1f) }
    val offset = remember(url) { mutableStateOf(Offset.Zero) }
    val zoomed = scale.floatValue > 1.01f
    LaunchedEffect(zoomed) { onZoomChange(zoomed) }
    BoxWithConstraints(Modifier.fillMaxSize()) {
        ZoomablePhotoContent(url, description, scale, offset)(this)
    }
}
