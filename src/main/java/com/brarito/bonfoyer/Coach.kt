/*
 * Draws a coach-mark overlay: it dims the screen, cuts a rounded hole around one registered
 * element, animates a hint gesture and shows a help bubble with "skip all" and "got it" buttons.
 * Screens tag their elements with coachTarget, which writes root-space bounds into the shared
 * CoachTargets map. CoachOverlay reads that map during composition, so it recomposes whenever a
 * tagged element moves. The caller picks a tip from coachTips(), hands it to CoachMarkHost, and
 * learns the outcome through onDone (with the tip id) or onSkipAll. A tip that has a target is
 * drawn only once that target is measured and on screen.
 */
package com.brarito.bonfoyer

import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material.icons.rounded.TouchApp
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.brarito.bonfoyer.ui.theme.FoyerMint
import kotlin.math.roundToInt

// ---------------------------------------------------------------------------
// Guidage : mode coach (coach marks)
// ---------------------------------------------------------------------------

enum class CoachGesture { ARROW, SWIPE_UP, TAP, NONE }

/**
 * One hint. A null target shows a bubble with no hole, centred, or near the bottom for SWIPE_UP. A
 * non-null target must match an id that some screen passed to coachTarget.
 */
data class CoachTip(
    val id: String,                 // clé renvoyée à onDone
    val target: String?,            // id de cible coachTarget / null = bulle centrée
    val title: String,
    val body: String,
    val gesture: CoachGesture = CoachGesture.TAP,
    val blocking: Boolean = false   // true = voile plus sombre, touches bloquées hors de la cible
)

/** Enregistre la position de chaque élément repérable (onglet, cœur, carte…). */
object CoachTargets {
    /**
     * This is a snapshot state map, so composables that read an entry recompose when coachTarget
     * records a new rect for it.
     */
    val rects = mutableStateMapOf<String, Rect>()
}

/**
 * Records the element's bounds in root coordinates on every global layout pass, keyed by id. Two
 * elements tagged with the same id overwrite each other.
 */
fun Modifier.coachTarget(id: String): Modifier = composed {
    // Drops the entry when the element leaves composition, so no stale rect stays behind.
    DisposableEffect(id) { onDispose { CoachTargets.rects.remove(id) } }
    onGloballyPositioned { coordinates ->
        val rect = coordinates.boundsInRoot()
        // Writes only when the rect has changed, so unchanged layout passes do not touch state and do
        // not recompose CoachOverlay.
        if (CoachTargets.rects[id] != rect) CoachTargets.rects[id] = rect
    }
}

/**
 * Whether the element tagged id is measured and on screen, by the same test CoachOverlay applies
 * before drawing a tip around it: at least 8 px wide, not scrolled off the top, centre inside the
 * host view.
 */
fun isOnScreen(view: View, id: String): Boolean {
    val target = CoachTargets.rects[id] ?: return false
    if (target.width < 8f || target.top < -1f) return false
    return target.center.y in 0f..view.height.toFloat() && target.center.x in 0f..view.width.toFloat()
}

/** A tip is unseen until its key is in store.seenTips. */
fun unseenTip(store: NativeStore, tip: String): Boolean = !store.seenTips.contains(tip)

// Identifiants de tous les conseils, dans leur ordre
val COACH_TIP_IDS = listOf(
    "discover_tab", "discover_swipe", "like_heart", "photo_tap",
    "messages_tab", "chat_numbers", "complete_profile", "daily_reveal", "wedding_card"
)

/**
 * Builds every tip with its text pair and returns them keyed by id; lookups go by id, not by
 * position in this list. The list is rebuilt on every call.
 */
@Composable
fun coachTips(): Map<String, CoachTip> =
    listOf(
        // --- Découverte ---
        CoachTip("discover_tab", "tab_DISCOVER",
            tr("Commence ici", "Start here"),
            tr("Découvre les profils compatibles avec toi.", "Discover the profiles that match you."),
            CoachGesture.ARROW),
        CoachTip("discover_swipe", null,
            tr("Glisse vers le haut", "Swipe up"),
            tr("Pour voir plus de profils.", "To see more profiles."),
            CoachGesture.SWIPE_UP, false),
        CoachTip("like_heart", "discover-first-heart",
            tr("Il te plaît ? Touche le cœur", "Like them? Tap the heart"),
            tr("Si c’est réciproque, c’est un coup de cœur : vous pourrez vous écrire sans demande.",
               "If it’s mutual, it’s a match: you can write to each other without a request."),
            CoachGesture.TAP),
        CoachTip("photo_tap", "discover-first-card",
            tr("Touche la photo", "Tap the photo"),
            tr("Pour voir tout le profil : projet de mariage, valeurs, compatibilité.",
               "To see the full profile: marriage plans, values, compatibility."),
            CoachGesture.TAP),
        // --- Messages ---
        CoachTip("messages_tab", "tab_MESSAGES",
            tr("Ton coup de cœur t’attend ici", "Your match is waiting here"),
            tr("Écris le premier message !", "Send the first message!"),
            CoachGesture.ARROW),
        CoachTip("chat_numbers", null,
            tr("Ta sécurité d’abord", "Your safety first"),
            tr("Les numéros s’échangent seulement après accord des deux, avec le bouton prévu. N’envoie jamais d’argent.",
               "Numbers are only exchanged once you both agree, with the dedicated button. Never send money."),
            CoachGesture.NONE),
        // --- Nouveautés ---
        CoachTip("wedding_card", "wedding_card",
            tr("Nouveau ✨", "New ✨"),
            tr("Imagine-toi à deux en tenue de mariage : touche « Essayer ».",
               "Picture you two in wedding attire: tap “Try”."),
            CoachGesture.ARROW),
        // --- Profil ---
        CoachTip("complete_profile", "complete_profile",
            tr("Complète ton profil", "Complete your profile"),
            tr("Un profil complet reçoit beaucoup plus de J’aime.",
               "A complete profile gets many more likes."),
            CoachGesture.ARROW),
        CoachTip("daily_reveal", "daily_reveal",
            tr("Ta découverte du jour", "Today’s reveal"),
            tr("Chaque jour, une personne qui t’aime est dévoilée gratuitement.",
               "Every day, one person who likes you is revealed for free."),
            CoachGesture.ARROW),
    ).associateBy { it.id }

/**
 * Shows the given tip, or hides the overlay when tip is null. It sits at zIndex 1000 so it draws
 * above sibling content.
 */
@Composable
fun CoachMarkHost(tip: CoachTip?, onDone: (String) -> Unit, onSkipAll: () -> Unit) {
    val view = LocalView.current
    // Keyed on the id, so Haptics.tick runs once each time a different tip appears, not on every
    // recomposition.
    LaunchedEffect(tip?.id) { if (tip != null) Haptics.tick(view) }
    // Back dismisses the current tip as done, the same as "got it". It is enabled only while a tip
    // is shown, so back works normally otherwise.
    BackHandler(enabled = tip != null) { if (tip != null) onDone(tip.id) }
    // Garde le dernier conseil pour l'animation de sortie
    val holder = remember { arrayOfNulls<CoachTip>(1) }
    // The holder is a plain remembered array, not state. It still holds the last tip after tip
    // becomes null, so the fade-out can keep drawing it for 200 ms.
    if (tip != null) holder[0] = tip
    AnimatedVisibility(visible = tip != null,
        modifier = Modifier.fillMaxSize().zIndex(1000f),
        enter = fadeIn(tween(260)), exit = fadeOut(tween(200))) {
        // Empty only if no tip has ever been shown; in that case nothing is drawn.
        val t = holder[0] ?: return@AnimatedVisibility
        CoachOverlay(tip = t, onDone = { onDone(t.id) }, onSkipAll = onSkipAll, view = view)
    }
}

/**
 * Lays out the veil, halo, touch blockers, gesture hint and bubble in one full-size box, in that
 * z-order.
 */
@Composable
private fun CoachOverlay(tip: CoachTip, onDone: () -> Unit, onSkipAll: () -> Unit, view: View) {
    val density = LocalDensity.current
    // Null either when the tip has no target or when the target has not been measured yet; the two
    // cases are told apart below by checking tip.target.
    val target = tip.target?.let { CoachTargets.rects[it] }

    // Animations : halo qui pulse, flèche qui rebondit, geste de balayage
    val inf = rememberInfiniteTransition(label = "coach")
    // Goes 0 to 1 every 1200 ms and then jumps back to 0, driving the halo outward while it fades.
    val pulse by inf.animateFloat(0f, 1f, infiniteRepeatable(
        tween(1200, easing = LinearEasing), RepeatMode.Restart), label = "pulse")
    // Goes back and forth between 0 and 1 every 700 ms; it drives the arrow bounce and the hand
    // press.
    val bounce by inf.animateFloat(0f, 1f, infiniteRepeatable(
        tween(700, easing = FastOutSlowInEasing), RepeatMode.Reverse), label = "bounce")
    // Rises to 1 by 1150 ms and then holds at 1 until 1600 ms, which leaves a pause at the top of
    // each swipe.
    val swipe by inf.animateFloat(0f, 1f, infiniteRepeatable(
        keyframes { durationMillis = 1600; 0f at 0; 1f at 1150; 1f at 1600 }), label = "swipe")

    BoxWithConstraints(Modifier.fillMaxSize()) {
        // Overlay size in pixels. The target rects are in root coordinates, so they are compared
        // against this size directly.
        val sw = constraints.maxWidth.toFloat(); val sh = constraints.maxHeight.toFloat()
        // Padding added around the target so the hole does not clip the element's edges.
        val padPx = with(density) { 10.dp.toPx() }
        // Cible pas encore mesurée ou hors de l'écran : rien à afficher
        if (tip.target != null) {
            // A width under 8 px is treated as not yet laid out, and a top above -1 px as scrolled
            // off the top. Either way nothing is drawn, so the veil never appears without its
            // hole.
            if (target == null || target.width < 8f || target.top < -1f) return@BoxWithConstraints
            // Also skips targets whose centre lies outside the overlay, such as a card scrolled
            // below the fold.
            if (target.center.y !in 0f..sh || target.center.x !in 0f..sw) return@BoxWithConstraints
        }
        // Rectangle de trou autour de la cible
        val hole = target?.let { Rect(it.left - padPx, it.top - padPx, it.right + padPx, it.bottom + padPx) }

        // Voile percé (le trou est effacé, d'où la couche hors écran)
        Canvas(Modifier.fillMaxSize().graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)) {
            // Blocking tips use a darker veil (0.64 alpha instead of 0.42).
            drawRect(Color.Black.copy(alpha = if (tip.blocking) 0.64f else 0.42f))
            if (hole != null) {
                // Clear only works on this layer's own pixels because the layer is rendered
                // offscreen; the content underneath then shows through the hole.
                val radius = 22.dp.toPx()
                drawRoundRect(Color.Transparent, topLeft = Offset(hole.left, hole.top),
                    size = Size(hole.width, hole.height),
                    cornerRadius = CornerRadius(radius, radius),
                    blendMode = BlendMode.Clear)
            }
        }

        // Halo pulsant autour du trou
        if (hole != null) {
            // Halo example: at pulse 0.5 the outline sits 8 dp outside the hole, with a corner
            // radius of 30 dp and alpha 0.5. At pulse 1 it is 16 dp out and invisible.
            Canvas(Modifier.fillMaxSize()) {
                val grow = 16.dp.toPx() * pulse
                val radius = 22.dp.toPx() + grow
                drawRoundRect(FoyerMint.copy(alpha = 1f - pulse),
                    topLeft = Offset(hole.left - grow, hole.top - grow),
                    size = Size(hole.width + 2 * grow, hole.height + 2 * grow),
                    cornerRadius = CornerRadius(radius, radius),
                    style = Stroke(width = 3.dp.toPx()))
            }
        }

        // Bloque les taps sous l'overlay quand on est "bloquant"
        if (tip.blocking) {
            // An empty tap handler consumes taps on whatever it is attached to. The Canvas layers
            // have no pointer input, so a non-blocking tip lets touches through everywhere.
            val block = Modifier.pointerInput(Unit) { detectTapGestures { } }
            // With no hole, the whole screen is blocked.
            if (hole == null) {
                Spacer(Modifier.fillMaxSize().then(block))
            } else {
                // Quatre bandes autour du trou : la cible reste touchable
                with(density) {
                    // Top strip, from y 0 down to the top of the hole. Each size is coerced to at
                    // least 0 so a padded hole that runs past a screen edge never yields a
                    // negative size.
                    Spacer(Modifier.offset { IntOffset(0, 0) }
                        .size(sw.toDp(), hole.top.coerceAtLeast(0f).toDp()).then(block))
                    // Bottom strip, from the bottom of the hole to the bottom of the screen.
                    Spacer(Modifier.offset { IntOffset(0, hole.bottom.roundToInt()) }
                        .size(sw.toDp(), (sh - hole.bottom).coerceAtLeast(0f).toDp()).then(block))
                    // Left strip, level with the hole and as tall as it.
                    Spacer(Modifier.offset { IntOffset(0, hole.top.roundToInt()) }
                        .size(hole.left.coerceAtLeast(0f).toDp(), hole.height.toDp()).then(block))
                    // Right strip, from the right edge of the hole to the screen edge. Together
                    // the four strips leave only the hole itself touchable.
                    Spacer(Modifier.offset { IntOffset(hole.right.roundToInt(), hole.top.roundToInt()) }
                        .size((sw - hole.right).coerceAtLeast(0f).toDp(), hole.height.toDp()).then(block))
                }
            }
        }

        // Cible dans la moitié basse : bulle et flèche au-dessus
        val isBottom = hole != null && hole.center.y > sh / 2

        // The hint gesture is drawn before the bubble, so the bubble stays on top where they
        // overlap.
        when (tip.gesture) {
            // The arrow sits above the hole and points down when the target is in the lower half;
            // otherwise it sits below and points up.
            CoachGesture.ARROW -> {
                // Flèche qui rebondit vers la cible
                if (hole != null) {
                    val arrowPx = with(density) { 34.dp.toPx() }
                    val gap = with(density) { 8.dp.toPx() }
                    val dy = bounce * with(density) { 10.dp.toPx() }
                    // Example at 2 px per dp with hole.top = 1500: y = 1500 − 16 − 68 − dy, so the
                    // arrow moves between 1416 and 1396 as bounce swings, always away from the
                    // hole.
                    val y = if (isBottom) hole.top - gap - arrowPx - dy else hole.bottom + gap + dy
                    Icon(if (isBottom) Icons.Rounded.KeyboardArrowDown else Icons.Rounded.KeyboardArrowUp, null,
                        Modifier.offset { IntOffset((hole.center.x - arrowPx / 2).roundToInt(), y.roundToInt()) }
                            .size(34.dp),
                        tint = FoyerMint)
                }
            }
            // Drawn only when there is a hole. It shrinks to 82% at full bounce to look like a
            // press.
            CoachGesture.TAP -> {
                // Main qui tapote la cible
                if (hole != null) {
                    val handPx = with(density) { 46.dp.toPx() }
                    val scale = 1f - bounce * 0.18f
                    Icon(Icons.Rounded.TouchApp, null,
                        Modifier.offset {
                            // Shifts the icon a third of its width left and a sixth of its height
                            // up from the hole centre, so it sits over the target.
                            IntOffset((hole.center.x - handPx / 3).roundToInt(), (hole.center.y - handPx / 6).roundToInt())
                        }
                            .size(46.dp)
                            .graphicsLayer { scaleX = scale; scaleY = scale },
                        tint = Color.White)
                }
            }
            // Drawn whether or not there is a hole, centred in the overlay. It travels from 60 dp
            // below centre to 60 dp above.
            CoachGesture.SWIPE_UP -> {
                // Doigt qui monte, avec fondu au début et à la fin
                val travel = with(density) { 120.dp.toPx() }
                Icon(Icons.Rounded.TouchApp, null,
                    Modifier.align(Alignment.Center).size(60.dp).graphicsLayer {
                        translationY = travel / 2 - swipe * travel
                        alpha = when {
                            // Fades in over the first tenth of the travel. Example: swipe 0.05
                            // gives alpha 0.5.
                            swipe < 0.1f -> swipe * 10f
                            // Fades out near the top. Example: swipe 0.925 gives alpha 0.5. While
                            // swipe holds at 1 the alpha is 0, so the finger is hidden during the
                            // pause.
                            swipe > 0.85f -> ((1f - swipe) / 0.15f).coerceIn(0f, 1f)
                            else -> 1f
                        }
                    },
                    tint = Color.White)
            }
            // Only the veil and the bubble are shown.
            CoachGesture.NONE -> {}
        }

        // Bulle d'aide
        val bubblePosition = when {
            // A swipe hint with no target puts the bubble 120 dp above the bottom, clear of the
            // finger that moves around the centre.
            hole == null && tip.gesture == CoachGesture.SWIPE_UP ->
                Modifier.align(Alignment.BottomCenter).padding(bottom = 120.dp)
            hole == null -> Modifier.align(Alignment.Center)
            // For a lower-half target, the bubble's top is placed 230 dp above the hole but never
            // higher than 90 dp. Example: hole.top at 600 dp gives 370 dp; at 250 dp it is clamped
            // to 90 dp.
            isBottom -> Modifier.align(Alignment.TopCenter).offset {
                IntOffset(0, (hole.top - 230.dp.toPx()).coerceAtLeast(90.dp.toPx()).roundToInt())
            }
            else -> Modifier.align(Alignment.TopCenter).offset {
                // For an upper-half target, the bubble starts 56 dp below the hole, leaving room
                // for the arrow or hand.
                IntOffset(0, (56.dp.toPx() + hole.bottom).roundToInt())
            }
        }
        // 20 dp side margins and a maximum width of 420 dp keep the bubble narrow on wide screens.
        Surface(
            modifier = bubblePosition.padding(horizontal = 20.dp).widthIn(max = 420.dp).fillMaxWidth(),
            shape = RoundedCornerShape(18.dp),
            color = MaterialTheme.colorScheme.surface,
            shadowElevation = 8.dp,
        ) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    // Only the chat_numbers tip gets the lock icon.
                    if (tip.id == "chat_numbers") {
                        Icon(Icons.Rounded.Lock, null, Modifier.size(18.dp), tint = MaterialTheme.colorScheme.primary)
                    }
                    Text(tip.title, fontSize = 17.sp, fontWeight = FontWeight.Bold)
                }
                Text(tip.body, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp, lineHeight = 20.sp)
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // Ends the whole guide through onSkipAll; it does not report this tip's id.
                    TextButton(onClick = { Haptics.tick(view); onSkipAll() }) {
                        Text(tr("Tout passer", "Skip all"))
                    }
                    // The weighted spacer pushes "got it" to the right edge.
                    Spacer(Modifier.weight(1f))
                    // Calls the onDone passed in by CoachMarkHost, which reports this tip's id.
                    Button(onClick = { Haptics.tick(view); onDone() }) {
                        Text(tr("C’est compris !", "Got it!"))
                    }
                }
            }
        }
    }
}
