/*
 * Builds the emoji reaction UI: a fixed palette grouped by family, a bottom sheet for picking or
 * clearing a reaction, and a badge showing the current one. The sheet walks ReactionPalette in
 * order, staggers each button's entrance with staggeredAppear, and reports the tapped emoji
 * through onPick, or null when the already selected emoji is tapped again. The badge keeps the
 * last non-null reaction so its exit animation still has something to draw. It also bumps a
 * counter that AnimatedEmoji uses as an effect key to replay a per-emoji animation.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.ui.theme.FoyerDarkSurfaceHigh
import com.brarito.bonfoyer.ui.theme.FoyerSurfaceContainerLow
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Groups render in list order, and each key must match an entry in the titles map of
 * ReactionPaletteSheet or its heading is blank. The escaped entries must be written identically in
 * AnimatedEmoji's when branches, since matching is by exact string.
 */
val ReactionPalette: List<Pair<String, List<String>>> = listOf(
    "hearts" to listOf("\u2764\uFE0F", "😍", "🥰", "💕", "💖", "💯"),
    "smiles" to listOf("😂", "🤣", "😊", "😄", "😉", "😎", "🤗", "😇"),
    "hands" to listOf("👍", "🙏", "👏", "🙌", "🤝", "👌", "\u270C\uFE0F"),
    "party" to listOf("🎉", "🔥", "✨", "🌹", "💐", "😮", "😢", "🤔", "😅")
)

@Composable
fun Modifier.staggeredAppear(index: Int, stepMs: Long = 30L): Modifier {
    val appear = remember { Animatable(0f) }
    // Keyed on Unit, so the entrance plays once when the element enters composition; a later
    // change of index does not replay it.
    LaunchedEffect(Unit) {
        // For example, index 10 with stepMs 12 waits 120 ms before starting.
        delay(index * stepMs)
        appear.animateTo(1f, spring(dampingRatio = 0.72f, stiffness = 380f))
    }
    val offset = with(LocalDensity.current) { 8.dp.toPx() }
    return graphicsLayer {
        val progress = appear.value
        // The underdamped spring can overshoot past 1, so alpha is clamped while scale and offset
        // are allowed to overshoot.
        alpha = progress.coerceIn(0f, 1f)
        // Maps progress 0 to scale 0.55 and progress 1 to scale 1.0; at progress 0.5 the scale is
        // 0.775.
        val grow = 0.45f * progress + 0.55f
        scaleX = grow
        scaleY = grow
        // Starts 8 dp below its resting place and reaches 0 offset at progress 1.
        translationY = (1f - progress) * offset
    }
}

@Composable
fun AnimatedEmoji(emoji: String, trigger: Int, fontSize: Int = 13) {
    // Four independent channels are combined in the graphicsLayer below, so each family only moves
    // the channels it animates.
    val scale = remember { Animatable(1f) }
    val rotation = remember { Animatable(0f) }
    val stretch = remember { Animatable(1f) }
    val lift = remember { Animatable(0f) }
    // A new trigger or emoji cancels the running animation and restarts from the current values
    // rather than from rest.
    LaunchedEffect(trigger, emoji) {
        // Zero is the value on first show, so nothing animates until the caller increments
        // trigger.
        if (trigger <= 0) return@LaunchedEffect
        // Each emoji family gets its own little animation.
        when (emoji) {
            "✨", "🔥" -> repeat(2) {
                stretch.animateTo(1.22f, tween(170, easing = FastOutSlowInEasing))
                stretch.animateTo(0.94f, tween(150, easing = FastOutSlowInEasing))
                stretch.animateTo(1f, tween(130, easing = FastOutSlowInEasing))
            }
            "\u2764\uFE0F", "💕", "💖", "🥰", "😍" -> repeat(2) {
                scale.animateTo(1.28f, tween(150, easing = FastOutSlowInEasing))
                scale.animateTo(1f, tween(190, easing = FastOutSlowInEasing))
            }
            "🤣", "😂", "😄", "😅" -> {
                // Launched so the scale pop runs concurrently with the rotation wobble below
                // instead of before it.
                launch {
                    scale.animateTo(1.12f, tween(160))
                    scale.animateTo(1f, spring(dampingRatio = 0.7f, stiffness = 300f))
                }
                // Five 120 ms steps, about 600 ms in all, swinging left and right with shrinking
                // amplitude and ending upright at 0.
                listOf(-14f, 12f, -8f, 5f, 0f).forEach { rotation.animateTo(it, tween(120, easing = FastOutSlowInEasing)) }
            }
            "\u270C\uFE0F", "👌", "👍", "👏", "🤝", "🙌", "🙏" -> {
                // Lift is in dp and is converted to pixels at draw time.
                lift.animateTo(-6f, tween(150, easing = FastOutSlowInEasing))
                lift.animateTo(0f, spring(dampingRatio = 0.55f, stiffness = 300f))
            }
            else -> {
                // Snaps instantly to 0.7 so the spring then bounces it back up to full size.
                scale.snapTo(0.7f)
                scale.animateTo(1f, spring(dampingRatio = 0.55f, stiffness = 340f))
            }
        }
    }
    val density = LocalDensity.current.density
    Text(
        emoji,
        modifier = Modifier.graphicsLayer {
            scaleX = scale.value
            // Vertical scale multiplies both channels, so stretch only makes the emoji taller,
            // while scale enlarges it evenly.
            scaleY = stretch.value * scale.value
            rotationZ = rotation.value
            // Multiplying by density turns the dp lift into pixels, so -6 lifts the emoji 6 dp.
            translationY = lift.value * density
            // The pivot sits near the bottom centre, so growth and rotation happen around the
            // emoji's base.
            transformOrigin = TransformOrigin(0.5f, 0.9f)
        },
        fontSize = fontSize.sp,
        lineHeight = fontSize.sp
    )
}

@Composable
fun AnimatedReactionBadge(reaction: String?, dark: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Holds the last non-null reaction so the exit animation keeps drawing the old emoji after
    // reaction becomes null.
    var shown by remember { mutableStateOf(reaction) }
    val trigger = remember { mutableIntStateOf(0) }
    var seen by remember { mutableStateOf(false) }
    // Only bump the animation for changes after the first composition.
    LaunchedEffect(reaction) { if (seen && reaction != null) trigger.intValue++; seen = true }
    // Updated during composition so a new reaction shows in the same frame the badge composes.
    if (reaction != null && reaction != shown) shown = reaction
    AnimatedVisibility(
        visible = reaction != null,
        modifier = modifier,
        enter = fadeIn(tween(170)) +
            scaleIn(initialScale = 0.35f, animationSpec = spring(dampingRatio = 0.62f, stiffness = 320f)) +
            slideInVertically(animationSpec = spring(dampingRatio = 0.75f, stiffness = 280f), initialOffsetY = { -it * 2 }),
        exit = fadeOut(tween(170)) + scaleOut(animationSpec = tween(190, easing = FastOutSlowInEasing), targetScale = 0.4f)
    ) {
        Surface(
            onClick = onClick,
            modifier = Modifier.height(26.dp),
            shape = CircleShape,
            color = if (dark) FoyerDarkSurfaceHigh else FoyerSurfaceContainerLow,
            shadowElevation = 1.dp
        ) {
            // orEmpty only matters when the badge was first composed with a null reaction.
            Box(Modifier.padding(horizontal = 7.dp), contentAlignment = Alignment.Center) { AnimatedEmoji(shown.orEmpty(), trigger.intValue) }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun ReactionPaletteSheet(current: String?, onPick: (String?) -> Unit, onDismiss: () -> Unit) {
    val view = LocalView.current
    // Keys must match those in ReactionPalette; a missing key yields an empty heading.
    val titles = mapOf("hearts" to tr("Cœurs", "Hearts"), "smiles" to tr("Sourires", "Smiles"), "hands" to tr("Mains", "Hands"), "party" to tr("Fête et autres", "Party and more"))
    // skipPartiallyExpanded opens the sheet fully rather than stopping at a half height.
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
        Column(
            Modifier.fillMaxWidth().navigationBarsPadding().verticalScroll(rememberScrollState())
                .padding(horizontal = 18.dp).padding(bottom = 18.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(tr("Choisis une réaction", "Pick a reaction"), fontSize = 18.sp, fontWeight = FontWeight.Bold)
            // Running index across all groups so the appear animation staggers through the whole sheet.
            var running = 0
            for ((key, emojis) in ReactionPalette) {
                Text(titles[key].orEmpty(), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    for (emoji in emojis) {
                        // Indices run across groups: hearts 0–5, smiles 6–13, hands 14–20, party
                        // 21–29. With a 12 ms step, the last button starts after 348 ms.
                        val index = running++
                        val interaction = remember { MutableInteractionSource() }
                        val isPressed by interaction.collectIsPressedAsState()
                        // Springs the button to 1.22× while pressed and back to 1× on release.
                        val pressed by animateFloatAsState(
                            if (isPressed) 1.22f else 1f,
                            spring(dampingRatio = 0.6f, stiffness = 480f),
                            label = "palette-press"
                        )
                        val selected = emoji == current
                        Surface(
                            onClick = {
                                Haptics.tick(view)
                                onPick(if (selected) null else emoji)
                            },
                            modifier = Modifier.size(48.dp).staggeredAppear(index, 12L).graphicsLayer { scaleX = pressed; scaleY = pressed },
                            shape = CircleShape,
                            color = if (selected) MaterialTheme.colorScheme.primary.copy(alpha = 0.16f) else MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.55f),
                            border = if (selected) BorderStroke(1.5.dp, MaterialTheme.colorScheme.primary) else null,
                            interactionSource = interaction
                        ) { Box(contentAlignment = Alignment.Center) { Text(emoji, fontSize = 25.sp) } }
                    }
                }
            }
        }
    }
}
