/*
 * Draws one page of a profile photo pager and hands its taps to viewerPhotoGestures. The
 * constructor holds the photo lists, the premium flag and the callbacks, and invoke is called once
 * per page from a PagerScope. Each page is sorted into locked, missing or shown, and that choice
 * sets both what is drawn and how taps behave.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.request.ImageRequest
import com.brarito.bonfoyer.data.Profile

/**
 * Holds everything a page needs, so the pager's content only passes the page index. photoCount is
 * used only as a gesture restart key, and photosSettled only decides whether the spinner shows.
 */
internal class ProfilePhotoPager(
    private val profilePhotos: List<String>,
    private val isPremium: Boolean,
    private val photoCount: Int,
    private val onGoPremium: () -> Unit,
    private val viewerPhotos: List<String>,
    private val stepPhoto: (Int) -> Unit,
    private val profile: Profile,
    private val onTapIndexChange: (Int) -> Unit,
    private val photosSettled: Boolean,
) {
    @Composable
    operator fun invoke(
        pagerScope: PagerScope,
        page: Int,
    ) {
        // A page beyond profilePhotos falls back to profile.photo, so page 0 still shows an image
        // when profilePhotos is empty.
        val url =
            if (page in profilePhotos.indices) {
                profilePhotos[page]
            } else {
                profile.photo
            }
        // Page 0 is never locked or missing. Without premium every later page is locked. With
        // premium and 3 photos, page 3 counts as missing.
        val locked = page > 0 && !isPremium
        val missing = page > 0 && page >= profilePhotos.size
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .pointerInput(page, locked, photoCount) {
                        viewerPhotoGestures(
                            locked = locked,
                            missing = missing,
                            page = page,
                            viewerPhotos = viewerPhotos,
                            onGoPremium = onGoPremium,
                            onTapIndexChange = onTapIndexChange,
                            stepPhoto = stepPhoto,
                        )
                    },
        ) {
            // Order matters here: missing is tested only when the page is not locked, so a locked
            // page past the photo list still shows the gradient and not the empty placeholder.
            when {
                !locked && missing -> {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(MaterialTheme.colorScheme.surfaceVariant, RectangleShape),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The spinner shows while photos are still loading. Once they have
                        // settled, a missing page stays a plain surfaceVariant box.
                        if (!photosSettled) {
                            CircularProgressIndicator(
                                modifier = Modifier
                                    .size(28.dp),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                strokeWidth = 3.dp,
                            )
                        }
                    }
                }
                locked -> {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(
                                Brush.linearGradient(
                                    listOf(
                                        MaterialTheme.colorScheme.primaryContainer,
                                        MaterialTheme.colorScheme.secondaryContainer,
                                        MaterialTheme.colorScheme.tertiaryContainer,
                                    ),
                                ),
                            ),
                    )
                }
                else -> {
                    // Crossfade is turned off, and the vertical bias of -0.55 keeps the crop
                    // toward the upper part of the image.
                    RemoteProfileImage(
                        ImageRequest.Builder(LocalContext.current)
                            .data(url)
                            .crossfade(false)
                            .build(),
                        profile.name,
                        Modifier.fillMaxSize(),
                        ContentScale.Crop,
                        BiasAlignment(0f, -0.55f),
                        true,
                    )
                }
            }
            // This comes after the when block, so the dim scrim and lock badge sit on top of the
            // gradient, because later Box children draw above earlier ones.
            if (locked) {
                Box(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .background(Color.Black.copy(alpha = 0.18f)),
                    contentAlignment = Alignment.Center,
                ) {
                    Surface(
                        shape = CircleShape,
                        color = Color.Black.copy(alpha = 0.5f),
                    ) {
                        Text(
                            text = "🔒",
                            fontSize = 56.sp,
                        )
                    }
                }
            }
        }
    }
}
