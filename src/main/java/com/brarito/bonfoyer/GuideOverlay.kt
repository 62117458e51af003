/*
 * The first-launch guide: a dimmed screen with one card per step (GuideOverlayContent). The step
 * index is saved across configuration changes; Next moves through the steps and Done or Skip
 * calls onDismiss.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Explore
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Forum
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Shield
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

/** The guide's steps, one per main tab and a last one on safety, in the words of the coach tips. */
@Composable
internal fun guideSteps(): List<GuideStep> = listOf(
    GuideStep(
        tr("Commence ici", "Start here"),
        tr("Découvre les profils compatibles avec toi.", "Discover the profiles that match you."),
        Icons.Filled.Home,
    ),
    GuideStep(
        tr("Découvrir", "Discover"),
        tr("Touche la photo pour voir tout le profil : projet de mariage, valeurs, compatibilité.",
            "Tap the photo to see the whole profile: marriage plans, values, compatibility."),
        Icons.Filled.Explore,
    ),
    GuideStep(
        tr("Il te plaît ? Touche le cœur", "Like them? Tap the heart"),
        tr("Si c’est réciproque, c’est un coup de cœur : vous pourrez vous écrire sans demande.",
            "If it’s mutual, it’s a match: you can write to each other without a request."),
        Icons.Filled.Favorite,
    ),
    GuideStep(
        tr("Messages", "Messages"),
        tr("Ton coup de cœur t’attend ici. Écris le premier message !",
            "Your match is waiting here. Send the first message!"),
        Icons.Filled.Forum,
    ),
    GuideStep(
        tr("Ta sécurité d’abord", "Your safety first"),
        tr("Les numéros s’échangent seulement après accord des deux, avec le bouton prévu. N’envoie jamais d’argent.",
            "Numbers are exchanged only once both agree, with the button for it. Never send money."),
        Icons.Filled.Shield,
    ),
)

@Composable
fun GuideOverlay(onDismiss: () -> Unit) {
    val steps = guideSteps()
    val step = rememberSaveable { mutableIntStateOf(0) }
    // The badge drifts gently from side to side; only the drawn layer moves.
    val floatOffset = rememberInfiniteTransition(label = "guide").animateFloat(
        -6f,
        6f,
        infiniteRepeatable(tween(1400), RepeatMode.Reverse),
        label = "guideFloat",
    )
    Box(
        Modifier
            .fillMaxSize()
            .zIndex(900f)
            .background(Color.Black.copy(alpha = 0.55f))
            // Taps on the dimmed area are swallowed so the app below is not touched.
            .clickable(remember { MutableInteractionSource() }, null) {},
        contentAlignment = Alignment.Center,
    ) {
        Card(
            Modifier
                .fillMaxWidth()
                .padding(24.dp),
            shape = RoundedCornerShape(24.dp),
        ) {
            GuideOverlayContent(floatOffset, steps[step.intValue.coerceIn(0, steps.lastIndex)], step, steps, onDismiss)(this)
        }
    }
}
