/*
 * Renders a profile's full-screen card: a swipeable photo area with page indicators and an
 * optional compatibility badge, then a centred block with name, age, location and profession. The
 * caller owns photoPager and edgeNudge. stepNudgeCoroutine animates edgeNudge, and this code reads
 * its value inside graphicsLayer to shift the whole pager sideways. Each page is drawn by
 * ProfilePhotoPage, which receives the photo lists, premium flags and viewer index state; this
 * function only passes them through.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.Profile
import com.brarito.bonfoyer.data.professionWithReligion
import com.brarito.bonfoyer.ui.theme.TileGreen

/**
 * photoPageCount only sets how many indicator segments are drawn; the number of pages the pager
 * shows comes from photoPager itself.
 */
@Composable
internal fun ProfileFullScreenLambda(
    photoPager: PagerState,
    edgeNudge: Animatable<Float, AnimationVector1D>,
    photoPageCount: Int,
    previewMode: Boolean,
    profile: Profile,
    profilePhotos: List<String>,
    isPremium: Boolean,
    photoCount: Int,
    onGoPremium: () -> Unit,
    viewerPhotos: List<String>,
    stepPhoto: (Int) -> Unit,
    viewerIndexState: MutableState<Int>,
    photosSettled: Boolean,
) {
    Column(modifier = Modifier.padding(start = 11.dp, top = 11.dp, end = 11.dp, bottom = 16.dp)) {
        // The photo area is a fixed 440 dp high. Clipping it to the rounded corners also hides
        // whatever part of the pager edgeNudge pushes past the edge.
        Box(modifier = Modifier.fillMaxWidth().height(440.dp).clip(RoundedCornerShape(4.dp))) {
            // Le décalage horizontal porte le rebond de bord (voir stepNudgeCoroutine).
            HorizontalPager(state = photoPager, modifier = Modifier.fillMaxSize().graphicsLayer { translationX = edgeNudge.value }) { page ->
                ProfilePhotoPage(profile, profilePhotos, isPremium, photoCount, onGoPremium, viewerPhotos, stepPhoto, viewerIndexState, photosSettled, page)
            }
            // With one photo or none, no indicator row is drawn.
            if (photoPageCount > 1) {
                Row(modifier = Modifier.align(Alignment.TopCenter).fillMaxWidth().padding(horizontal = 12.dp, vertical = 10.dp), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    for (index in 0 until photoPageCount) {
                        // Each segment takes an equal share of the width. The segment for
                        // photoPager.currentPage is nearly opaque (0.95) and the others dim to
                        // 0.4, so with three pages on page 1 the middle bar stands out.
                        Box(modifier = Modifier.weight(1f).height(3.dp).clip(RoundedCornerShape(2.dp)).background(color = Color.White.copy(alpha = if (index == photoPager.currentPage) 0.95f else 0.4f)))
                    }
                }
            }
            // The badge is hidden in preview mode and when compatibility is zero or negative.
            if (!previewMode && profile.compatibility > 0) {
                Surface(modifier = Modifier.align(Alignment.BottomEnd).padding(10.dp), shape = CircleShape, color = Color.White) {
                    CompatibilityBadgeContent(profile)
                }
            }
        }
        Column(modifier = Modifier.fillMaxWidth().padding(top = 14.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                // The age is formatted by ageLabel instead of being shown as the raw number.
                Text(text = (profile.name + ", " + ageLabel(profile.age)), color = MaterialTheme.colorScheme.onSurface, fontSize = 26.sp, fontWeight = FontWeight.Bold)
                if (profile.verified) {
                    VerifiedBadge(22.dp)
                }
            }
            // Location and profession switch to English wording only when LocalAppLanguage.current
            // is exactly "English"; any other value gets the other wording.
            Text(
                text = profile.flag + " " + locationLabel(profile, LocalAppLanguage.current == "English") + " \u00b7 " +
                    professionWithReligion(profile, LocalAppLanguage.current == "English"),
                modifier = Modifier.padding(start = 8.dp, top = 2.dp, end = 8.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                lineHeight = 19.sp
            )
            // Like the badge, the online status is suppressed in preview mode.
            if (!previewMode && profile.online) {
                // The value is named english, but it holds whichever of the two strings tr
                // returns.
                val english = tr("● En ligne", "● Online")
                Text(text = english, modifier = Modifier.padding(top = 4.dp), color = TileGreen, fontSize = 12.5.sp, fontWeight = FontWeight.Medium)
            }
        }
    }
}
