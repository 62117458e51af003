/*
 * Turns pointer input into zoom and pan by running a new ZoomablePhotoGesture for each gesture,
 * giving it the shared scale and offset state and the box size.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

class ZoomablePhotoTransform(
    private val scale: MutableFloatState,
    private val offset: MutableState<Offset>,
    private val w: Float,
    private val h: Float,
) {
    suspend operator fun invoke(scope: PointerInputScope) {
        scope.awaitEachGesture { ZoomablePhotoGesture(scale, offset, w, h).invoke(this) }
    }
}
