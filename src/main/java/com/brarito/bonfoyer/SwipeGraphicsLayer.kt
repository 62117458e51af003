/*
 * Sets a graphics layer's opacity and uniform scale from a single swipe progress value.
 */
package com.brarito.bonfoyer

import androidx.compose.ui.graphics.GraphicsLayerScope

internal class SwipeGraphicsLayer(
    private val swipeProgress: Float,
) : (GraphicsLayerScope) -> Unit {
    override operator fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.alpha = swipeProgress
        // Scale runs from 0.8 at progress 0 to 1.1 at progress 1, so progress 0.5 gives 0.95.
        val scale = 0.8f + (swipeProgress * 0.3f)
        graphicsLayer.scaleX = scale
        graphicsLayer.scaleY = scale
    }
}
