/*
 * Suspends until the return to 0 completes; snapTo first cancels any animation already running, so
 * each send restarts the effect from 1.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

/**
 * Anime le bouton d'envoi : saut immédiat à 1, puis retour à 0 en 160 ms.
 */
internal suspend fun sendFlyAnimation(sendFly: Animatable<Float, AnimationVector1D>) {
    sendFly.snapTo(1f)
    sendFly.animateTo(
        0f,
        tween(160, easing = n.B_2.b),
    )
}
