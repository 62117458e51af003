/*
 * Graphics-layer block that turns entry progress into a fade and a downward slide; at 1 the row
 * sits 14dp lower at 65% opacity, and at 0 it is opaque and in place.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

private class EntryScaleGraphics(val entry: Animatable<Float, AnimationVector1D>, val chatDensity: Density) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(layer: GraphicsLayerScope) {
        // For example, entry 0.5 gives alpha 0.825 and a 7dp offset.
        layer.alpha = 1f - entry.value * 0.35f
        val offsetPx = with(chatDensity) { 14.dp.toPx() }
        layer.translationY = entry.value * offsetPx
    }
}
