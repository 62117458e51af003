/*
 * Shows a logo splash before the app content, and a dismissible success banner driven by
 * Celebrations and AppLock. The splash keeps a saved done flag; a two-beat scale animation sets
 * it, after which only content is composed. The host shows a banner whenever Celebrations.current
 * is non-null and the app is unlocked. A three-second timer, a tap or an upward swipe all end the
 * banner through Celebrations.dismiss(). drawHeart is a DrawScope helper that builds a heart path.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.brarito.bonfoyer.ui.theme.FoyerMint
import kotlinx.coroutines.delay

// Global "success" celebration overlay and the app's opening splash.
//
// Celebrations holds the active celebration; the overlay host is mounted once and shows it as a
// small banner at the top of whatever screen is visible.

private val SplashGreen = Color(0xFFF8F8F6) // flat splash background, no gradient

/**
 * The opening card: a flat field with the logo dead center that beats twice (scale up ~14%,
 * back), then the content is shown. Vector only: the beat is a Compose scale loop.
 */
@Composable
fun AppOpeningSplash(content: @Composable () -> Unit) {
    // rememberSaveable keeps done across recreation such as rotation, so the splash plays only
    // once per saved state.
    var done by rememberSaveable { mutableStateOf(false) }
    // Once done is true, content is composed directly and the splash tree and its effect leave
    // composition.
    if (done) {
        content()
        return
    }
    // Scale factor for the logo; 1f is natural size.
    val beat = remember { Animatable(1f) }
    LaunchedEffect(Unit) {
        // Each beat takes 150 ms up and 170 ms down, so two beats take 640 ms before done flips.
        repeat(2) {
            beat.animateTo(1.14f, tween(150, easing = FastOutSlowInEasing))
            beat.animateTo(1f, tween(170, easing = FastOutSlowInEasing))
        }
        // Setting done recomposes into the early-return branch, which removes this effect along
        // with the splash.
        done = true
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(SplashGreen)
            // Swallow taps so nothing reacts underneath the splash.
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {},
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(R.drawable.bon_foyer_logo),
            contentDescription = null,
            modifier = Modifier
                .size(140.dp)
                .graphicsLayer {
                    // Reading beat.value inside the graphicsLayer block updates only the layer
                    // each frame, not the whole composable.
                    scaleX = beat.value
                    scaleY = beat.value
                },
        )
    }
}

/**
 * The overlay host. Listens to Celebrations and shows the current one as a banner at the top of
 * the screen; hidden while the app is locked. Tap or swipe up to dismiss.
 */
@Composable
fun SuccessCelebrationHost() {
    val current = Celebrations.current
    val view = LocalView.current
    // Both conditions must hold, so a lock hides an active banner without clearing it; zIndex 1900
    // keeps it above sibling content.
    AnimatedVisibility(
        visible = current != null && !AppLock.locked,
        modifier = Modifier.fillMaxSize().zIndex(1900f),
        enter = fadeIn(tween(180)),
        exit = fadeOut(tween(220)),
    ) {
        // Hold the last shown content across the fade-out so the banner doesn't empty early.
        val shown = remember { mutableStateOf(current) }
        // Only non-null values are stored, so during the fade-out after dismissal the old title
        // and subtitle stay visible; if the first value remembered is null, nothing is drawn.
        if (current != null) shown.value = current
        val celebration = shown.value ?: return@AnimatedVisibility

        // Fire the success haptic the moment each celebration shows.
        LaunchedEffect(celebration.id) {
            // The effect is keyed on id, so a new celebration restarts it: the haptic fires again
            // and the three-second timer starts over for the new one.
            Haptics.confirm(view)
            // Auto-dismiss after three seconds unless a newer celebration has replaced this one.
            delay(3000)
            // The id check makes the timer dismiss only its own celebration. Example: if A is
            // shown at 0 s and B replaces it at 2 s, B is dismissed at 5 s, not at A's 3 s mark.
            if (Celebrations.current?.id == celebration.id) Celebrations.dismiss()
        }

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopCenter,
        ) {
            Surface(
                modifier = Modifier
                    .statusBarsPadding()
                    .padding(start = 18.dp, top = 70.dp, end = 18.dp)
                    // Accumulate the vertical drag and dismiss on drag end if it went far enough up.
                    .pointerInput(celebration.id) {
                        // dragY is reset at each drag start; keying pointerInput on id restarts
                        // the detector for every new celebration.
                        var dragY = 0f
                        // Upward movement gives a negative delta, so dismissal needs a net upward
                        // drag of more than 24 pixels. Example: deltas of −10 and −20 sum to −30
                        // and dismiss; a downward or short drag does nothing. A plain tap falls to
                        // clickable instead.
                        detectVerticalDragGestures(
                            onDragStart = { dragY = 0f },
                            onVerticalDrag = { change, delta ->
                                dragY += delta
                            },
                            onDragEnd = {
                                if (dragY < -24f) Celebrations.dismiss()
                            },
                        )
                    }
                    .clickable { Celebrations.dismiss() },
                shape = RoundedCornerShape(18.dp),
                color = MaterialTheme.colorScheme.inverseSurface,
                contentColor = MaterialTheme.colorScheme.inverseOnSurface,
                tonalElevation = 0.dp,
                shadowElevation = 8.dp,
                border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(11.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Success check mark.
                    Icon(
                        imageVector = Icons.Filled.CheckCircle,
                        contentDescription = null,
                        modifier = Modifier.size(25.dp),
                        tint = FoyerMint,
                    )
                    Column(
                        verticalArrangement = Arrangement.spacedBy(2.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(celebration.title, fontSize = 15.sp, fontWeight = FontWeight.Medium)
                        if (celebration.subtitle.isNotBlank()) {
                            // The subtitle uses the banner's content color at 78% alpha, and a
                            // blank subtitle leaves just the title.
                            Text(celebration.subtitle, color = LocalContentColor.current.copy(alpha = 0.78f), fontSize = 12.sp)
                        }
                    }
                }
            }
        }
    }
}

/**
 * A vector heart drawn from two cubic bezier curves, so it stays crisp at any size.
 */
private fun DrawScope.drawHeart(center: Offset, size: Float, color: Color) {
    // The path starts at the bottom tip (0.35·size below center). It curves out through the left
    // lobe to the top notch (0.30·size above center), then mirrors back to the tip. Example: with
    // size 100, the tip is 35 px below center, the notch 30 px above, and the control points reach
    // 90 px to either side.
    val path = Path()
    val w = size
    path.moveTo(center.x, center.y + w * 0.35f)
    path.cubicTo(
        center.x - w * 0.90f, center.y - w * 0.15f,
        center.x - w * 0.35f, center.y - w * 0.75f,
        center.x, center.y - w * 0.30f,
    )
    path.cubicTo(
        center.x + w * 0.35f, center.y - w * 0.75f,
        center.x + w * 0.90f, center.y - w * 0.15f,
        center.x, center.y + w * 0.35f,
    )
    path.close()
    // drawPath fills the path by default, so the heart is solid in the given color.
    drawPath(path, color)
}
