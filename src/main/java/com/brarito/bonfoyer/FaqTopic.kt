package com.brarito.bonfoyer

import androidx.compose.ui.graphics.Color

/**
 * An FAQ topic: its tile (emoji and color), FR/EN title and subtitle,
 * and its questions.
 */
internal class FaqTopic(
    val key: String,
    val emoji: String,
    val tile: Color,
    val titleFr: String,
    val titleEn: String,
    val subFr: String,
    val subEn: String,
    val items: List<FaqItem>
)
