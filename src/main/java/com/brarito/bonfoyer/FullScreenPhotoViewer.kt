/*
 * Shows a list of photo URLs as a full-screen pager of images, starting at a clamped index and
 * drawn over a black backdrop. A vertical drag anywhere moves the pager by the drag offset and
 * fades the backdrop; releasing the drag either closes the viewer or snaps it back. A top overlay
 * holds one indicator bar per photo and a close button, and both call the same onClose. The
 * isZooming flag turns off both horizontal paging and the vertical drag at once.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindowProvider
import coil.compose.AsyncImage
import kotlin.math.abs

@Composable
fun FullScreenPhotoViewer(
    startIndex: Int,
    photos: List<String>,
    onClose: () -> Unit,
    description: String
) {
    // Remove the dialog's own dim; the background below does the shading
    val window = (LocalView.current.parent as? DialogWindowProvider)?.window
    // SideEffect runs after every successful composition, so the dim amount is set again on each
    // recomposition; when the view's parent is not a DialogWindowProvider, window is null and
    // nothing happens.
    SideEffect { window?.setDimAmount(0f) }

    // Photos must not be empty: with none, lastIndex is -1, the range is empty and coerceIn
    // throws. Otherwise an out-of-range start is clamped, so startIndex 7 with 3 photos opens on
    // page 2.
    val pagerState = rememberPagerState(initialPage = startIndex.coerceIn(0, photos.lastIndex)) { photos.size }

    // While set, paging and drag-to-close are disabled
    var isZooming by remember { mutableStateOf(false) }

    // Vertical drag offset; the background fades as it grows
    var dragOffset by remember { mutableFloatStateOf(0f) }

    // Alpha falls linearly with the offset in either direction. For example, 450 px gives 1 - 0.5
    // = 0.5, and from 585 px on it stays at the 0.35 floor.
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = (1f - abs(dragOffset) / 900f).coerceIn(0.35f, 1f)))
            .draggable(
                orientation = Orientation.Vertical,
                enabled = !isZooming,
                state = rememberDraggableState { delta -> dragOffset += delta },
                onDragStopped = {
                    if (abs(dragOffset) > 120f) {
                        // A drag of more than 120 px up or down closes the viewer, and the offset
                        // is left where the drag ended.
                        onClose()
                    } else {
                        // A shorter drag jumps straight back to 0 without animation, which
                        // restores full opacity and the pager position.
                        dragOffset = 0f
                    }
                }
            )
    ) {
        // translationY only shifts the pager as it is drawn, so the photo follows the finger while
        // the overlay Column and the drag area keep their layout.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer { translationY = dragOffset },
            userScrollEnabled = !isZooming
        ) { page ->
            AsyncImage(
                model = photos[page],
                contentDescription = description,
                contentScale = ContentScale.Fit,
                modifier = Modifier.fillMaxSize()
            )
        }

        Column(
            Modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .padding(horizontal = 12.dp, vertical = 8.dp)
        ) {
            // Page indicator: one bar per photo, the current one brighter
            if (photos.size > 1) {
                // Each bar takes weight 1f, so the bars share the width equally after 4 dp gaps; 5
                // photos give 5 equal bars.
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    for (i in photos.indices) {
                        // Reading pagerState.currentPage here recomposes the bars whenever the
                        // current page changes during a swipe.
                        Box(
                            Modifier
                                .weight(1f)
                                .height(3.dp)
                                .clip(RoundedCornerShape(2.dp))
                                .background(Color.White.copy(alpha = if (i == pagerState.currentPage) 0.95f else 0.35f))
                        )
                    }
                }
            }

            // Close button
            IconButton(
                onClick = onClose,
                modifier = Modifier
                    .padding(top = 6.dp)
                    .size(48.dp)
            ) {
                Icon(Icons.Filled.Close, contentDescription = null, tint = Color.White)
            }
        }
    }
}
