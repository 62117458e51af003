/*
 * Draws the send icon and shrinks it evenly as sendFly rises. At 0 it is full size, and at 1 both
 * axes scale to 1 − 1 × 0.12 = 0.88.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer

@Composable
private fun SendButton(sendFly: Animatable<Float, AnimationVector1D>) {
    Icon(
        W2.G.a(),
        contentDescription = tr("Envoyer", "Send"),
        modifier = Modifier.graphicsLayer {
            // sendFly is read inside the graphicsLayer block, so its changes update the layer's
            // scale.
            scaleX = 1f - sendFly.value * .12f
            scaleY = scaleX
        },
        tint = Color(j0.v_2.c.toULong()),
    )
}
