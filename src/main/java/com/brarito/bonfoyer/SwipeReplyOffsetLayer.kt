/*
 * Returns a graphicsLayer block that shifts content sideways by the swipe-to-reply offset.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * The state is read inside the layer block, so offset changes redo only the layer and do not
 * recompose.
 */
fun SwipeReplyOffsetLayer(swipeReplyOffset: MutableFloatState): (GraphicsLayerScope.() -> Unit) = {
    translationX = swipeReplyOffset.floatValue
}
