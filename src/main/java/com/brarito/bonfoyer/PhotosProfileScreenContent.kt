/*
 * Builds a photo management panel from a list of photo sources and one selected index. A row of
 * thumbnails and a horizontal pager both show the photos. Either one reports a new selection by
 * writing the slot into actionSlot. Writing -1 to actionSlot is how every action below clears the
 * selection. While photoBusy is true, the main-photo, replace and delete actions are disabled.
 * Those actions either go through store.serverProfile with a completion lambda, or flip the shared
 * photoOpen or replaceMode flags.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage

/**
 * Content of the photo management panel: a strip of photo slots at the top,
 * a swipeable pager showing the photos, the title of the selected photo and
 * the actions available for it (open, set as main, replace, delete, close).
 */
@Composable
internal fun PhotosProfileScreenContent(
    lastIndex: Int,
    index: Int,
    photos: List<String>,
    actionSlot: MutableIntState,
    photoOpen: MutableState<Boolean>,
    photoBusy: Boolean,
    store: NativeStore,
    showMessage: (String) -> Unit,
    mainPhotoMessage: String,
    replaceMode: MutableState<Boolean>,
    launchGallery: () -> Unit,
    photoRemovedMessage: String,
    mainPhotoRequiredMessage: String,
    close: () -> Unit
) {
    /*
     * Reads index, lastIndex and photos as given. It assumes index and every slot up to lastIndex
     * are valid positions in photos, because both are used directly with photos[...].
     */
    run {
        // The column scrolls vertically, so the buttons can still be reached when the pager's
        // height pushes them below the visible area.
        Column(
            modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(all = 16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // The strip is only shown when there is more than one photo; empty
            // spacers fill the row up to five slots.
            if (lastIndex > 0) {
                // Each thumbnail and each spacer takes weight 1, so the row always splits into
                // equal fifths. With lastIndex = 2, there are three thumbnails and two spacers.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    // The range is inclusive, so lastIndex = 2 draws slots 0, 1 and 2.
                    for (slot in 0..lastIndex) {
                        // Keying by slot keeps each thumbnail's composition state tied to its
                        // position.
                        key(slot) {
                            val selectedPhoto = slot == index
                            // Height is width divided by 0.8, so thumbnails are slightly taller
                            // than wide. Only the selected slot gets the thicker primary-coloured
                            // border.
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .aspectRatio(0.8f)
                                    .clip(RoundedCornerShape(12.dp))
                                    .border(
                                        width = if (selectedPhoto) 2.5.dp else 1.dp,
                                        color = if (selectedPhoto) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant,
                                        shape = RoundedCornerShape(12.dp)
                                    )
                                    .testTag("photo-strip-$slot")
                                    .clickable { actionSlot.intValue = slot },
                                contentAlignment = Alignment.Center
                            ) {
                                // Keying by the photo source means a slot whose source changes
                                // gets a new image node instead of reusing the previous one.
                                key(photos[slot]) {
                                    AsyncImage(
                                        model = photos[slot],
                                        contentDescription = null,
                                        modifier = Modifier.fillMaxSize().graphicsLayer {
                                            // Dims unselected thumbnails to 60% opacity, so the
                                            // selection shows even without the border.
                                            alpha = if (selectedPhoto) 1f else 0.6f
                                        },
                                        contentScale = ContentScale.Crop
                                    )
                                }
                            }
                        }
                    }
                    // Pads the row to five columns: 4 − lastIndex spacers. When lastIndex is 4 or
                    // more, the range is empty and no spacers are added.
                    for (count in 0 until 4 - lastIndex) {
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
            // initialPage only matters when the state is first remembered. The page-count lambda
            // reads photos.size, so the page count follows the current list.
            val pagerState = rememberPagerState(initialPage = index) { photos.size }
            // Swiping the pager selects the photo shown on the page where it settles.
            LaunchedEffect(pagerState.settledPage) {
                // The guard keeps an out-of-range page, for example after the list shrinks, from
                // being written into actionSlot.
                if (pagerState.settledPage in photos.indices) {
                    actionSlot.intValue = pagerState.settledPage
                }
            }
            // Selecting a photo elsewhere moves the pager to it.
            LaunchedEffect(index) {
                // Skips indexes outside the list, such as -1. It also skips the case where the
                // pager already shows that page, for instance right after a swipe wrote the same
                // slot.
                if (index in photos.indices && pagerState.currentPage != index) {
                    pagerState.animateScrollToPage(index)
                }
            }
            // Each page is keyed by its photo source and falls back to the page number past the
            // end of the list. ContentScale.Fit shows the whole photo, whereas the thumbnails
            // crop.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(0.9f)
                    .clip(RoundedCornerShape(18.dp))
                    .testTag("photo-pager"),
                pageSpacing = 10.dp,
                key = { page -> photos.getOrNull(page) ?: page }
            ) { page ->
                AsyncImage(
                    model = photos[page],
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit
                )
            }
            // Slot 0 is treated as the main photo throughout the panel.
            Text(
                if (index == 0) tr("Photo principale", "Main photo") else tr("Photo", "Photo"),
                modifier = Modifier.testTag("photo-panel-title"),
                fontWeight = FontWeight.Bold,
                fontSize = 16.sp
            )
            // The main photo cannot be promoted, so its button opens it instead. This button is
            // not disabled by photoBusy.
            if (index == 0) {
                // Clears the selection before raising photoOpen.
                Button(
                    onClick = {
                        actionSlot.intValue = -1
                        photoOpen.value = true
                    },
                    modifier = Modifier.fillMaxWidth().heightIn(min = 46.dp)
                ) { Text(tr("Modifier la photo principale", "Change main photo")) }
            } else {
                // When serverProfile is null, the click does nothing. The message and the reset of
                // the selection live in the lambda handed to makeMain.
                Button(
                    onClick = {
                        store.serverProfile?.makeMain(index) {
                            showMessage(mainPhotoMessage)
                            actionSlot.intValue = -1
                        }
                    },
                    enabled = !photoBusy,
                    modifier = Modifier.fillMaxWidth().heightIn(min = 46.dp)
                ) { Text(tr("Définir comme photo principale", "Set as main photo")) }
            }
            // With a single photo it cannot be deleted, only replaced.
            if (lastIndex == 0) {
                // replaceMode is set before launchGallery is called, so it is already true when
                // the gallery starts.
                FilledTonalButton(
                    onClick = {
                        actionSlot.intValue = -1
                        replaceMode.value = true
                        launchGallery()
                    },
                    enabled = !photoBusy,
                    modifier = Modifier.fillMaxWidth().heightIn(min = 46.dp)
                ) { Text(tr("Remplacer la photo", "Replace photo")) }
            } else {
                // The error content colour marks this as the destructive choice. Like makeMain,
                // nothing happens when serverProfile is null.
                OutlinedButton(
                    onClick = {
                        store.serverProfile?.remove(index) {
                            // Runs only if remove invokes its lambda. It shows the removal
                            // message, then drops the selection.
                            showMessage(photoRemovedMessage)
                            actionSlot.intValue = -1
                        }
                    },
                    enabled = !photoBusy,
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.colorScheme.error),
                    modifier = Modifier.fillMaxWidth()
                ) { Text(tr("Supprimer cette photo", "Delete this photo")) }
            }
            // Not gated by photoBusy and changes no state itself; it only calls close.
            OutlinedButton(
                onClick = close,
                modifier = Modifier.fillMaxWidth()
            ) { Text(tr("OK", "OK")) }
        }
    }
}
