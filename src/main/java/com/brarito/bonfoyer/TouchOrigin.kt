/*
 * Holds one shared pair of float coordinates behind a singleton, each in its own float state, so
 * every caller sees the same x and y.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.setValue

/** Observable touch origin; both coordinates start at 0.5. */
object TouchOrigin {
    var x by mutableFloatStateOf(0.5f)
    var y by mutableFloatStateOf(0.5f)
}
