/*
 * Builds a graphicsLayer block that narrows and lowers a message in step with the entry progress.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

/**
 * When entry.value is 1, scaleX is 0.65 and translationY is 14dp in pixels; when it is 0, the
 * layer is unchanged.
 */
fun MessageEntryScale(
    entry: Animatable<Float, AnimationVector1D>,
    chatDensity: Density
): (GraphicsLayerScope.() -> Unit) = {
    // 入场进度从 1 过渡到 0
    scaleX = 1f - 0.35f * entry.value
    translationY = with(chatDensity) { 14.dp.toPx() } * entry.value
}
