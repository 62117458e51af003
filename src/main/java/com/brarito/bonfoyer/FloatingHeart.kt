/*
 * Groups one heart's x position, size, speed, phase, delay and color.
 */
package com.brarito.bonfoyer

import androidx.compose.ui.graphics.Color

internal data class FloatingHeart(val x: Float, val size: Float, val speed: Float, val phase: Float, val delay: Float, val color: Color)
