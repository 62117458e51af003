/*
 * Plays the edge bounce on edgeNudge, whose value the profile card applies as the pager's
 * horizontal pixel offset.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween

/**
 * Rebond de bord : remise à zéro, décalage de 18 dans le sens opposé à [dir],
 * puis retour élastique à 0.
 */
internal suspend fun stepNudgeCoroutine(
    edgeNudge: Animatable<Float, AnimationVector1D>,
    dir: Int,
) {
    // Snapping first stops any bounce that is still running, so a repeated step starts from rest.
    edgeNudge.snapTo(0f)
    // For dir = 1 the target is -18, a quick shift to the left.
    edgeNudge.animateTo(
        -dir * 18f,
        tween(durationMillis = 90)
    )
    // A damping ratio below 1 overshoots 0 before it settles.
    edgeNudge.animateTo(
        0f,
        spring(dampingRatio = 0.45f, stiffness = 600f)
    )
}
