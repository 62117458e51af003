/*
 * The colour filter AsyncImage gives cropped photos by default: a slight saturation boost.
 */
package com.brarito.bonfoyer

import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix

val VividFilter: ColorFilter = ColorFilter.colorMatrix(ColorMatrix().apply { setToSaturation(1.15f) })
