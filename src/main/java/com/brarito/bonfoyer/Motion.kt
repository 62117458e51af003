/*
 * Compose motion helpers: bounce and spin animations for like and star icons, an image loader with
 * a themed placeholder, and animated overlays (the press-shrink modifier is in
 * PressScaleModifier.kt, the touch recorder in TrackTouchOrigin.kt). SlideOverlay keeps showing
 * its last value while it animates out. It picks enter and exit transitions through enterFor and
 * exitFor. It also offsets or fades its content from OverlayBackState.progress, which
 * OverlayBackHandler writes during a predictive back gesture. trackTouchOrigin stores the latest
 * finger-down point in the shared TouchOrigin, and ZOOM transitions read that point when they are
 * built, so a touch must be recorded before the overlay opens.
 */
package com.brarito.bonfoyer

import androidx.activity.compose.PredictiveBackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.zIndex
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

@Composable
fun AnimatedLikeIcon(
    liked: Boolean,
    label: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current,
) {
    val scale = remember { Animatable(1f) }
    // A plain remembered array is used instead of state, so clearing the flag never triggers
    // recomposition. It makes the effect skip its first run, so the icon appears at rest and
    // animates only when liked changes later.
    val first = remember { booleanArrayOf(true) }
    LaunchedEffect(liked) {
        if (first[0]) {
            first[0] = false
            return@LaunchedEffect
        }
        // Liking snaps down to 0.55 and springs back with low damping (0.32), overshooting past 1
        // for a bounce. Unliking dips to 0.8 over 90 ms, then settles with a better-damped spring.
        // A new value of liked cancels the running effect, and the next animation starts from the
        // current scale.
        if (liked) {
            scale.snapTo(0.55f)
            scale.animateTo(1f, spring(dampingRatio = 0.32f, stiffness = 520f))
        } else {
            scale.animateTo(0.80f, tween(90))
            scale.animateTo(1f, spring(dampingRatio = 0.6f, stiffness = 600f))
        }
    }
    Icon(
        imageVector = if (liked) ProfileSymbol.Heart else ProfileSymbol.HeartOutline,
        contentDescription = label,
        modifier = modifier.graphicsLayer { scaleX = scale.value; scaleY = scale.value },
        tint = tint,
    )
}

@Composable
fun AnimatedStarIcon(
    favorite: Boolean,
    label: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current,
) {
    // Rotation in degrees applied as rotationZ.
    val turn = remember { Animatable(0f) }
    val scale = remember { Animatable(1f) }
    val first = remember { booleanArrayOf(true) }
    LaunchedEffect(favorite) {
        if (first[0]) {
            first[0] = false
            return@LaunchedEffect
        }
        if (favorite) {
            // Both values reset before launching, so every favorite starts from a full turn at 0
            // and a shrunken size. The two launches use default springs, and coroutineScope waits
            // for both to finish.
            turn.snapTo(0f)
            scale.snapTo(0.7f)
            // Spin and grow back at the same time.
            coroutineScope {
                launch { turn.animateTo(360f) }
                launch { scale.animateTo(1f) }
            }
            // 360 and 0 degrees draw identically, so snapping back leaves turn at its rest value
            // with no visible jump.
            turn.snapTo(0f)
        } else {
            // Un-favorite: small settle only — no spin, no vibration.
            turn.snapTo(0f)
            scale.animateTo(0.80f, tween(90))
            scale.animateTo(1f, spring(dampingRatio = 0.6f, stiffness = 600f))
        }
    }
    Icon(
        imageVector = if (favorite) ProfileSymbol.StarFilled else ProfileSymbol.StarOutline,
        contentDescription = label,
        modifier = modifier.graphicsLayer {
            scaleX = scale.value
            scaleY = scale.value
            rotationZ = turn.value
        },
        tint = tint,
    )
}

@Composable
fun AsyncImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    alignment: Alignment = Alignment.Center,
    colorFilter: ColorFilter? = null,
) {
    val placeholderColor = MaterialTheme.colorScheme.surfaceVariant
    // The painter is rebuilt only when the theme colour changes, and the same painter serves both
    // loading and error.
    val placeholder = remember(placeholderColor) { ColorPainter(placeholderColor) }
    // An explicit colorFilter always wins; otherwise cropped images get VividFilter and all other
    // images get none.
    coil.compose.AsyncImage(
        model = model,
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = placeholder,
        error = placeholder,
        alignment = alignment,
        contentScale = contentScale,
        colorFilter = colorFilter ?: if (contentScale == ContentScale.Crop) VividFilter else null,
    )
}

@Composable
fun OverlayBackHandler(
    state: OverlayBackState,
    enabled: Boolean,
    onBack: () -> Unit,
) {
    // Clears any progress left from an earlier gesture when the handler is switched on, so a
    // reopened overlay is not drawn offset.
    LaunchedEffect(enabled) {
        if (enabled) {
            state.progress = 0f
        }
    }
    val resetScope = rememberCoroutineScope()
    PredictiveBackHandler(enabled) { progress ->
        state.gesture += 1
        // The counter identifies this gesture. The reset launched after onBack clears progress
        // only if no newer gesture has started by the time it runs, so a fresh drag's progress is
        // not wiped.
        val gesture = state.gesture
        state.inGesture = true
        try {
            // collect returns when the gesture is committed, and each event writes the swipe
            // fraction between 0 and 1.
            progress.collect { event -> state.progress = event.progress }
            state.inGesture = false
            onBack()
            resetScope.launch {
                if (state.gesture == gesture) {
                    state.progress = 0f
                }
            }
        } catch (e: CancellationException) {
            state.inGesture = false
            state.progress = 0f
            throw e
        }
    }
}

/**
 * The slide lambdas receive the full size, so it starts the content one width or height off-screen
 * on the right or bottom, and -it starts it on the left or top. Enters take 260 or 280 ms with
 * FastOutSlowIn.
 */
private fun enterFor(style: OverlayStyle): EnterTransition =
    when (style) {
        // Directional slides; zoom scales out of the last touch origin.
        OverlayStyle.RIGHT -> slideInHorizontally(tween(260, easing = FastOutSlowInEasing)) { it }
        OverlayStyle.LEFT -> slideInHorizontally(tween(260, easing = FastOutSlowInEasing)) { -it }
        OverlayStyle.TOP -> slideInVertically(tween(280, easing = FastOutSlowInEasing)) { -it }
        OverlayStyle.BOTTOM -> slideInVertically(tween(280, easing = FastOutSlowInEasing)) { it }
        OverlayStyle.ZOOM -> {
            // TouchOrigin is read each time the transition is built, so the zoom grows from the
            // latest recorded touch.
            val origin = TouchOrigin
            scaleIn(
                animationSpec = spring(dampingRatio = 0.86f, stiffness = 420f),
                initialScale = 0.35f,
                transformOrigin = TransformOrigin(origin.x, origin.y),
            ) + fadeIn(tween(180))
        }
    }

/**
 * Mirrors enterFor with shorter FastOutLinearIn timings, so leaving feels quicker than arriving.
 */
private fun exitFor(style: OverlayStyle): ExitTransition =
    when (style) {
        OverlayStyle.RIGHT -> slideOutHorizontally(tween(220, easing = FastOutLinearInEasing)) { it }
        OverlayStyle.LEFT -> slideOutHorizontally(tween(220, easing = FastOutLinearInEasing)) { -it }
        OverlayStyle.TOP -> slideOutVertically(tween(230, easing = FastOutLinearInEasing)) { -it }
        OverlayStyle.BOTTOM -> slideOutVertically(tween(230, easing = FastOutLinearInEasing)) { it }
        OverlayStyle.ZOOM -> {
            val origin = TouchOrigin
            scaleOut(
                animationSpec = tween(220, easing = FastOutLinearInEasing),
                targetScale = 0.35f,
                transformOrigin = TransformOrigin(origin.x, origin.y),
            ) + fadeOut(tween(200))
        }
    }

@Composable
fun <T : Any> SlideOverlay(
    value: T?,
    zIndex: Float,
    onBack: (() -> Unit)?,
    backState: OverlayBackState = remember { OverlayBackState() },
    styleOf: (T) -> OverlayStyle = { OverlayStyle.RIGHT },
    enabled: Boolean = true,
    // A new key for the shown value starts its content afresh (another profile in the same open
    // overlay); without one the content keeps its state while the value updates.
    contentKey: ((T) -> Any)? = null,
    // False shows the overlay at once, without its enter transition.
    animateEntry: Boolean = true,
    content: @Composable (T) -> Unit,
) {
    // Keeps the last non-null value so it can still be drawn while the overlay exits.
    val held = remember { arrayOfNulls<Any>(1) }
    // held is written during composition, so it always holds the newest non-null value.
    if (value != null) {
        held[0] = value
    }
    if (onBack != null) {
        // Back handling is active only while a value is shown and enabled is true; a null onBack
        // installs no handler.
        OverlayBackHandler(backState, value != null && enabled, onBack)
    }
    LaunchedEffect(value) {
        // The reset is skipped during an active gesture, so a value change mid-drag does not snap
        // the overlay back.
        if (value != null && !backState.inGesture) {
            backState.progress = 0f
        }
    }
    @Suppress("UNCHECKED_CAST")
    val style = (held[0] as T?)?.let(styleOf) ?: OverlayStyle.RIGHT
    AnimatedVisibility(
        visible = value != null,
        modifier = Modifier.fillMaxSize().zIndex(zIndex),
        enter = if (animateEntry) enterFor(style) else EnterTransition.None,
        exit = exitFor(style),
    ) {
        // While exiting, value is already null, but held still supplies the last value, so the
        // content keeps drawing until the animation ends.
        @Suppress("UNCHECKED_CAST")
        val shown = held[0] as T?
        if (shown != null) {
            Box(
                Modifier.fillMaxSize().graphicsLayer {
                    // For RIGHT with a width of 1080 px and progress 0.4, the content shifts 432
                    // px right. ZOOM fades instead, to alpha 0.6 at the same progress.
                    val progress = backState.progress
                    when (style) {
                        OverlayStyle.RIGHT -> { translationX = size.width * progress }
                        OverlayStyle.LEFT -> { translationX = -size.width * progress }
                        OverlayStyle.TOP -> { translationY = -size.height * progress }
                        OverlayStyle.BOTTOM -> { translationY = size.height * progress }
                        OverlayStyle.ZOOM -> { alpha = 1f - progress }
                    }
                },
            ) {
                key(contentKey?.invoke(shown)) {
                    content(shown)
                }
            }
        }
    }
}
