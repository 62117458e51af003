/*
 * Draws one overlay item filling its parent on a themed background, with its graphics layer driven
 * by back-gesture progress. The composable picks the slide side from the style and hands the
 * shared state to applyOverlayLayer. That helper turns progress into offset, scale, corner and
 * flag values on the layer.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import A.e_2
import M.k0_2
import c0.b_2
import i0.f_2
import j0.T_2
import j0.X_2

@Composable
private fun AnimatedVisibilityScope.SlideOverlayContent(
    card: Array<Any?>,
    style: OverlayStyle,
    back: OverlayBackState,
    content: @Composable (Any) -> Unit,
) {
    val left = style == OverlayStyle.LEFT
    // Only the card's first slot is shown; when it is null nothing is emitted.
    val item = card[0] ?: return

    Box(
        modifier = Modifier
            .fillMaxSize(fraction = 1.0f)
            .graphicsLayer {
                applyOverlayLayer(back = back, left = left, layer = this as X_2)
            }
            .background(color = k0_2.a.current.n, shape = T_2.a),
        contentAlignment = b_2.e,
        content = { content(item) },
    )
}

// Slides, shrinks and rounds the overlay as the back gesture progresses.
private fun applyOverlayLayer(
    back: OverlayBackState,
    left: Boolean,
    layer: X_2,
) {
    // Example with p = 0.5 and width 1000: the offset is 1000 × 0.12 × 0.5 = 60, and −60 for LEFT.
    // The scale is 1 − 0.04 = 0.96, and 14 goes to e_2.b.
    val width = f_2.d(layer.v)
    val direction = if (left) -1f else 1f
    val p = back.progress

    layer.s(width * direction * 0.12f * p)
    // At full progress, both axes get the same factor, which reaches 0.92.
    val scale = 1f - p * 0.08f
    layer.g(scale)
    layer.h(scale)
    layer.n(e_2.b(p * 28))
    // True only while progress is positive, so at rest the flag is false.
    layer.c(p > 0f)
}
