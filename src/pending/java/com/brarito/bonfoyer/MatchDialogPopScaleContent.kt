/*
 * Draws the matched profile's photo as a round avatar that grows or shrinks with the pop
 * animation's current value; this class only reads pop and never starts it.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.brarito.bonfoyer.data.Profile

internal class MatchDialogPopScaleContent(private val pop: Animatable<Float, AnimationVector1D>, private val profile: Profile) {
    @Composable
    operator fun invoke() {
        // Avatar scaled by the pop animation, framed by a primary ring and a surface gap
        Box(
            Modifier
                .graphicsLayer {
                    scaleX = pop.value
                    scaleY = pop.value
                }
                .size(96.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.primary)
                .padding(3.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.surface)
                .padding(3.dp),
            contentAlignment = Alignment.Center
        ) {
            // Crop fills the circle, cutting off any overflow.
            AsyncImage(
                    profile.photo,
                    profile.name,
                    Modifier.fillMaxSize(1f).clip(CircleShape),
                    ContentScale.Crop
            )
        }
    }
}
