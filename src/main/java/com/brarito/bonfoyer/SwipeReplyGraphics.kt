/*
 * Graphics-layer block that shifts the row sideways by the shared swipe offset, read on each layer
 * pass instead of at recomposition.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.graphics.GraphicsLayerScope

private class SwipeReplyGraphics(val swipeReplyOffset: MutableFloatState) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(layer: GraphicsLayerScope) {
        layer.translationX = swipeReplyOffset.floatValue
    }
}
