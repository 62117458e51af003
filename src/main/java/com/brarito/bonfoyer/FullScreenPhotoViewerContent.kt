/*
 * Shows a list of photo URLs as a full-screen dialog with swipeable pages. A vertical drag moves
 * the pages and fades the black backdrop, and letting go far enough calls onClose. The single
 * dragOffset value drives the backdrop alpha, the pager's vertical shift and the check on release,
 * so all three stay in step. Page indicators and a close button sit on top.
 */
package com.brarito.bonfoyer

import android.view.Window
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
import androidx.compose.material.icons.outlined.Close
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
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindowProvider
import kotlin.math.abs

/**
 * Setting the dim to 0 keeps the dialog window from adding its own shade over the backdrop. A null
 * window is ignored.
 */
private fun clearWindowDim(window: Window?) {
    window?.setDimAmount(0f)
}

private fun List<String>.photoCount(): Int = size

internal class FullScreenPhotoViewerContent(
    private val startIndex: Int,
    private val photos: List<String>,
    private val onClose: () -> Unit,
    private val description: String,
) : @Composable () -> Unit {
@Composable
    override fun invoke() {
    // The parent is a DialogWindowProvider only when this content is hosted in a dialog. Otherwise
    // the window is null and clearing the dim does nothing.
    val dialogWindow = (LocalView.current.parent as? DialogWindowProvider)?.window
    SideEffect {
        clearWindowDim(dialogWindow)
    }
    // photos must not be empty: with no photos lastIndex is -1, and coerceIn(0, -1) throws. An
    // out-of-range startIndex is clamped, so 7 with 3 photos opens page 2.
    val pagerState = rememberPagerState(initialPage = startIndex.coerceIn(0, photos.lastIndex)) {
        photos.photoCount()
    }
    // While showChrome is true, both the vertical drag and pager swiping are switched off.
    val zoomed = remember { mutableStateOf(false) }
    var showChrome by zoomed
    // Vertical drag distance in pixels, positive downward. It goes back to 0 when a drag ends
    // short of the close threshold.
    var dragOffset by remember { mutableFloatStateOf(0f) }
    // The backdrop fades with drag distance in either direction: 450 px gives 0.5, and anything
    // past 585 px stays at the 0.35 floor.
    val backgroundAlpha = (1f - (abs(dragOffset) / 900f)).coerceIn(0.35f, 1f)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = backgroundAlpha))
            .draggable(
                orientation = Orientation.Vertical,
                enabled = !showChrome,
                state = rememberDraggableState { delta -> dragOffset += delta },
                onDragStopped = {
                    if (abs(dragOffset) > 240f) {
                        // Letting go more than 240 px from rest in either direction, such as 300
                        // or -300, closes the viewer.
                        onClose()
                    } else {
                        // Shorter drags, such as 200 px, jump back to rest with no animation.
                        dragOffset = 0f
                    }
                },
            ),
    ) {
        // The pager is shifted by dragOffset, so the photo follows the finger while the backdrop
        // fades.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer { translationY = dragOffset },
            userScrollEnabled = !showChrome,
        ) { page ->
            FullScreenPhotoPage(photos, description, pagerState, zoomed)(this, page)
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .padding(horizontal = 12.dp, vertical = 8.dp),
        ) {
            // Indicator bars appear only with two or more photos. Each bar gets an equal share of
            // the width, and the current page's bar is brighter.
            if (photos.photoCount() > 1) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    photos.indices.forEach { page ->
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .height(3.dp)
                                .clip(RoundedCornerShape(2.dp))
                                .background(
                                    Color.White.copy(alpha = if (page == pagerState.currentPage) 0.95f else 0.35f),
                                ),
                        )
                    }
                }
            }
            IconButton(
                onClick = onClose,
                modifier = Modifier
                    .padding(top = 6.dp)
                    .size(48.dp),
            ) {
                Icon(Icons.Outlined.Close, contentDescription = tr("Fermer", "Close"), tint = Color.White)
            }
        }
    }
}
}
