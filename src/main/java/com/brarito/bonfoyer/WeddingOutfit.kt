/*
 * Outfit choice; its colors and label are drawn into the rendered image.
 */
package com.brarito.bonfoyer

import androidx.compose.ui.graphics.Color

data class WeddingOutfit(
    val id: String,
    val label: String,
    val colors: List<Color>
)
