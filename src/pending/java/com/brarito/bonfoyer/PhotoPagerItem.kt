/*
 * Draws one page of a profile photo pager and routes its taps through detectViewerTap. The page
 * index, premium status and photo list pick one of three looks: a gradient under a dimmed scrim
 * when locked, a placeholder with a spinner until photos settle when missing, or the remotely
 * loaded photo. The same flags drive the tap handling.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.pager.PagerScope
import coil.request.ImageRequest
import com.brarito.bonfoyer.data.Profile

@Composable
private fun PagerScope.PhotoPagerItem(
    page: Int,
    profilePhotos: List<String>,
    isPremium: Boolean,
    photoCount: Int,
    onGoPremium: () -> Unit,
    viewerPhotos: List<String>,
    stepPhoto: (Int) -> Unit,
    profile: Profile,
    viewerIndex: MutableState<Int?>,
    photosSettled: Boolean,
) {
    // Falls back to the profile's main photo when the list has no entry at this index, so page 0
    // with an empty list still shows that photo rather than a placeholder.
    val photo = profilePhotos.getOrElse(page) { profile.photo }
    val locked = page > 0 && !isPremium
    // Only pages after the first count as missing; a page that is both locked and missing is
    // treated as locked, since that branch comes first here and in the tap handler.
    val missing = page > 0 && page >= profilePhotos.size
    // The tap detector restarts only when page, locked or photoCount changes; the other arguments
    // keep the values they had when it last started.
    Box(
        Modifier
            .fillMaxSize()
            .pointerInput(page, locked, photoCount) {
                detectViewerTap(
                    locked, onGoPremium, missing, page,
                    viewerPhotos, stepPhoto, viewerIndex
                )
            },
        contentAlignment = Alignment.Center
    ) {
        // The loaded photo is cropped to fill, with crossfade off and a vertical bias of -0.55
        // that keeps the crop nearer the top than the centre.
        when {
            locked -> Box(
                Modifier
                    .fillMaxSize()
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                MaterialTheme.colorScheme.primaryContainer,
                                MaterialTheme.colorScheme.secondaryContainer,
                                MaterialTheme.colorScheme.tertiaryContainer,
                            )
                        )
                    )
            )

            missing -> Box(
                Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.surfaceVariant),
                contentAlignment = Alignment.Center
            ) {
                // Show a spinner until the photo list has settled
                if (!photosSettled) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(28.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        strokeWidth = 3.dp,
                    )
                }
            }

            else -> RemoteProfileImage(
                ImageRequest.Builder(LocalContext.current)
                    .data(photo)
                    .crossfade(false)
                    .build(),
                profile.name,
                Modifier.fillMaxSize(),
                ContentScale.Crop,
                BiasAlignment(0f, -0.55f),
                true,
            )
        }
        // Locked pages get an 18% black scrim over the gradient, with a half-transparent circle
        // centred on it.
        if (locked) {
            Box(
                Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.18f)),
                contentAlignment = Alignment.Center
            ) {
                Surface(
                    shape = CircleShape,
                    color = Color.Black.copy(alpha = 0.5f),
                ) {

                }
            }
        }
    }
}
