/*
 * Layer block shrinking a card as fadeProgress grows: progress 0 keeps scale 1, and progress 1
 * gives 0.96 on both axes.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class FadeGraphicsLayerBlock(
    private val fadeProgress: MutableFloatState,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        val scale = 1f - (fadeProgress.value * 0.04f)
        graphicsLayer.scaleX = scale
        graphicsLayer.scaleY = scale
    }
}
